/*
 * Builds three aggregates: credit card info, an applied-to transaction and a price level item.
 * Each one is fed through setAggregate into a second object, and the test checks that the text and
 * the typed getters come back unchanged. Along the way it checks the escaping, the schema order of
 * the elements and how the modify form of a returned applied-to item is trimmed.
 */
package MelreRen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataAggregateTest {

	@Test
	public void cardAppliedToAndPriceLevelItemAggregatesParseBack() {
		// The constructor covers everything except the postal code, which is set on its own and is
		// still written last.
		CardData card = new CardData("4111111111111111", 12, 2030, "Ann & Co", "1 Main St");
		card.setPostalCode("12345");
		CardData cardBack = new CardData();
		cardBack.setAggregate(card.getAggregate());
		// The "&" in the name on the card comes back escaped as &amp;, and every element keeps
		// schema order.
		assertEquals("<CreditCardInfo><CreditCardNumber>4111111111111111</CreditCardNumber><ExpirationMonth>12</ExpirationMonth>"
			+ "<ExpirationYear>2030</ExpirationYear><NameOnCard>Ann &amp; Co</NameOnCard><CreditCardAddress>1 Main St</CreditCardAddress>"
			+ "<CreditCardPostalCode>12345</CreditCardPostalCode></CreditCardInfo>", cardBack.getAggregate());
		assertEquals(12, cardBack.getExpMonth());

		// A returned AppliedToTxnRet: its read-only values stay out of a modify request, which
		// writes the item whole.
		AppliedToData applied = new AppliedToData();
		applied.parseXml("<AppliedToTxnRet><TxnID>T-1</TxnID><TxnType>Invoice</TxnType><RefNumber>7</RefNumber>"
			+ "<BalanceRemaining>40.00</BalanceRemaining><DiscountAmount>1.00</DiscountAmount><LinkedTxn><TxnID>X</TxnID></LinkedTxn></AppliedToTxnRet>");
		// The Ret tag turns into Mod. Only TxnID and the DiscountAmount it was loaded with
		// survive; TxnType, RefNumber, BalanceRemaining and LinkedTxn are all dropped.
		assertEquals("<AppliedToTxnMod><TxnID>T-1</TxnID><DiscountAmount>1.00</DiscountAmount></AppliedToTxnMod>", applied.build(QbElement.MODE_MOD));
		applied.setPaymentAmount("25.00");
		applied.setCreditMemoId("C-9");
		applied.setCreditAppliedAmount("5.00");
		// The credit memo id and the applied amount are written together inside SetCredit, which
		// sits between PaymentAmount and DiscountAmount whatever order the setters ran in.
		assertEquals("<AppliedToTxnMod><TxnID>T-1</TxnID><PaymentAmount>25.00</PaymentAmount><SetCredit><CreditTxnID>C-9</CreditTxnID>"
			+ "<AppliedAmount>5.00</AppliedAmount></SetCredit><DiscountAmount>1.00</DiscountAmount></AppliedToTxnMod>",
			applied.build(QbElement.MODE_MOD));
		AppliedToData appliedBack = new AppliedToData();
		appliedBack.setAggregate(applied.getAggregate());
		assertEquals(applied.getAggregate(), appliedBack.getAggregate());
		// getAggregate still carries BalanceRemaining, even though the modify form leaves it out.
		assertEquals("40.00", appliedBack.getBalanceRemaining());
		assertEquals("5.00", appliedBack.getCreditAppliedAmount());

		PriceLevelItemImpl price = new PriceLevelItemImpl();
		price.setItemName("Widget");
		price.setAdjustPercentage("-10");
		price.setAdjustRelativeTo(2);
		// A clone of an empty item has to accept an aggregate just as a newly built one does.
		PriceLevelItemImpl priceBack = (PriceLevelItemImpl)new PriceLevelItemImpl().clone();
		priceBack.setAggregate(price.getAggregate());
		assertEquals("<PriceLevelPerItem><ItemRef><FullName>Widget</FullName></ItemRef><AdjustPercentage>-10</AdjustPercentage>"
			+ "<AdjustRelativeTo>Cost</AdjustRelativeTo></PriceLevelPerItem>", priceBack.getAggregate());
		assertEquals(2, priceBack.getAdjustRelativeTo());
	}
}

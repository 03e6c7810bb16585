/*
 * Covers Cccredit with a status listener attached, and in offline mode. Status events arrive while
 * add runs, so the list is filled by the time add returns. The online test also shows that an
 * update followed by cancel keeps the updated date while the amount drops to zero.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CccreditTest {

	@Test
	public void addGetUpdateCancelAndDeleteACreditWhileItsEventsReachTheListener() throws Exception {
		// The list is final because the anonymous listener captures it.
		final List<String> status = new ArrayList<String>();
		Cccredit credit = new Cccredit(RuntimeEnvironment.getApplication());
		credit.addCccreditEventListener(new DefaultCccreditEventListener() {
			@Override
			public void status(CccreditStatusEvent e) {
				status.add(e.message);
			}
		});
		credit.setQBConnectionString(StandIn.connectionString());
		credit.setAccountName("Visa");
		credit.setPayeeName("Office Shop " + System.nanoTime());
		credit.setTransactionDate("2024-06-05");
		credit.setRefNumber("R-1");
		credit.setMemo("Returned toner");
		credit.getExpenses().add(Purchases.expense("Office", "3.00"));
		credit.getExpenses().add(Purchases.expense("Postage", "1.00"));
		credit.getLineItems().add(Purchases.item("Toner", "60.00"));
		credit.getLineItems().add(Purchases.item("Paper", "6.00"));
		credit.add();
		// Expenses of 3.00 and 1.00 plus items of 60.00 and 6.00 give 70.00.
		assertEquals("70.00", credit.getAmount());
		assertFalse(status.isEmpty());
		// The first status message announces the outgoing request.
		assertTrue(status.get(0).startsWith("Sending request"));

		Cccredit other = new Cccredit(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(credit.getRefId());
		assertEquals("R-1", other.getRefNumber());
		assertEquals(2, other.getExpenses().size());
		other.setTransactionDate("2024-06-06");
		other.update();
		other.cancel();
		credit.get(other.getRefId());
		// The object is reloaded so that it shows both the update and the void that other made.
		assertEquals("2024-06-06", credit.getTransactionDate());
		assertEquals("0.00", credit.getAmount());
		credit.delete();
		assertEquals("", credit.getRefId());
	}

	@Test
	public void offlineRequestAndImport() throws Exception {
		Cccredit credit = new Cccredit(RuntimeEnvironment.getApplication());
		credit.setQBRequestMode(Cccredit.rmOffline);
		credit.setAccountName("Visa");
		credit.getLineItems().add(Purchases.item("Toner", "60.00"));
		credit.add();
		// With no expense lines and no payee set, the request holds only AccountRef and the item
		// line, with no PayeeEntityRef.
		assertTrue(credit.getQBRequestAggregate().contains("<CreditCardCreditAdd><AccountRef><FullName>Visa</FullName></AccountRef>"
			+ "<ItemLineAdd><ItemRef><FullName>Toner</FullName></ItemRef><Amount>60.00</Amount></ItemLineAdd></CreditCardCreditAdd>"));
		credit.importQBXML("<QBXML><QBXMLMsgsRs><CreditCardCreditQueryRs statusCode=\"0\"><CreditCardCreditRet><TxnID>4-1</TxnID>"
			+ "<PayeeEntityRef><FullName>Shop</FullName></PayeeEntityRef><Amount>60.00</Amount></CreditCardCreditRet>"
			+ "</CreditCardCreditQueryRs></QBXMLMsgsRs></QBXML>");
		// The payee comes from the FullName in the response's PayeeEntityRef.
		assertEquals("Shop", credit.getPayeeName());
		assertEquals("60.00", credit.getAmount());
	}
}

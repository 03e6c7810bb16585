/*
 * Tests Billpayment in its check and credit-card forms, against the server and offline. The
 * payment helper applies a fixed amount to one bill made by BillTest.addBill. The check form needs
 * a bank account and the card form needs a card account. The payment method set before add or get
 * picks which kind of transaction is sent or read, and importQBXML switches the method to match
 * the response it loads.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillpaymentTest {

	private static Billpayment payment(String vendor, String billId) throws Exception {
		Billpayment payment = new Billpayment(RuntimeEnvironment.getApplication());
		payment.setQBConnectionString(StandIn.connectionString());
		payment.setPayeeName(vendor);
		payment.setTransactionDate("2024-04-01");
		payment.setMemo("April run");
		AppliedTo bill = new AppliedTo();
		bill.setRefId(billId);
		// This equals the 132.50 total of the bill from BillTest.addBill, so the payment covers it
		// fully.
		bill.setPaymentAmount("132.50");
		payment.getAppliedTo().add(bill);
		return payment;
	}

	@Test
	public void paysABillByCheckAndByCreditCard() throws Exception {
		String vendor = "Payee " + System.nanoTime();
		String billId = BillTest.addBill(vendor).getRefId();

		Billpayment check = payment(vendor, billId);
		try {
			check.add();
			fail("check payment without a bank account added");
		}
		catch (InQBException e) {
			// The default method is check, so a payment with no bank account is refused with code
			// 110.
			assertEquals(110, e.getCode());
		}
		check.setBankAccountName("Checking");
		check.setRefNumber("1001");
		check.add();
		assertTrue(check.getQBRequestAggregate().contains("<BillPaymentCheckAdd><PayeeEntityRef>"));

		Billpayment card = payment(vendor, billId);
		card.setPaymentMethod(Billpayment.pmCreditCard);
		card.setCreditCardName("Visa");
		card.add();

		Billpayment other = new Billpayment(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		// The method is set before get so the lookup is for a credit-card payment.
		other.setPaymentMethod(Billpayment.pmCreditCard);
		other.get(card.getRefId());
		assertEquals("Visa", other.getCreditCardName());
		assertEquals(billId, other.getAppliedTo().item(0).getRefId());
		assertEquals("132.50", other.getAppliedTo().item(0).getPaymentAmount());
		// With a single bill applied, the payment amount equals that bill's 132.50.
		assertEquals("132.50", other.getAmount());
		other.setMemo("Paid by card");
		other.update();
		assertEquals("Paid by card", other.getMemo());
		other.delete();

		// Loading the saved check response into the same object turns its method back to pmCheck
		// and sets the bank account, so the cancel that follows acts on the check.
		other.importQBXML(check.getQBResponseAggregate());
		assertEquals(Billpayment.pmCheck, other.getPaymentMethod());
		assertEquals("Checking", other.getBankAccountName());
		other.cancel();
		other.get(check.getRefId());
		// The voided check can still be read, and its memo now starts with VOID:.
		assertTrue(other.getMemo().startsWith("VOID:"));
	}

	@Test
	public void offlineRequestImportAndMissingPayee() throws Exception {
		Billpayment payment = new Billpayment(RuntimeEnvironment.getApplication());
		payment.setQBRequestMode(Billpayment.rmOffline);
		payment.setBankAccountName("Checking");
		try {
			payment.add();
			fail("payment without a payee added");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
		payment.setPayeeName("Acme");
		payment.setIsToBePrinted(true);
		AppliedTo bill = new AppliedTo();
		bill.setRefId("9-1");
		bill.setPaymentAmount("5.00");
		payment.getAppliedTo().add(bill);
		payment.add();
		assertTrue(payment.getQBRequestAggregate().contains("<BillPaymentCheckAdd><PayeeEntityRef><FullName>Acme</FullName></PayeeEntityRef>"
			+ "<BankAccountRef><FullName>Checking</FullName></BankAccountRef><IsToBePrinted>true</IsToBePrinted>"
			+ "<AppliedToTxnAdd><TxnID>9-1</TxnID><PaymentAmount>5.00</PaymentAmount></AppliedToTxnAdd></BillPaymentCheckAdd>"));
		payment.importQBXML("<QBXML><QBXMLMsgsRs><BillPaymentCreditCardQueryRs statusCode=\"0\"><BillPaymentCreditCardRet>"
			+ "<TxnID>8-1</TxnID><CreditCardAccountRef><FullName>Visa</FullName></CreditCardAccountRef><Amount>5.00</Amount>"
			+ "</BillPaymentCreditCardRet></BillPaymentCreditCardQueryRs></QBXMLMsgsRs></QBXML>");
		// The credit-card response type alone sets the method, even though the object was set up
		// for a check.
		assertEquals(Billpayment.pmCreditCard, payment.getPaymentMethod());
		assertEquals("Visa", payment.getCreditCardName());
		assertEquals("5.00", payment.getAmount());
	}
}

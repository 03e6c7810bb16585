/*
 * Tests Receivepayment over the StandIn connection. It covers a full add, get, update and delete
 * cycle, and how update treats the AppliedTo list. In offline mode it checks how AutoApply chooses
 * between IsAutoApply and AppliedToTxnAdd lines. Reads go through a second instance, so they show
 * what the company stored.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceivepaymentTest {

	private static Receivepayment payment() throws Exception {
		Receivepayment payment = new Receivepayment(RuntimeEnvironment.getApplication());
		payment.setQBConnectionString(StandIn.connectionString());
		return payment;
	}

	/**
	 * An AppliedTo line names the paid transaction by setRefId and the amount applied to it by
	 * setPaymentAmount.
	 */
	private static AppliedTo applied(String txnId, String amount) throws Exception {
		AppliedTo line = new AppliedTo();
		line.setRefId(txnId);
		line.setPaymentAmount(amount);
		return line;
	}

	@Test
	public void addGetUpdateAndDeletePayments() throws Exception {
		Customer customer = new Customer(RuntimeEnvironment.getApplication());
		customer.setQBConnectionString(StandIn.connectionString());
		customer.setCustomerName("Payer " + System.nanoTime());
		// The customer is added first so that its RefId can serve as the payment's CustomerId.
		customer.add();

		Receivepayment payment = payment();
		payment.setCustomerId(customer.getRefId());
		payment.setTransactionDate("2024-03-01");
		payment.setRefNumber("P-1");
		payment.setAmount("150.00");
		payment.setPaymentMethodName("Check");
		payment.setDepositToAccountName("Undeposited Funds");
		payment.setMemo("March");
		payment.setAutoApply(Receivepayment.aaCustom);
		payment.getAppliedTo().add(applied("INV-1", "100.00"));
		payment.getAppliedTo().add(applied("INV-2", "50.00"));
		payment.add();
		String id = payment.getRefId();

		Receivepayment other = payment();
		// This payment names the customer by name instead of id, and uses aaExistingTransactions,
		// so it carries no AppliedTo lines.
		other.setCustomerName(customer.getCustomerName());
		other.setAmount("20.00");
		other.setAutoApply(Receivepayment.aaExistingTransactions);
		other.add();
		assertFalse(other.getRefId().equals(id));
		// get replaces the instance's fields with the first payment's: amount 20.00 becomes
		// 150.00, and the customer name is filled in though that payment was added by id.
		other.get(id);
		assertEquals(customer.getCustomerName(), other.getCustomerName());
		assertEquals("150.00", other.getAmount());
		assertEquals("Check", other.getPaymentMethodName());
		assertEquals("Undeposited Funds", other.getDepositToAccountName());
		assertEquals(2, other.getAppliedTo().size());
		// Lines read back in the order they were added, so index 1 is INV-2 with 50.00.
		assertEquals("INV-2", other.getAppliedTo().get(1).getRefId());
		assertEquals("50.00", other.getAppliedTo().get(1).getPaymentAmount());

		other.setMemo("March, corrected");
		other.update();
		payment.get(id);
		assertEquals("March, corrected", payment.getMemo());
		// Updating only the memo still leaves both applied lines on the payment.
		assertEquals(2, payment.getAppliedTo().size());
		payment.delete();
		try {
			other.get(id);
			fail("deleted payment found");
		}
		catch (InQBException e) {
			// Code 500 is what get gives here for a deleted payment.
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void anUpdateSendsTheAppliedToEntriesWholeSoNoneIsLost() throws Exception {
		Receivepayment payment = payment();
		payment.setCustomerName("Entries " + System.nanoTime());
		payment.setAutoApply(Receivepayment.aaCustom);
		payment.getAppliedTo().add(applied("INV-1", "10.00"));
		payment.getAppliedTo().add(applied("INV-2", "20.00"));
		payment.add();
		// A separate instance re-reads after each update, so the checks see the stored lines and
		// not payment's own list.
		Receivepayment fresh = payment();

		// Only INV-2's amount changes, from 20.00 to 25.00; INV-1 must still read 10.00 after the
		// update.
		payment.getAppliedTo().get(1).setPaymentAmount("25.00");
		payment.update();
		fresh.get(payment.getRefId());
		assertEquals(2, fresh.getAppliedTo().size());
		assertEquals("10.00", fresh.getAppliedTo().get(0).getPaymentAmount());
		assertEquals("25.00", fresh.getAppliedTo().get(1).getPaymentAmount());

		// Adding INV-3 and updating gives three stored lines, with INV-1 still first.
		payment.getAppliedTo().add(applied("INV-3", "5.00"));
		payment.update();
		fresh.get(payment.getRefId());
		assertEquals(3, fresh.getAppliedTo().size());
		assertEquals("INV-1", fresh.getAppliedTo().get(0).getRefId());

		// Removing index 0 drops INV-1 from the stored payment, and INV-2 and INV-3 keep their
		// order.
		payment.getAppliedTo().remove(0);
		payment.update();
		fresh.get(payment.getRefId());
		assertEquals(2, fresh.getAppliedTo().size());
		assertEquals("INV-2", fresh.getAppliedTo().get(0).getRefId());
		assertEquals("INV-3", fresh.getAppliedTo().get(1).getRefId());
	}

	@Test
	public void autoApplyDecidesBetweenIsAutoApplyAndTheAppliedToLines() throws Exception {
		Receivepayment payment = new Receivepayment(RuntimeEnvironment.getApplication());
		payment.setQBRequestMode(Receivepayment.rmOffline);
		payment.setCustomerName("Bob");
		// The line is added before AutoApply is set; the choice is made when add builds the
		// request.
		payment.getAppliedTo().add(applied("INV-1", "5.00"));
		payment.setAutoApply(Receivepayment.aaCustom);
		payment.add();
		assertTrue(payment.getQBRequestAggregate().contains("<ReceivePaymentAdd><CustomerRef><FullName>Bob</FullName></CustomerRef>"));
		assertTrue(payment.getQBRequestAggregate().contains("<AppliedToTxnAdd><TxnID>INV-1</TxnID><PaymentAmount>5.00</PaymentAmount>"
			+ "</AppliedToTxnAdd></ReceivePaymentAdd>"));
		// With aaCustom the lines are sent and no IsAutoApply element appears.
		assertFalse(payment.getQBRequestAggregate().contains("IsAutoApply"));
		payment.setAutoApply(Receivepayment.aaExistingTransactions);
		payment.add();
		// aaExistingTransactions sends IsAutoApply true and leaves out the lines, though INV-1 is
		// still in the list.
		assertTrue(payment.getQBRequestAggregate().contains("<IsAutoApply>true</IsAutoApply></ReceivePaymentAdd>"));
		assertFalse(payment.getQBRequestAggregate().contains("AppliedToTxnAdd"));
		payment.setAutoApply(Receivepayment.aaFutureTransactions);
		payment.add();
		// aaFutureTransactions sends IsAutoApply false.
		assertTrue(payment.getQBRequestAggregate().contains("<IsAutoApply>false</IsAutoApply></ReceivePaymentAdd>"));
		// importQBXML fills the instance from a ReceivePaymentRet without any request;
		// getUnusedPayment reads its UnusedPayment element.
		payment.importQBXML("<ReceivePaymentRet><TxnID>5-1</TxnID><TotalAmount>30.00</TotalAmount>"
			+ "<UnusedPayment>25.00</UnusedPayment></ReceivePaymentRet>");
		assertEquals("25.00", payment.getUnusedPayment());
	}
}

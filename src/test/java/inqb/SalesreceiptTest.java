/*
 * Tests Salesreceipt over the StandIn connection. It adds a receipt with a quantity-and-rate line
 * and an amount-only line, and checks the order of the payment elements in the request. A second
 * instance then reads it, updates a line and the check number, cancels it, and deletes it.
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
public class SalesreceiptTest {

	@Test
	public void addGetUpdateVoidAndDeleteASalesReceipt() throws Exception {
		Salesreceipt receipt = new Salesreceipt(RuntimeEnvironment.getApplication());
		receipt.setQBConnectionString(StandIn.connectionString());
		receipt.setCustomerName("SR " + System.nanoTime());
		receipt.setCheckNumber("101");
		receipt.setPaymentMethodName("Check");
		receipt.setDepositToAccountName("Bank");
		receipt.setIsPending(true);
		SalesReceiptItem bolt = new SalesReceiptItem();
		bolt.setItemName("Bolt");
		bolt.setQuantity("2");
		bolt.setRate("3.00");
		bolt.setClassName("East");
		receipt.getLineItems().add(bolt);
		SalesReceiptItem fee = new SalesReceiptItem();
		fee.setItemName("Fee");
		fee.setAmount("1.00");
		receipt.getLineItems().add(fee);
		receipt.add();
		// The whole run is matched, so these four elements must come out in exactly this order.
		assertTrue(receipt.getQBRequestAggregate().contains("<IsPending>true</IsPending><CheckNumber>101</CheckNumber>"
			+ "<PaymentMethodRef><FullName>Check</FullName></PaymentMethodRef><DepositToAccountRef><FullName>Bank</FullName></DepositToAccountRef>"));

		Salesreceipt other = new Salesreceipt(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(receipt.getRefId());
		// 7.00 is Bolt 2 × 3.00 plus the Fee line's 1.00.
		assertEquals("7.00", other.getTotalAmount());
		assertEquals("Bank", other.getDepositToAccountName());
		assertEquals("East", other.getLineItems().item(0).getClassName());
		// Raising the Fee from 1.00 to 2.00 makes the total 2 × 3.00 + 2.00 = 8.00 after update.
		other.getLineItems().item(1).setAmount("2.00");
		other.setCheckNumber("102");
		other.update();
		assertEquals("8.00", other.getTotalAmount());
		assertEquals("102", other.getCheckNumber());

		// After cancel the receipt can still be read, with total 0.00, and only delete makes get
		// fail with code 500.
		other.cancel();
		other.get(receipt.getRefId());
		assertEquals("0.00", other.getTotalAmount());
		other.delete();
		try {
			receipt.get(receipt.getRefId());
			fail("deleted sales receipt found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}
}

/*
 * Tests the item receipt component against a live company file and in offline mode. The online
 * test builds one receipt, checks that add is refused until a vendor is named, then reads it back
 * into a second instance, edits it, cancels it and deletes it. The offline test checks the exact
 * add request and that an imported query response fills the same properties.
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
public class ItemreceiptTest {

	@Test
	public void addGetUpdateCancelAndDeleteAnItemReceipt() throws Exception {
		Itemreceipt receipt = new Itemreceipt(RuntimeEnvironment.getApplication());
		receipt.setQBConnectionString(StandIn.connectionString());
		receipt.setAPAccountName("Accounts Payable");
		receipt.setTransactionDate("2024-08-01");
		receipt.setRefNumber("IR-1");
		receipt.setMemo("First delivery");
		receipt.setLinkToTxnId("PO-9");
		receipt.getExpenses().add(Purchases.expense("Freight", "15.00"));
		receipt.getExpenses().add(Purchases.expense("Duty", "5.00"));
		receipt.getLineItems().add(Purchases.item("Bolts", "30.00"));
		receipt.getLineItems().add(Purchases.item("Nuts", "20.00"));
		// Every other field is filled, yet add must fail with error code 110 while the vendor name
		// is still empty.
		try {
			receipt.add();
			fail("receipt without a vendor added");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
		// The nanoTime suffix gives each run its own vendor name.
		receipt.setVendorName("Hardware Co " + System.nanoTime());
		receipt.add();
		// The amount is summed over all four lines: 15.00 + 5.00 + 30.00 + 20.00 = 70.00.
		assertEquals("70.00", receipt.getAmount());
		// The link is written right after the memo and before the first expense line.
		assertTrue(receipt.getQBRequestAggregate().contains("<Memo>First delivery</Memo><LinkToTxnID>PO-9</LinkToTxnID><ExpenseLineAdd>"));

		Itemreceipt other = new Itemreceipt(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(receipt.getRefId());
		assertEquals(receipt.getVendorName(), other.getVendorName());
		assertEquals("Nuts", other.getLineItems().item(1).getItemName());
		other.setRefNumber("IR-2");
		other.update();
		assertTrue(other.getQBRequestAggregate().contains("<RefNumber>IR-2</RefNumber>"));
		// The update carries the changed reference number but not the link that was written at add
		// time.
		assertFalse(other.getQBRequestAggregate().contains("LinkToTxnID"));
		other.cancel();
		other.delete();
		assertEquals("", other.getRefId());
	}

	@Test
	public void offlineRequestAndImport() throws Exception {
		Itemreceipt receipt = new Itemreceipt(RuntimeEnvironment.getApplication());
		receipt.setQBRequestMode(Itemreceipt.rmOffline);
		receipt.setVendorName("Acme");
		receipt.setTransactionDate("2024-08-02");
		receipt.add();
		assertTrue(receipt.getQBRequestAggregate().contains("<ItemReceiptAdd><VendorRef><FullName>Acme</FullName></VendorRef>"
			+ "<TxnDate>2024-08-02</TxnDate></ItemReceiptAdd>"));
		// The receipt has no line items before this import, so loading ItemLineRet creates the
		// first line and sets its quantity.
		receipt.importQBXML("<QBXML><QBXMLMsgsRs><ItemReceiptQueryRs statusCode=\"0\"><ItemReceiptRet><TxnID>6-1</TxnID>"
			+ "<TotalAmount>40.00</TotalAmount><ItemLineRet><TxnLineID>6-2</TxnLineID><Quantity>4</Quantity></ItemLineRet>"
			+ "</ItemReceiptRet></ItemReceiptQueryRs></QBXMLMsgsRs></QBXML>");
		assertEquals("40.00", receipt.getAmount());
		assertEquals("4", receipt.getLineItems().item(0).getQuantity());
	}
}

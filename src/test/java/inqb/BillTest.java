/*
 * Exercises Bill against the server and offline. addBill is shared with BillpaymentTest; it posts
 * a bill with two expense lines and two item lines built by the Purchases helpers, so its total is
 * fixed. The tests follow a bill through add, reload, update, cancel and delete. They also check
 * that an update rewrites only the expense lines, how a group line is sent and read back, the
 * offline request and response import, and how addAll treats a line whose clone fails.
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
public class BillTest {

	static Bill addBill(String vendor) throws Exception {
		Bill bill = new Bill(RuntimeEnvironment.getApplication());
		bill.setQBConnectionString(StandIn.connectionString());
		bill.setVendorName(vendor);
		bill.setAPAccountName("Accounts Payable");
		bill.setTransactionDate("2024-03-01");
		bill.setDueDate("2024-03-31");
		// The remainder keeps the reference number to at most five digits while still varying
		// between runs.
		bill.setRefNumber("B-" + System.nanoTime() % 100000);
		bill.setMemo("March supplies");
		bill.getExpenses().add(Purchases.expense("Rent", "100.00"));
		bill.getExpenses().add(Purchases.expense("Utilities", "20.00"));
		bill.getLineItems().add(Purchases.item("Paper", "5.00"));
		bill.getLineItems().add(Purchases.item("Ink", "7.50"));
		bill.add();
		return bill;
	}

	@Test
	public void addGetUpdateCancelAndDeleteABill() throws Exception {
		Bill bill = addBill("Acme " + System.nanoTime());
		// Expenses of 100.00 and 20.00 plus items of 5.00 and 7.50 give 132.50, the amount the
		// payment tests apply in full.
		assertEquals("132.50", bill.getAmount());

		String id = bill.getRefId();
		Bill other = new Bill(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(id);
		assertEquals(bill.getVendorName(), other.getVendorName());
		assertEquals("2024-03-31", other.getDueDate());
		assertEquals(bill.getRefNumber(), other.getRefNumber());
		assertEquals("Utilities", other.getExpenses().item(1).getAccountName());
		assertEquals("Ink", other.getLineItems().item(1).getItemName());
		other.setTermsName("Net 30");
		other.update();
		assertEquals("Net 30", other.getTermsName());

		other.cancel();
		bill.get(id);
		// After cancel the server reports the bill with a zero amount; bill is reloaded here to
		// see that.
		assertEquals("0.00", bill.getAmount());
		bill.delete();
		try {
			other.get(id);
			fail("deleted bill found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void changingAnExpenseLineRewritesTheExpensesAndLeavesTheItemLinesOut() throws Exception {
		Bill bill = addBill("Lines " + System.nanoTime());
		String add = bill.getQBRequestAggregate();
		// Expense lines are written before any item line in BillAdd.
		assertTrue(add.lastIndexOf("<ExpenseLineAdd>") < add.indexOf("<ItemLineAdd>"));
		bill.getExpenses().item(0).setAmount("150.00");
		bill.update();
		String mod = bill.getQBRequestAggregate();
		// Splitting on the tag gives one more piece than there are matches, hence the minus one.
		assertEquals(2, mod.split("<ExpenseLineMod>").length - 1);
		// The item lines were not touched, so the modify request leaves them out while the object
		// still holds them.
		assertFalse(mod.contains("ItemLine"));
		assertEquals(2, bill.getLineItems().size());
		// 150.00 + 20.00 + 5.00 + 7.50 = 182.50.
		assertEquals("182.50", bill.getAmount());
	}

	@Test
	public void aLineWithAGroupIsAddedAsAnItemGroupLineAndReadBack() throws Exception {
		Bill bill = new Bill(RuntimeEnvironment.getApplication());
		bill.setQBConnectionString(StandIn.connectionString());
		bill.setVendorName("Group " + System.nanoTime());
		// A StandardItem with a group name and no item name is added as an item group line.
		StandardItem kit = new StandardItem();
		kit.setGroupName("Kit");
		kit.setQuantity("1");
		bill.getLineItems().add(kit);
		bill.getLineItems().add(Purchases.item("Ink", "7.50"));
		bill.add();
		Bill other = new Bill(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(bill.getRefId());
		// Both lines come back in the order they were added, the group line first.
		assertEquals(2, other.getLineItems().size());
		assertEquals("Kit", other.getLineItems().item(0).getGroupName());
		assertEquals("Ink", other.getLineItems().item(1).getItemName());
	}

	@Test
	public void offlineRequestImportAndMissingVendor() throws Exception {
		Bill bill = new Bill(RuntimeEnvironment.getApplication());
		bill.setQBRequestMode(Bill.rmOffline);
		try {
			bill.add();
			fail("bill without a vendor added");
		}
		catch (InQBException e) {
			// Even in offline mode, a bill with no vendor is refused with code 110.
			assertEquals(110, e.getCode());
		}
		bill.setVendorName("Acme");
		bill.setMemo("m");
		bill.setLinkToTxnId("PO-1");
		bill.getLineItems().add(Purchases.item("Ink", "7.50"));
		bill.getExpenses().add(Purchases.expense("Rent", "1.00"));
		bill.add();
		// Expense lines come before item lines even though the item line was added first.
		assertTrue(bill.getQBRequestAggregate().contains("<BillAdd><VendorRef><FullName>Acme</FullName></VendorRef><Memo>m</Memo>"
			+ "<LinkToTxnID>PO-1</LinkToTxnID><ExpenseLineAdd><AccountRef><FullName>Rent</FullName></AccountRef><Amount>1.00</Amount>"
			+ "</ExpenseLineAdd><ItemLineAdd><ItemRef><FullName>Ink</FullName></ItemRef><Amount>7.50</Amount></ItemLineAdd></BillAdd>"));
		bill.importQBXML("<QBXML><QBXMLMsgsRs><BillQueryRs statusCode=\"0\"><BillRet><TxnID>9-1</TxnID><AmountDue>8.50</AmountDue>"
			+ "<IsPaid>true</IsPaid><LinkedTxn><TxnID>7-1</TxnID><TxnType>BillPaymentCheck</TxnType></LinkedTxn></BillRet>"
			+ "</BillQueryRs></QBXMLMsgsRs></QBXML>");
		// The response has AmountDue and no Amount, and getAmount returns that AmountDue.
		assertEquals("8.50", bill.getAmount());
		assertTrue(bill.isIsPaid());
		assertEquals("BillPaymentCheck", bill.getLinkedTxns().item(0).getTxnType());
	}

	@Test
	public void addAllKeepsALineThatCannotBeCopied() throws Exception {
		StandardItem kept = new StandardItem() {
			@Override
			public Object clone() throws CloneNotSupportedException {
				throw new CloneNotSupportedException();
			}
		};
		kept.setItemName("Paper");
		Bill bill = new Bill(RuntimeEnvironment.getApplication());
		// addAll is expected to keep the line whose clone throws, in its place, alongside the
		// other line.
		bill.getLineItems().addAll(java.util.Arrays.asList(kept, Purchases.item("Ink", "7.50")));
		assertEquals(2, bill.getLineItems().size());
		assertEquals("Paper", bill.getLineItems().item(0).getItemName());
		assertEquals("Ink", bill.getLineItems().item(1).getItemName());
	}
}

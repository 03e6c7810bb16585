/*
 * Builds and parses each kind of transaction line on its own, with no connection or context. Each
 * test sets properties in an arbitrary order and compares the whole add aggregate. Where covered,
 * it then loads a Ret element and reads the parsed values back.
 */
package inqb;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * Each family of transaction lines, built and loaded through its public class.
 */
public class LineItemsTest {

	@Test
	public void invoiceItemBuildsItsLineInSchemaOrderAndLoadsARet() throws Exception {
		// The properties are set out of order, yet the aggregate still lists ItemRef, Quantity,
		// Rate and LinkToTxn in that order.
		InvoiceItem item = new InvoiceItem();
		item.setRate("1.50");
		item.setQuantity("2");
		// The ampersand and the angle brackets must come out escaped as entities.
		item.setItemName("Nuts & <Bolts>");
		item.setLinkToTxnId("SO-1");
		assertEquals("<LineAdd><ItemRef><FullName>Nuts &amp; &lt;Bolts&gt;</FullName></ItemRef><Quantity>2</Quantity>"
			+ "<Rate>1.50</Rate><LinkToTxn><TxnID>SO-1</TxnID></LinkToTxn></LineAdd>", item.getAggregate());
		// Loading a Ret replaces the line's state, so the quantity set above reads back empty
		// because this Ret has none.
		item.setAggregate("<InvoiceLineRet><TxnLineID>7-1</TxnLineID><ItemRef><ListID>80</ListID><FullName>Nuts</FullName></ItemRef>"
			+ "<Amount>3.00</Amount><ServiceDate>2024-05-01</ServiceDate></InvoiceLineRet>");
		assertEquals("7-1", item.getLineId());
		assertEquals("80", item.getItemId());
		assertEquals("3.00", item.getAmount());
		assertEquals("2024-05-01", item.getServiceDate());
		assertEquals("", item.getQuantity());
	}

	@Test
	public void estimateItemWritesMarkupAfterTheTaxCode() throws Exception {
		EstimateItem item = new EstimateItem();
		// Other1 is set first yet written last, and MarkupRate comes after the tax code.
		item.setOther1("o");
		item.setMarkupRate("10");
		item.setTaxCodeName("Tax");
		assertEquals("<EstimateLineAdd><SalesTaxCodeRef><FullName>Tax</FullName></SalesTaxCodeRef><MarkupRate>10</MarkupRate>"
			+ "<Other1>o</Other1></EstimateLineAdd>", item.getAggregate());
	}

	@Test
	public void salesReceiptItemWritesServiceDateTaxCodeAndOverrideAccount() throws Exception {
		SalesReceiptItem item = new SalesReceiptItem();
		item.setOverrideAccountName("Income");
		item.setTaxCodeName("Non");
		item.setServiceDate("2024-01-02");
		assertEquals("<SalesReceiptLineAdd><ServiceDate>2024-01-02</ServiceDate><SalesTaxCodeRef><FullName>Non</FullName></SalesTaxCodeRef>"
			+ "<OverrideItemAccountRef><FullName>Income</FullName></OverrideItemAccountRef></SalesReceiptLineAdd>", item.getAggregate());
	}

	@Test
	public void purchaseOrderItemWritesManuallyClosedAsTextAndReadsReceivedQuantity() throws Exception {
		PurchaseOrderItem item = new PurchaseOrderItem();
		// The flag is written as the text true, not as the constant's value.
		item.setManuallyClosed(PurchaseOrderItem.mcManuallyClosed);
		item.setPartNumber("P-9");
		item.setItemName("Bolt");
		assertEquals("<PurchaseOrderLineAdd><ItemRef><FullName>Bolt</FullName></ItemRef>"
			+ "<ManufacturerPartNumber>P-9</ManufacturerPartNumber><IsManuallyClosed>true</IsManuallyClosed></PurchaseOrderLineAdd>", item.getAggregate());
		// IsManuallyClosed false in a Ret maps back to the not-manually-closed constant.
		item.setAggregate("<PurchaseOrderLineRet><TxnLineID>3-1</TxnLineID><ReceivedQuantity>4</ReceivedQuantity>"
			+ "<IsManuallyClosed>false</IsManuallyClosed></PurchaseOrderLineRet>");
		assertEquals("4", item.getReceivedQuantity());
		assertEquals(PurchaseOrderItem.mcNotManuallyClosed, item.getManuallyClosed());
	}

	@Test
	public void expenseLineWritesBillableStatusAsText() throws Exception {
		ExpenseLine line = new ExpenseLine();
		// The billable status is written as its text name, and HasBeenBilled in a Ret maps back to
		// its constant.
		line.setBillableStatus(ExpenseLine.bsBillable);
		line.setMemo("Fuel");
		line.setAmount("20.00");
		line.setAccountName("Auto");
		assertEquals("<ExpenseLineAdd><AccountRef><FullName>Auto</FullName></AccountRef><Amount>20.00</Amount><Memo>Fuel</Memo>"
			+ "<BillableStatus>Billable</BillableStatus></ExpenseLineAdd>", line.getCore().getAggregate());
		line.getCore().setAggregate("<ExpenseLineRet><TxnLineID>1-2</TxnLineID><BillableStatus>HasBeenBilled</BillableStatus></ExpenseLineRet>");
		assertEquals(ExpenseLine.bsHasBeenBilled, line.getBillableStatus());
	}

	@Test
	public void standardItemWritesTheItemLineOfABill() throws Exception {
		// The expected order is ItemRef, Desc, Cost, CustomerRef, BillableStatus and then
		// OverrideItemAccountRef, whatever order the setters ran in.
		StandardItem item = new StandardItem();
		item.setOverrideAccountName("COGS");
		item.setBillableStatus(StandardItem.bsNotBillable);
		item.setCustomerName("Jo");
		item.setCost("5");
		item.setDescription("d");
		item.setItemName("Bolt");
		assertEquals("<ItemLineAdd><ItemRef><FullName>Bolt</FullName></ItemRef><Desc>d</Desc><Cost>5</Cost>"
			+ "<CustomerRef><FullName>Jo</FullName></CustomerRef><BillableStatus>NotBillable</BillableStatus>"
			+ "<OverrideItemAccountRef><FullName>COGS</FullName></OverrideItemAccountRef></ItemLineAdd>", item.getAggregate());
	}

	@Test
	public void depositLineWritesAPaymentAndReadsTheDepositedTxn() throws Exception {
		DepositLine line = new DepositLine();
		line.setAmount("9.00");
		// The payment id is written before the amount, as PaymentTxnID.
		line.setPaymentId("P-1");
		assertEquals("<DepositLineAdd><PaymentTxnID>P-1</PaymentTxnID><Amount>9.00</Amount></DepositLineAdd>", line.delegate().getAggregate());
		// In the Ret, the deposited transaction's TxnID becomes the line's reference id and
		// TxnLineID becomes its line id.
		line.delegate().setAggregate("<DepositLineRet><TxnType>ReceivePayment</TxnType><TxnID>P-1</TxnID><TxnLineID>2-1</TxnLineID>"
			+ "<PaymentMethodRef><FullName>Cash</FullName></PaymentMethodRef></DepositLineRet>");
		assertEquals("P-1", line.getRefId());
		assertEquals("2-1", line.getLineId());
		assertEquals("Cash", line.getPaymentMethodName());
	}

	@Test
	public void journalLineTakesItsFormFromItsType() throws Exception {
		JournalLine line = new JournalLine();
		// A new line with no type set is written as a debit line.
		line.setAmount("5.00");
		assertEquals("<JournalDebitLine><Amount>5.00</Amount></JournalDebitLine>", line.getLine().getAggregate());
		line.setLineType(JournalLine.jltCredit);
		assertEquals("<JournalCreditLine><Amount>5.00</Amount></JournalCreditLine>", line.getLine().getAggregate());
		// Once it is loaded with a TxnLineID, the line writes a JournalLineMod that carries its
		// type as text, instead of a debit or credit add element.
		line.getLine().setAggregate("<JournalCreditLineRet><TxnLineID>4-1</TxnLineID><Amount>8.00</Amount></JournalCreditLineRet>");
		assertEquals(JournalLine.jltCredit, line.getLineType());
		line.setMemo("m");
		assertEquals("<JournalLineMod><TxnLineID>4-1</TxnLineID><JournalLineType>Credit</JournalLineType><Amount>8.00</Amount>"
			+ "<Memo>m</Memo></JournalLineMod>", line.getLine().getAggregate());
		// The clone keeps its own memo, so changing the original afterwards leaves the copy at m.
		JournalLine copy = (JournalLine)line.clone();
		line.setMemo("changed");
		assertEquals(JournalLine.jltCredit + " m", copy.getLineType() + " " + copy.getMemo());
	}

	@Test(expected = UnsupportedOperationException.class)
	public void linkedTransactionListIsReadOnly() {
		// A list constructed with true throws on add.
		Vector data = new Vector();
		LinkedTransactionList list = new LinkedTransactionList(data, true);
		list.add(new LinkedTransaction());
	}
}

package MelreRen;

import java.util.Vector;

/**
 * The fields that a bill, an item receipt and a vendor credit share: vendor, A/P account, date,
 * number, memo, total, expense and item lines, and the transactions linked to it. A subclass adds
 * its own fields and puts them all in schema order with order().
 */
abstract class VendorTxnBase extends RecordBase {

	RefField vendorRef;
	RefField apAccountRef;
	StringField txnDate;
	StringField refNumber;
	StringField memo;
	AmountField amount;
	ElementList expenseLines;
	ElementList itemLines;
	ElementList linkedTxns;

	VendorTxnBase(Object sink, Object owner) {
		super(owner);
		// Only an ExternalRequestProcessor sink is kept. Any other sink, null included, leaves
		// requestProcessor unchanged.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	/** The tag of the returned total: AmountDue, CreditAmount or TotalAmount. */
	abstract String amountTag();

	@Override
	protected void defineFields() {
		// The base fields are defined before these.
		super.defineFields();
		vendorRef = new RefField(this, "", "Vendor", "VendorRef", 0, 1, 2);
		apAccountRef = new RefField(this, "", "APAccount", "APAccountRef", 1, 1, 2);
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		refNumber = new StringField(this, "", "RefNumber", "RefNumber", 1, 1, 2);
		memo = new StringField(this, "", "Memo", "Memo", 1, 1, 2);
		// The field name stays Amount while the tag comes from the subclass, so one field serves
		// AmountDue, CreditAmount and TotalAmount.
		amount = new AmountField(this, "", "Amount", amountTag(), 2, 2, 2);
		expenseLines = lineList("Expenses", "ExpenseLine", ExpenseLineData.class, 1, 1);
		itemLines = lineList("LineItems", "ItemLine", StandardItemImpl.class, 1, 1);
		// Linked transactions are only read back: the tests show LinkedTransactionCore builds
		// nothing in add or modify.
		linkedTxns = lineList("LinkedTxns", "LinkedTxn", LinkedTransactionCore.class, 2, 2);
	}

	/**
	 * Vendor and A/P account are each reachable by list id or by full name through one RefField.
	 */
	public String getVendorId() { return vendorRef.getListId(); }
	public void setVendorId(String value) throws QbwcException { vendorRef.setListId(value); }
	public String getVendorName() { return vendorRef.getFullName(); }
	public void setVendorName(String value) throws QbwcException { vendorRef.setFullName(value); }
	public String getAPAccountId() { return apAccountRef.getListId(); }
	public void setAPAccountId(String value) throws QbwcException { apAccountRef.setListId(value); }
	public String getAPAccountName() { return apAccountRef.getFullName(); }
	public void setAPAccountName(String value) throws QbwcException { apAccountRef.setFullName(value); }
	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getRefNumber() { return refNumber.getValue(); }
	public void setRefNumber(String value) throws QbwcException { refNumber.setValue(value); }
	public String getMemo() { return memo.getValue(); }
	public void setMemo(String value) throws QbwcException { memo.setValue(value); }
	/**
	 * Amount has only a getter here.
	 */
	public String getAmount() { return amount.getAmount(); }
	/**
	 * Line lists are returned as Vectors built by items(). Expense lines have no getter here.
	 */
	public Vector getLineItems() { return items(itemLines); }
	public Vector getLinkedTxns() { return items(linkedTxns); }
}

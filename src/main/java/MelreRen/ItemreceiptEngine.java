package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Itemreceipt: goods received from a vendor, with its expense and item lines.
 */
public class ItemreceiptEngine extends VendorTxnBase {

	private StringField linkToTxnId;

	public ItemreceiptEngine(Object sink, Object owner) {
		super(sink, owner);
	}

	@Override
	String typeName() {
		return "ItemReceipt";
	}

	@Override
	String amountTag() {
		return "TotalAmount";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		linkToTxnId = new StringField(this, "", "LinkToTxnId", "LinkToTxnID", 1, 2, 2);
		// order() sets the qbXML sequence, inherited fields included. LinkToTxnID goes after Memo
		// and before the expense lines, and the lines come before the linked transactions.
		order(vendorRef, apAccountRef, txnDate, amount, refNumber, memo, linkToTxnId, expenseLines, itemLines, linkedTxns);
	}

	/** The TxnID of a purchase order that an added receipt links to. */
	public String getLinkToTxnId() { return linkToTxnId.getValue(); }
	public void setLinkToTxnId(String value) throws QbwcException { linkToTxnId.setValue(value); }
	public Vector getExpenses() { return items(expenseLines); }
}

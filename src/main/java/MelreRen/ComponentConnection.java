/*
 * Models a vendor bill on top of VendorTxnBase, adding a due date, a terms reference, a paid flag
 * and a link to another transaction. The typeName and amountTag overrides make requests use Bill
 * and AmountDue, and defineFields places the new fields among the inherited ones.
 */
package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Bill: a bill from a vendor, with its expense and item lines.
 */
public class ComponentConnection extends VendorTxnBase {

	private StringField dueDate;
	private RefField termsRef;
	private BoolField isPaid;
	private StringField linkToTxnId;

	public ComponentConnection(Object sink, Object owner) {
		super(sink, owner);
	}

	@Override
	String typeName() {
		return "Bill";
	}

	@Override
	String amountTag() {
		return "AmountDue";
	}

	@Override
	protected void defineFields() {
		// The base fields must exist first, because order below lists inherited fields such as
		// vendorRef and expenseLines alongside the new ones.
		super.defineFields();
		dueDate = new StringField(this, "", "DueDate", "DueDate", 1, 1, 2);
		termsRef = new RefField(this, "", "Terms", "TermsRef", 1, 1, 2);
		isPaid = new BoolField(this, false, "IsPaid", "IsPaid", 2, 2, 2);
		linkToTxnId = new StringField(this, "", "LinkToTxnId", "LinkToTxnID", 1, 2, 2);
		order(vendorRef, apAccountRef, txnDate, dueDate, amount, refNumber, termsRef, memo, isPaid, linkToTxnId,
			expenseLines, itemLines, linkedTxns);
	}

	public String getDueDate() { return dueDate.getValue(); }
	public void setDueDate(String value) throws QbwcException { dueDate.setValue(value); }
	public String getTermsId() { return termsRef.getListId(); }
	public void setTermsId(String value) throws QbwcException { termsRef.setListId(value); }
	public String getTermsName() { return termsRef.getFullName(); }
	public void setTermsName(String value) throws QbwcException { termsRef.setFullName(value); }
	/**
	 * IsPaid has no setter; it can only be read from what the field holds.
	 */
	public boolean isIsPaid() { return isPaid.getValue(); }
	/** The TxnID of a purchase order or item receipt that an added bill links to. */
	public String getLinkToTxnId() { return linkToTxnId.getValue(); }
	public void setLinkToTxnId(String value) throws QbwcException { linkToTxnId.setValue(value); }
	public Vector getExpenseLines() { return items(expenseLines); }
}

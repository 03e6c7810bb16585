package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Vendorcredit: a credit from a vendor, with its expense and item lines.
 */
public class RequestProcessor extends VendorTxnBase {

	public RequestProcessor(Object sink, Object owner) {
		super(sink, owner);
	}

	@Override
	String typeName() {
		return "VendorCredit";
	}

	@Override
	String amountTag() {
		return "CreditAmount";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		// Fields are written in the order given here, so the list follows the VendorCredit element
		// order.
		order(vendorRef, apAccountRef, txnDate, amount, refNumber, memo, expenseLines, itemLines, linkedTxns);
	}

	/**
	 * Expense lines are exposed here as well as item lines.
	 */
	public Vector getExpenseLines() { return items(expenseLines); }
}

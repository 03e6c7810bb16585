/*
 * Models a QuickBooks inventory adjustment. defineFields creates the header fields and a line list
 * of AdjustmentData items, and the public accessors pass straight through to those fields.
 * Account, customer and class are RefFields, each exposed as an id and a name pair.
 */
package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Adjustinventory: a QuickBooks inventory adjustment, the account it posts to
 * and its lines (AdjustmentData). An adjustment is added, read, voided or deleted, never
 * modified.
 */
public class AdjustinventoryImpl extends RecordBase {

	private RefField accountRef;
	private StringField txnDate;
	private StringField refNumber;
	private RefField customerRef;
	private RefField classRef;
	private StringField memo;
	private ElementList lines;

	public AdjustinventoryImpl(Object sink, Object owner) {
		super(owner);
		// Only a sink that implements ExternalRequestProcessor becomes requestProcessor; any other
		// sink is ignored.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "InventoryAdjustment";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		// The account reference is the only field here whose fifth argument is 0; every other
		// field in this record passes 1.
		accountRef = new RefField(this, "", "Account", "AccountRef", 0, 1, 2);
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		refNumber = new StringField(this, "", "RefNumber", "RefNumber", 1, 1, 2, 11);
		customerRef = new RefField(this, "", "Customer", "CustomerRef", 1, 1, 2);
		classRef = new RefField(this, "", "Class", "ClassRef", 1, 1, 2);
		memo = new StringField(this, "", "Memo", "Memo", 1, 1, 2, 4095);
		// The lines live in a list named Adjustments. Its items are AdjustmentData instances
		// tagged InventoryAdjustmentLine, and the list is the last entry passed to order, after
		// memo.
		lines = lineList("Adjustments", "InventoryAdjustmentLine", AdjustmentData.class, 1, 2);
		order(accountRef, txnDate, refNumber, customerRef, classRef, memo, lines);
	}

	/**
	 * Account id and account name both read and write the one accountRef field; the customer and
	 * class pairs below work the same way.
	 */
	public String getAccountId() { return accountRef.getListId(); }
	public void setAccountId(String value) throws QbwcException { accountRef.setListId(value); }
	public String getAccountName() { return accountRef.getFullName(); }
	public void setAccountName(String value) throws QbwcException { accountRef.setFullName(value); }
	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getRefNumber() { return refNumber.getValue(); }
	public void setRefNumber(String value) throws QbwcException { refNumber.setValue(value); }
	public String getCustomerId() { return customerRef.getListId(); }
	public void setCustomerId(String value) throws QbwcException { customerRef.setListId(value); }
	public String getCustomerName() { return customerRef.getFullName(); }
	public void setCustomerName(String value) throws QbwcException { customerRef.setFullName(value); }
	public String getClassId() { return classRef.getListId(); }
	public void setClassId(String value) throws QbwcException { classRef.setListId(value); }
	public String getClassName() { return classRef.getFullName(); }
	public void setClassName(String value) throws QbwcException { classRef.setFullName(value); }
	public String getMemo() { return memo.getValue(); }
	public void setMemo(String value) throws QbwcException { memo.setValue(value); }

	/** The AdjustmentData items; the component changes them in place. */
	public Vector getAdjustments() {
		// items(lines) supplies the Vector, so the result follows the line list that defineFields
		// created.
		return items(lines);
	}
}

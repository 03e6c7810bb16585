/*
 * Builds a credit memo record on top of SalesTxnBase. defineFields creates the ship date, ship
 * method, total, print flag and linked-transaction fields, assigns the line list, and hands every
 * field, inherited or own, to order() in one sequence. The public accessors read and write through
 * those field objects, and some upper-case names forward to the inherited accessors. The
 * constructor keeps the sink as the request processor only when it implements
 * ExternalRequestProcessor.
 */
package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Creditmemo: a QuickBooks credit memo. The customer, A/R account, PO number,
 * terms and pending fields come from TransactionBase.
 */
public class CreditmemoCore extends SalesTxnBase {

	/**
	 * These fields are assigned in defineFields, not here, so each stays null until that method
	 * has run.
	 */
	private AddressCore shipAddress;
	private StringField shipDate;
	private RefField shipMethodRef;
	private AmountField totalAmount;
	private BoolField toBePrinted;
	private ElementList linkedTxns;

	public CreditmemoCore(Object sink, Object owner) {
		super(owner);
		// A sink of any other type, or null, fails the instanceof test and is ignored, which
		// leaves requestProcessor as the superclass constructor set it.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "CreditMemo";
	}

	@Override
	protected void defineFields() {
		// This runs before anything else here because the inherited fields passed to order()
		// below, such as customerRef and txnDate, must exist by then.
		super.defineFields();
		shipAddress = address("ShipAddress");
		shipDate = new StringField(this, "", "ShipDate", "ShipDate", 1, 1, 2);
		shipMethodRef = new RefField(this, "", "ShipMethod", "ShipMethodRef", 1, 1, 2);
		totalAmount = new AmountField(this, "", "TotalAmount", "TotalAmount", 2, 2, 0);
		toBePrinted = new BoolField(this, false, "IsToBePrinted", "IsToBePrinted", 1, 1, 2);
		linkedTxns = lineList("LinkedTxns", "LinkedTxn", LinkedTransactionCore.class, 2, 2);
		// lines is inherited rather than declared here; this call fills it with CreditMemoLine
		// items of LineItemData.
		lines = lineList("LineItems", "CreditMemoLine", LineItemData.class, 1, 1);
		// Lists every field, inherited and own, in one sequence. A new field must be created above
		// and also given its place here.
		order(customerRef, arAccountRef, txnDate, refNumber, billAddress, shipAddress, pending, poNumberField, termsRef,
			dueDate, salesRepRef, shipDate, shipMethodRef, subtotal, itemSalesTaxRef, salesTaxTotal, totalAmount, memo,
			customerMsgRef, toBePrinted, linkedTxns, lines);
	}

	/**
	 * These upper-case names forward to the inherited accessors, so both spellings read and write
	 * the same field.
	 */
	public String getARAccountId() { return getArAccountListId(); }
	public void setARAccountId(String value) throws QbwcException { setArAccountListId(value); }
	public String getARAccountName() { return getArAccountFullName(); }
	public void setARAccountName(String value) throws QbwcException { setArAccountFullName(value); }
	public String getShippingAddress() { return shipAddress.getAggregate(); }
	public void setShippingAddress(String value) throws QbwcException { shipAddress.setAggregate(value); }
	public boolean isIsPending() { return isPending(); }
	public void setIsPending(boolean value) throws QbwcException { setPending(value); }
	public String getPONumber() { return getPoNumber(); }
	public void setPONumber(String value) throws QbwcException { setPoNumber(value); }
	public String getTermsId() { return getTermsListId(); }
	public void setTermsId(String value) throws QbwcException { setTermsListId(value); }
	public String getTermsName() { return getTermsFullName(); }
	public void setTermsName(String value) throws QbwcException { setTermsFullName(value); }
	public String getShipDate() { return shipDate.getValue(); }
	public void setShipDate(String value) throws QbwcException { shipDate.setValue(value); }
	public String getShipMethodId() { return shipMethodRef.getListId(); }
	public void setShipMethodId(String value) throws QbwcException { shipMethodRef.setListId(value); }
	public String getShipMethodName() { return shipMethodRef.getFullName(); }
	public void setShipMethodName(String value) throws QbwcException { shipMethodRef.setFullName(value); }
	/**
	 * The total can only be read; there is no setter for it.
	 */
	public String getTotalAmount() { return totalAmount.getAmount(); }
	public boolean isIsToBePrinted() { return toBePrinted.getValue(); }
	public void setIsToBePrinted(boolean value) throws QbwcException { toBePrinted.setValue(value); }
	/** The LinkedTxn elements of the last answer; never sent. */
	public Vector getLinkedTxns() { return items(linkedTxns); }
}

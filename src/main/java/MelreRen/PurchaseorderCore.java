/*
 * Describes a QuickBooks purchase order as a record. defineFields creates a field for each header
 * element, two address aggregates and the line and linked-transaction lists, and order fixes their
 * sequence. The public accessors read and set those fields: addresses go through AddressCore's
 * aggregate text, and lines come back as a Vector. Fields that are never written have getters but
 * no setters.
 */
package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Purchaseorder: an order to a vendor, with its lines.
 */
public class PurchaseorderCore extends RecordBase {

	private RefField vendorRef;
	private RefField shipToRef;
	private StringField txnDate;
	private StringField refNumber;
	private AddressCore vendorAddress;
	private AddressCore shipAddress;
	private RefField termsRef;
	private StringField dueDate;
	private StringField expectedDate;
	private RefField shipMethodRef;
	private EnumField manuallyClosed;
	private AmountField totalAmount;
	private BoolField isFullyReceived;
	private StringField memo;
	private StringField vendorMsg;
	private BoolField isToBePrinted;
	private StringField other1;
	private StringField other2;
	private ElementList lines;
	private ElementList linkedTxns;

	public PurchaseorderCore(Object sink, Object owner) {
		// The sink is kept as the request processor only when it implements
		// ExternalRequestProcessor; any other object, null included, leaves requestProcessor as
		// the RecordBase constructor set it.
		super(owner);
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "PurchaseOrder";
	}

	@Override
	protected void defineFields() {
		// super.defineFields runs first, so the base record's own fields are defined before these.
		super.defineFields();
		// VendorRef is the only field here declared required in an add (minOccurs 0); the other
		// fields are optional, are written in a modify once changed, or, with minOccurs and
		// maxOccurs 2, are never written.
		vendorRef = new RefField(this, "", "Vendor", "VendorRef", 0, 1, 2);
		shipToRef = new RefField(this, "", "ShipTo", "ShipToEntityRef", 1, 1, 2);
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		refNumber = new StringField(this, "", "RefNumber", "RefNumber", 1, 1, 2);
		vendorAddress = address("VendorAddress");
		shipAddress = address("ShipAddress");
		termsRef = new RefField(this, "", "Terms", "TermsRef", 1, 1, 2);
		dueDate = new StringField(this, "", "DueDate", "DueDate", 1, 1, 2);
		expectedDate = new StringField(this, "", "ExpectedDate", "ExpectedDate", 1, 1, 2);
		shipMethodRef = new RefField(this, "", "ShipMethod", "ShipMethodRef", 1, 1, 2);
		// The shared factory gives a field that is never written in an add and is written in a
		// modify once changed, with index 1 for true and 2 for false.
		manuallyClosed = OrderLineBase.manuallyClosedField();
		// With minOccurs and maxOccurs 2, TotalAmount and IsFullyReceived are kept out of every
		// request and are only read back from returned data.
		totalAmount = new AmountField(this, "", "TotalAmount", "TotalAmount", 2, 2, 2);
		isFullyReceived = new BoolField(this, false, "IsFullyReceived", "IsFullyReceived", 2, 2, 2);
		memo = new StringField(this, "", "Memo", "Memo", 1, 1, 2);
		vendorMsg = new StringField(this, "", "VendorMessage", "VendorMsg", 1, 1, 2);
		isToBePrinted = new BoolField(this, true, "IsToBePrinted", "IsToBePrinted", 1, 1, 2);
		other1 = new StringField(this, "", "Other1", "Other1", 1, 1, 2);
		other2 = new StringField(this, "", "Other2", "Other2", 1, 1, 2);
		// Lines are created as PurchaseOrderLineData under the PurchaseOrderLine tag; LinkedTxns
		// takes 2 and 2, the same numbers as the other fields that are only read back.
		lines = lineList("LineItems", "PurchaseOrderLine", PurchaseOrderLineData.class, 1, 1);
		linkedTxns = lineList("LinkedTxns", "LinkedTxn", LinkedTransactionCore.class, 2, 2);
		// order fixes the sequence the fields are written in, with the lines and the linked
		// transactions last.
		order(vendorRef, shipToRef, txnDate, refNumber, vendorAddress, shipAddress, termsRef, dueDate, expectedDate,
			shipMethodRef, manuallyClosed, totalAmount, isFullyReceived, memo, vendorMsg, isToBePrinted, other1, other2,
			lines, linkedTxns);
	}

	public String getVendorId() { return vendorRef.getListId(); }
	public void setVendorId(String value) throws QbwcException { vendorRef.setListId(value); }
	public String getVendorName() { return vendorRef.getFullName(); }
	public void setVendorName(String value) throws QbwcException { vendorRef.setFullName(value); }
	public String getShipToId() { return shipToRef.getListId(); }
	public void setShipToId(String value) throws QbwcException { shipToRef.setListId(value); }
	public String getShipToName() { return shipToRef.getFullName(); }
	public void setShipToName(String value) throws QbwcException { shipToRef.setFullName(value); }
	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getRefNumber() { return refNumber.getValue(); }
	public void setRefNumber(String value) throws QbwcException { refNumber.setValue(value); }
	/**
	 * The addresses are read and set as whole aggregate text through AddressCore, not part by
	 * part.
	 */
	public String getVendorAddress() { return vendorAddress.getAggregate(); }
	public void setVendorAddress(String value) throws QbwcException { vendorAddress.setAggregate(value); }
	public String getShippingAddress() { return shipAddress.getAggregate(); }
	public void setShippingAddress(String value) throws QbwcException { shipAddress.setAggregate(value); }
	public String getTermsId() { return termsRef.getListId(); }
	public void setTermsId(String value) throws QbwcException { termsRef.setListId(value); }
	public String getTermsName() { return termsRef.getFullName(); }
	public void setTermsName(String value) throws QbwcException { termsRef.setFullName(value); }
	public String getDueDate() { return dueDate.getValue(); }
	public void setDueDate(String value) throws QbwcException { dueDate.setValue(value); }
	public String getExpectedDate() { return expectedDate.getValue(); }
	public void setExpectedDate(String value) throws QbwcException { expectedDate.setValue(value); }
	public String getShipMethodId() { return shipMethodRef.getListId(); }
	public void setShipMethodId(String value) throws QbwcException { shipMethodRef.setListId(value); }
	public String getShipMethodName() { return shipMethodRef.getFullName(); }
	public void setShipMethodName(String value) throws QbwcException { shipMethodRef.setFullName(value); }
	/** 0 not set, 1 manually closed, 2 not manually closed; written in a modify only. */
	public int getManuallyClosed() { return manuallyClosed.selectedIndex; }
	/**
	 * Takes 0, 1 or 2, with the meanings given above.
	 */
	public void setManuallyClosed(int value) throws QbwcException { manuallyClosed.setIndex(value); }
	/**
	 * TotalAmount and IsFullyReceived have no setters, which matches field settings that keep them
	 * out of every request.
	 */
	public String getTotalAmount() { return totalAmount.getAmount(); }
	public boolean isIsFullyReceived() { return isFullyReceived.getValue(); }
	public String getMemo() { return memo.getValue(); }
	public void setMemo(String value) throws QbwcException { memo.setValue(value); }
	public String getVendorMessage() { return vendorMsg.getValue(); }
	public void setVendorMessage(String value) throws QbwcException { vendorMsg.setValue(value); }
	public boolean isIsToBePrinted() { return isToBePrinted.getValue(); }
	public void setIsToBePrinted(boolean value) throws QbwcException { isToBePrinted.setValue(value); }
	public String getOther1() { return other1.getValue(); }
	public void setOther1(String value) throws QbwcException { other1.setValue(value); }
	public String getOther2() { return other2.getValue(); }
	public void setOther2(String value) throws QbwcException { other2.setValue(value); }
	/**
	 * Both lists come back through items(), as a Vector of their elements.
	 */
	public Vector getLineItems() { return items(lines); }
	public Vector getLinkedTxns() { return items(linkedTxns); }
}

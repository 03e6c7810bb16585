/*
 * Maps a sales receipt's fields to qbXML elements and exposes them through getters and setters.
 * defineFields builds each field object with a display name, a tag, occurrence counts and a type.
 * It then passes inherited and local fields together to order. The accessors below read and write
 * those objects, and each ref field is split into a ListID half and a FullName half.
 */
package MelreRen;

/**
 * The core of inqb.Salesreceipt: a QuickBooks sales receipt. The customer and pending fields come
 * from TransactionBase.
 */
public class SalesreceiptEngine extends SalesTxnBase {

	private AddressCore shipAddress;
	private StringField checkNumber;
	private RefField paymentMethodRef;
	private StringField shipDate;
	private RefField shipMethodRef;
	private AmountField totalAmount;
	private BoolField toBePrinted;
	private RefField depositToAccountRef;

	/**
	 * A sink that is not an ExternalRequestProcessor, including null, is ignored, and
	 * requestProcessor is left untouched.
	 */
	public SalesreceiptEngine(Object sink, Object owner) {
		super(owner);
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "SalesReceipt";
	}

	@Override
	protected void defineFields() {
		// Called first. The sequence passed to order below also names fields this class does not
		// declare, such as customerRef, billAddress, pending, dueDate, subtotal and memo.
		super.defineFields();
		shipAddress = address("ShipAddress");
		// CheckNumber is capped at 25 characters. A 26-character value makes StringField.setValue
		// throw QbwcFatalException 106, and setCheckNumber passes that on.
		checkNumber = new StringField(this, "", "CheckNumber", "CheckNumber", 1, 1, 2, 25);
		paymentMethodRef = new RefField(this, "", "PaymentMethod", "PaymentMethodRef", 1, 1, 2);
		shipDate = new StringField(this, "", "ShipDate", "ShipDate", 1, 1, 2);
		shipMethodRef = new RefField(this, "", "ShipMethod", "ShipMethodRef", 1, 1, 2);
		// No setter exists for this field below, so the receipt's total can only be read back.
		totalAmount = new AmountField(this, "", "TotalAmount", "TotalAmount", 2, 2, 0);
		toBePrinted = new BoolField(this, false, "IsToBePrinted", "IsToBePrinted", 1, 1, 2);
		depositToAccountRef = new RefField(this, "", "DepositToAccount", "DepositToAccountRef", 1, 1, 2);
		lines = lineList("LineItems", "SalesReceiptLine", SalesReceiptItemData.class, 1, 1);
		// Local and inherited fields are interleaved in one list, with the line list last. Moving
		// a field here changes its position relative to the others.
		order(customerRef, txnDate, refNumber, billAddress, shipAddress, pending, checkNumber, paymentMethodRef, dueDate,
			salesRepRef, shipDate, shipMethodRef, subtotal, itemSalesTaxRef, salesTaxTotal, totalAmount, memo, customerMsgRef,
			toBePrinted, depositToAccountRef, lines);
	}

	public String getShippingAddress() { return shipAddress.getAggregate(); }
	public void setShippingAddress(String value) throws QbwcException { shipAddress.setAggregate(value); }
	/**
	 * Only a setter is offered here. It forwards to the inherited setPending.
	 */
	public void setIsPending(boolean value) throws QbwcException { setPending(value); }
	public String getCheckNumber() { return checkNumber.getValue(); }
	public void setCheckNumber(String value) throws QbwcException { checkNumber.setValue(value); }
	public String getPaymentMethodId() { return paymentMethodRef.getListId(); }
	public void setPaymentMethodId(String value) throws QbwcException { paymentMethodRef.setListId(value); }
	public String getPaymentMethodName() { return paymentMethodRef.getFullName(); }
	public void setPaymentMethodName(String value) throws QbwcException { paymentMethodRef.setFullName(value); }
	public String getShipDate() { return shipDate.getValue(); }
	public void setShipDate(String value) throws QbwcException { shipDate.setValue(value); }
	public String getShipMethodId() { return shipMethodRef.getListId(); }
	public void setShipMethodId(String value) throws QbwcException { shipMethodRef.setListId(value); }
	public String getShipMethodName() { return shipMethodRef.getFullName(); }
	public void setShipMethodName(String value) throws QbwcException { shipMethodRef.setFullName(value); }
	/**
	 * Read through AmountField.getAmount, as the statement charge reads its amounts.
	 */
	public String getTotalAmount() { return totalAmount.getAmount(); }
	public boolean isToBePrinted() { return toBePrinted.getValue(); }
	public void setIsToBePrinted(boolean value) throws QbwcException { toBePrinted.setValue(value); }
	public String getDepositToAccountId() { return depositToAccountRef.getListId(); }
	public void setDepositToAccountId(String value) throws QbwcException { depositToAccountRef.setListId(value); }
	public String getDepositToAccountName() { return depositToAccountRef.getFullName(); }
	public void setDepositToAccountName(String value) throws QbwcException { depositToAccountRef.setFullName(value); }
}

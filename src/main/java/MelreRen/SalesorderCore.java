package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Salesorder: a QuickBooks sales order. The customer, PO number and terms fields
 * come from TransactionBase; a sales order has no A/R account and no pending flag.
 */
public class SalesorderCore extends SalesTxnBase {

	private AddressCore shipAddress;
	private StringField shipDate;
	private RefField shipMethodRef;
	private AmountField totalAmount;
	private EnumField manuallyClosed;
	private BoolField fullyInvoiced;
	private BoolField toBePrinted;
	private StringField other;
	private ElementList linkedTxns;
	/** 0 don't care, 1 single user, 2 multi user; sent as ConnectionMode when a session opens. */
	private int connectionMode;

	/**
	 * The sink becomes the request processor only when it is an ExternalRequestProcessor; any
	 * other object, or null, leaves the inherited processor as it was.
	 */
	public SalesorderCore(Object sink, Object owner) {
		super(owner);
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "SalesOrder";
	}

	@Override
	protected void defineFields() {
		// The base fields must exist first, because order() below lists the inherited customerRef,
		// txnDate, billAddress and the others next to this class's fields.
		super.defineFields();
		shipAddress = address("ShipAddress");
		shipDate = new StringField(this, "", "ShipDate", "ShipDate", 1, 1, 2);
		shipMethodRef = new RefField(this, "", "ShipMethod", "ShipMethodRef", 1, 1, 2);
		totalAmount = new AmountField(this, "", "Amount", "TotalAmount", 2, 2, 0);
		// IsManuallyClosed: 0 not set, 1 true, 2 false; unlike a line's, written in an add too.
		manuallyClosed = new EnumField(this, 0, "ManuallyClosed", "IsManuallyClosed", 1, 1, 2, 2);
		manuallyClosed.setValue("true", 1);
		manuallyClosed.setValue("false", 2);
		fullyInvoiced = new BoolField(this, false, "IsFullyInvoiced", "IsFullyInvoiced", 2, 2, 0);
		toBePrinted = new BoolField(this, false, "IsToBePrinted", "IsToBePrinted", 1, 1, 2);
		// Other takes at most 29 characters; a longer value throws on set and keeps the old one.
		other = new StringField(this, "", "Other", "Other", 1, 1, 2, 29);
		linkedTxns = lineList("LinkedTxns", "LinkedTxn", LinkedTransactionCore.class, 2, 2);
		// lines is inherited, so it has to be assigned here before order() names it.
		lines = lineList("LineItems", "SalesOrderLine", SalesOrderLine.class, 1, 1);
		// The list gives the element sequence, so keep it in qbXML schema order. Unlike a sales
		// receipt, there is no pending field between shipAddress and poNumberField.
		order(customerRef, txnDate, refNumber, billAddress, shipAddress, poNumberField, termsRef, dueDate, salesRepRef,
			shipDate, shipMethodRef, subtotal, itemSalesTaxRef, salesTaxTotal, totalAmount, manuallyClosed, fullyInvoiced,
			memo, customerMsgRef, toBePrinted, other, linkedTxns, lines);
	}

	public String getShippingAddress() { return shipAddress.getAggregate(); }
	public void setShippingAddress(String value) throws QbwcException { shipAddress.setAggregate(value); }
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
	/** The sales order's TotalAmount. */
	public String getAmount() { return totalAmount.getAmount(); }
	/** 0 not set, 1 manually closed, 2 not manually closed. */
	public int getManuallyClosed() { return manuallyClosed.selectedIndex; }
	public void setManuallyClosed(int value) throws QbwcException { manuallyClosed.setIndex(value); }
	public boolean isIsFullyInvoiced() { return fullyInvoiced.getValue(); }
	public boolean isIsToBePrinted() { return toBePrinted.getValue(); }
	public void setIsToBePrinted(boolean value) throws QbwcException { toBePrinted.setValue(value); }
	public String getOther() { return other.getValue(); }
	public void setOther(String value) throws QbwcException { other.setValue(value); }
	/** The LinkedTxn elements of the last answer; never sent. */
	public Vector getLinkedTxns() { return items(linkedTxns); }

	public int getQBConnectionMode() { return connectionMode; }
	public void setQBConnectionMode(int value) { connectionMode = value; }

	@Override
	String connectionModeXml() {
		return "<ConnectionMode>" + connectionMode + "</ConnectionMode>";
	}

	/**
	 * The company file that the connection opens: CompanyFile of QBConnectionString ("" for the
	 * file open in QuickBooks).
	 */
	public String getQBOpenCompanyFile() { return setting("companyfile"); }
}

/*
 * Models an invoice on top of SalesTxnBase. defineFields builds the base fields first, then the
 * invoice-only ones, and passes them all to order() in one sequence with the lines last. The
 * constructor keeps the sink as the event receiver only when it implements
 * ExternalRequestProcessor. The public accessors forward to these fields or to base accessors
 * under the component's names. AppliedAmount, BalanceRemaining, IsPaid and the linked transactions
 * have getters only.
 */
package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Invoice: a QuickBooks invoice. The customer, A/R account, PO number, terms and
 * pending fields come from TransactionBase.
 */
public class InvoiceCore extends SalesTxnBase {

	private RefField templateRef;
	private AddressCore shipAddress;
	private EnumField financeCharge;
	private StringField shipDate;
	private RefField shipMethodRef;
	private AmountField appliedAmount;
	private AmountField balanceRemaining;
	private BoolField paid;
	private BoolField toBePrinted;
	private StringField linkToTxnId;
	private ElementList linkedTxns;

	public InvoiceCore(Object sink, Object owner) {
		super(owner);
		// A sink of any other type is ignored, and requestProcessor keeps whatever value the base
		// constructor left in it.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "Invoice";
	}

	@Override
	protected void defineFields() {
		// Must run first, because the order() call below uses inherited fields such as
		// customerRef, termsRef and memo that the base creates.
		super.defineFields();
		templateRef = new RefField(this, "", "Template", "TemplateRef", 1, 1, 2);
		shipAddress = address("ShipAddress");
		// IsFinanceCharge: 0 not set, 1 true, 2 false.
		financeCharge = new EnumField(this, 0, "FinanceCharge", "IsFinanceCharge", 1, 1, 2, 2);
		financeCharge.setValue("true", 1);
		financeCharge.setValue("false", 2);
		shipDate = new StringField(this, "", "ShipDate", "ShipDate", 1, 1, 2);
		shipMethodRef = new RefField(this, "", "ShipMethod", "ShipMethodRef", 1, 1, 2);
		// These answer-side amounts are built with the same 2, 2, 0 arguments as paid and
		// linkedTxns, and none of them has a setter here.
		appliedAmount = new AmountField(this, "", "AppliedAmount", "AppliedAmount", 2, 2, 0);
		balanceRemaining = new AmountField(this, "", "BalanceRemaining", "BalanceRemaining", 2, 2, 0);
		paid = new BoolField(this, false, "IsPaid", "IsPaid", 2, 2, 0);
		toBePrinted = new BoolField(this, false, "IsToBePrinted", "IsToBePrinted", 1, 1, 2);
		// LinkToTxnID is written in an add only.
		linkToTxnId = new StringField(this, "", "LinkToTxnId", "LinkToTxnID", 1, 2, 2);
		// Holds the LinkedTxn elements as LinkedTransactionCore items under a LinkedTxns list.
		linkedTxns = lineList("LinkedTxns", "LinkedTxn", LinkedTransactionCore.class, 2, 2);
		// Fills the inherited lines field, so each invoice line is an InvoiceLine tag holding a
		// LineItemData.
		lines = lineList("LineItems", "InvoiceLine", LineItemData.class, 1, 1);
		// order lists each inherited and invoice field once, with linkToTxnId before linkedTxns
		// and the lines last. A field created above but left out of this list gets no place in the
		// sequence.
		order(customerRef, arAccountRef, templateRef, txnDate, refNumber, billAddress, shipAddress, pending, financeCharge,
			poNumberField, termsRef, dueDate, salesRepRef, shipDate, shipMethodRef, subtotal, itemSalesTaxRef, salesTaxTotal,
			appliedAmount, balanceRemaining, memo, paid, customerMsgRef, toBePrinted, linkToTxnId, linkedTxns, lines);
	}

	/**
	 * The AR account accessors only rename the base accessors getArAccountListId and
	 * getArAccountFullName.
	 */
	public String getARAccountId() { return getArAccountListId(); }
	public void setARAccountId(String value) throws QbwcException { setArAccountListId(value); }
	public String getARAccountName() { return getArAccountFullName(); }
	public void setARAccountName(String value) throws QbwcException { setArAccountFullName(value); }
	public String getTemplateId() { return templateRef.getListId(); }
	public void setTemplateId(String value) throws QbwcException { templateRef.setListId(value); }
	public String getTemplateName() { return templateRef.getFullName(); }
	public void setTemplateName(String value) throws QbwcException { templateRef.setFullName(value); }
	/**
	 * The ship-to address is read and written as one aggregate string through AddressCore rather
	 * than field by field.
	 */
	public String getShippingAddress() { return shipAddress.getAggregate(); }
	public void setShippingAddress(String value) throws QbwcException { shipAddress.setAggregate(value); }
	/** 0 not set, 1 a finance charge, 2 not a finance charge. */
	public int getFinanceCharge() { return financeCharge.selectedIndex; }
	/**
	 * Takes 0, 1 or 2 as described above; for example, setFinanceCharge(2) selects the value
	 * mapped to "false".
	 */
	public void setFinanceCharge(int value) throws QbwcException { financeCharge.setIndex(value); }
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
	 * Reports the amount QuickBooks returned; there is no setter, so a caller cannot change it.
	 */
	public String getAppliedAmount() { return appliedAmount.getAmount(); }
	public String getBalanceRemaining() { return balanceRemaining.getAmount(); }
	/**
	 * Reports false until an answer sets the flag, because that is its default.
	 */
	public boolean isPaid() { return paid.getValue(); }
	public boolean isToBePrinted() { return toBePrinted.getValue(); }
	public void setToBePrinted(boolean value) throws QbwcException { toBePrinted.setValue(value); }
	/**
	 * Reads back the txn id to link; per the comment on the field, it is written in an add only.
	 */
	public String getLinkToTxnId() { return linkToTxnId.getValue(); }
	public void setLinkToTxnId(String value) throws QbwcException { linkToTxnId.setValue(value); }
	/** The LinkedTxn elements of the last answer; never sent. */
	public Vector getLinkedTxns() { return items(linkedTxns); }
}

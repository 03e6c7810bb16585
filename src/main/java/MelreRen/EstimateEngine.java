package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Estimate: a QuickBooks estimate. The customer, PO number and terms fields come
 * from TransactionBase; an estimate has no A/R account and no pending flag.
 */
public class EstimateEngine extends SalesTxnBase {

	private BoolField isActive;
	private AmountField totalAmount;
	private ElementList linkedTxns;

	public EstimateEngine(Object sink, Object owner) {
		super(owner);
		// A sink that does not implement ExternalRequestProcessor is ignored, and requestProcessor
		// keeps whatever the base set.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "Estimate";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		isActive = new BoolField(this, true, "IsActive", "IsActive", 1, 1, 2);
		// TotalAmount has only a getter: it is read from QuickBooks' answer.
		totalAmount = new AmountField(this, "", "Amount", "TotalAmount", 2, 2, 0);
		linkedTxns = lineList("LinkedTxns", "LinkedTxn", LinkedTransactionCore.class, 2, 2);
		lines = lineList("LineItems", "EstimateLine", EstimateItemData.class, 1, 1);
		// Fields are listed in the order the estimate writes them, with the inherited
		// TransactionBase fields placed among the estimate's own. A new field must go at its
		// position, not at the end. Unlike an invoice, there is no arAccountRef or pending.
		order(customerRef, txnDate, refNumber, billAddress, isActive, poNumberField, termsRef, dueDate, salesRepRef,
			subtotal, itemSalesTaxRef, salesTaxTotal, totalAmount, memo, customerMsgRef, linkedTxns, lines);
	}

	public boolean getIsActive() { return isActive.getValue(); }
	public void setIsActive(boolean value) throws QbwcException { isActive.setValue(value); }
	/**
	 * The PO number and terms accessors are other names for the TransactionBase ones and share
	 * their values.
	 */
	public String getPONumber() { return getPoNumber(); }
	public void setPONumber(String value) throws QbwcException { setPoNumber(value); }
	public String getTermsId() { return getTermsListId(); }
	public void setTermsId(String value) throws QbwcException { setTermsListId(value); }
	public String getTermsName() { return getTermsFullName(); }
	public void setTermsName(String value) throws QbwcException { setTermsFullName(value); }
	/** The estimate's TotalAmount. */
	public String getAmount() { return totalAmount.getAmount(); }
	/** The LinkedTxn elements of the last answer; never sent. */
	public Vector getLinkedTxns() { return items(linkedTxns); }
}

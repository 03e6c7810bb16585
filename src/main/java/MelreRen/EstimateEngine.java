package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Estimate: a QuickBooks estimate. The customer, PO number and terms fields come
 * from TransactionBase; an estimate has no A/R account and no pending flag.
 */
public class EstimateEngine extends TransactionBase {

	private StringField txnDate;
	private StringField refNumber;
	private AddressCore billAddress;
	private BoolField isActive;
	private StringField dueDate;
	private RefField salesRepRef;
	private AmountField subtotal;
	private RefField itemSalesTaxRef;
	private AmountField salesTaxTotal;
	private AmountField totalAmount;
	private StringField memo;
	private RefField customerMsgRef;
	private ElementList linkedTxns;
	private ElementList lines;

	public EstimateEngine(Object sink, Object owner) {
		super(owner);
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "Estimate";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		refNumber = new StringField(this, "", "RefNumber", "RefNumber", 1, 1, 2, 11);
		billAddress = address("BillAddress");
		isActive = new BoolField(this, true, "IsActive", "IsActive", 1, 1, 2);
		dueDate = new StringField(this, "", "DueDate", "DueDate", 1, 1, 2);
		salesRepRef = new RefField(this, "", "SalesRep", "SalesRepRef", 1, 1, 2);
		subtotal = new AmountField(this, "", "Subtotal", "Subtotal", 2, 2, 0);
		itemSalesTaxRef = new RefField(this, "", "TaxItem", "ItemSalesTaxRef", 1, 1, 2);
		salesTaxTotal = new AmountField(this, "", "SalesTaxTotal", "SalesTaxTotal", 2, 2, 0);
		totalAmount = new AmountField(this, "", "Amount", "TotalAmount", 2, 2, 0);
		memo = new StringField(this, "", "Memo", "Memo", 1, 1, 2, 4095);
		customerMsgRef = new RefField(this, "", "CustomerMessage", "CustomerMsgRef", 1, 1, 2);
		linkedTxns = lineList("LinkedTxns", "LinkedTxn", LinkedTransactionCore.class, 2, 2);
		lines = lineList("LineItems", "EstimateLine", EstimateItemData.class, 1, 1);
		order(customerRef, txnDate, refNumber, billAddress, isActive, poNumberField, termsRef, dueDate, salesRepRef,
			subtotal, itemSalesTaxRef, salesTaxTotal, totalAmount, memo, customerMsgRef, linkedTxns, lines);
	}

	public String getCustomerId() { return customerRef.getListId(); }
	public void setCustomerId(String value) throws QbwcException { customerRef.setListId(value); }
	public String getCustomerName() { return customerRef.getFullName(); }
	public void setCustomerName(String value) throws QbwcException { customerRef.setFullName(value); }
	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getRefNumber() { return refNumber.getValue(); }
	public void setRefNumber(String value) throws QbwcException { refNumber.setValue(value); }
	public String getBillingAddress() { return billAddress.getAggregate(); }
	public void setBillingAddress(String value) throws QbwcException { billAddress.setAggregate(value); }
	public boolean getIsActive() { return isActive.getValue(); }
	public void setIsActive(boolean value) throws QbwcException { isActive.setValue(value); }
	public String getPONumber() { return getPoNumber(); }
	public void setPONumber(String value) throws QbwcException { setPoNumber(value); }
	public String getTermsId() { return getTermsListId(); }
	public void setTermsId(String value) throws QbwcException { setTermsListId(value); }
	public String getTermsName() { return getTermsFullName(); }
	public void setTermsName(String value) throws QbwcException { setTermsFullName(value); }
	public String getDueDate() { return dueDate.getValue(); }
	public void setDueDate(String value) throws QbwcException { dueDate.setValue(value); }
	public String getSalesRepId() { return salesRepRef.getListId(); }
	public void setSalesRepId(String value) throws QbwcException { salesRepRef.setListId(value); }
	public String getSalesRepName() { return salesRepRef.getFullName(); }
	public void setSalesRepName(String value) throws QbwcException { salesRepRef.setFullName(value); }
	public String getSubtotal() { return subtotal.getAmount(); }
	public String getTaxItemId() { return itemSalesTaxRef.getListId(); }
	public void setTaxItemId(String value) throws QbwcException { itemSalesTaxRef.setListId(value); }
	public String getTaxItemName() { return itemSalesTaxRef.getFullName(); }
	public void setTaxItemName(String value) throws QbwcException { itemSalesTaxRef.setFullName(value); }
	public String getSalesTaxTotal() { return salesTaxTotal.getAmount(); }
	/** The estimate's TotalAmount. */
	public String getAmount() { return totalAmount.getAmount(); }
	public String getMemo() { return memo.getValue(); }
	public void setMemo(String value) throws QbwcException { memo.setValue(value); }
	public String getCustomerMessageId() { return customerMsgRef.getListId(); }
	public void setCustomerMessageId(String value) throws QbwcException { customerMsgRef.setListId(value); }
	public String getCustomerMessageName() { return customerMsgRef.getFullName(); }
	public void setCustomerMessageName(String value) throws QbwcException { customerMsgRef.setFullName(value); }
	/** The LinkedTxn elements of the last answer; never sent. */
	public Vector getLinkedTxns() { return items(linkedTxns); }
	/** The estimate lines (EstimateItemData), changed in place. */
	public Vector getLineItems() { return items(lines); }
}

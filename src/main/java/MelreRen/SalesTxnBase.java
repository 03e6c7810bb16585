/*
 * Builds on the transaction base. defineFields runs the base definitions first, then creates this
 * class's field objects, each with a property name and a qbXML tag, and the public accessors
 * delegate straight to those objects. Each reference is exposed as an Id and Name property pair
 * over its ListID and FullName, and the bill address is exposed as one aggregate string.
 */
package MelreRen;

import java.util.Vector;

/**
 * The fields that invoices, credit memos, estimates, sales orders and sales receipts share, with
 * their accessors. Each subclass makes its line list (lines) and puts every field in its own
 * schema order.
 */
abstract class SalesTxnBase extends TransactionBase {

	StringField txnDate;
	StringField refNumber;
	AddressCore billAddress;
	StringField dueDate;
	RefField salesRepRef;
	AmountField subtotal;
	RefField itemSalesTaxRef;
	AmountField salesTaxTotal;
	StringField memo;
	RefField customerMsgRef;
	/**
	 * defineFields here creates every other declared field but not this one, so it is assigned
	 * outside this class before getLineItems hands it to items().
	 */
	ElementList lines;

	SalesTxnBase(Object parent) {
		super(parent);
	}

	@Override
	protected void defineFields() {
		// Calling the base first means its fields are defined before these are created.
		super.defineFields();
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		refNumber = new StringField(this, "", "RefNumber", "RefNumber", 1, 1, 2, 11);
		billAddress = address("BillAddress");
		dueDate = new StringField(this, "", "DueDate", "DueDate", 1, 1, 2);
		salesRepRef = new RefField(this, "", "SalesRep", "SalesRepRef", 1, 1, 2);
		// Subtotal and SalesTaxTotal take 2, 2, 0 where the other fields take 1, 1, 2. The
		// accessors below give them getters only, so callers can read these totals but not set
		// them.
		subtotal = new AmountField(this, "", "Subtotal", "Subtotal", 2, 2, 0);
		itemSalesTaxRef = new RefField(this, "", "TaxItem", "ItemSalesTaxRef", 1, 1, 2);
		salesTaxTotal = new AmountField(this, "", "SalesTaxTotal", "SalesTaxTotal", 2, 2, 0);
		memo = new StringField(this, "", "Memo", "Memo", 1, 1, 2, 4095);
		customerMsgRef = new RefField(this, "", "CustomerMessage", "CustomerMsgRef", 1, 1, 2);
	}

	/**
	 * customerRef is inherited rather than declared here. The Id accessor maps to the reference's
	 * ListID and the Name accessor to its FullName, the same split used for the sales rep, tax
	 * item and customer message.
	 */
	public String getCustomerId() { return customerRef.getListId(); }
	public void setCustomerId(String value) throws QbwcException { customerRef.setListId(value); }
	public String getCustomerName() { return customerRef.getFullName(); }
	public void setCustomerName(String value) throws QbwcException { customerRef.setFullName(value); }
	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getRefNumber() { return refNumber.getValue(); }
	public void setRefNumber(String value) throws QbwcException { refNumber.setValue(value); }
	/**
	 * The address is read and written whole, as one aggregate text, not field by field.
	 */
	public String getBillingAddress() { return billAddress.getAggregate(); }
	public void setBillingAddress(String value) throws QbwcException { billAddress.setAggregate(value); }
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
	public String getMemo() { return memo.getValue(); }
	public void setMemo(String value) throws QbwcException { memo.setValue(value); }
	public String getCustomerMessageId() { return customerMsgRef.getListId(); }
	public void setCustomerMessageId(String value) throws QbwcException { customerMsgRef.setListId(value); }
	public String getCustomerMessageName() { return customerMsgRef.getFullName(); }
	public void setCustomerMessageName(String value) throws QbwcException { customerMsgRef.setFullName(value); }
	/** The transaction's lines, changed in place. */
	public Vector getLineItems() { return items(lines); }
}

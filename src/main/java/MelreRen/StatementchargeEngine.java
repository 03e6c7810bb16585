/*
 * Models a statement charge: one item with a quantity, rate and amount billed to a customer, plus
 * dates, description and class. defineFields builds the field objects and hands them, together
 * with the inherited customer and A/R account fields, to order. The getters and setters read and
 * write those objects, with each ref split into ListID and FullName. Balance remaining, the paid
 * flag and the linked transactions have getters only. queryCloseTag adapts the inherited query
 * ending to a record with no line items.
 */
package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Statementcharge: a statement charge, which qbXML calls a Charge. The customer
 * and A/R account fields come from TransactionBase.
 */
public class StatementchargeEngine extends TransactionBase {

	private StringField txnDate;
	private StringField refNumber;
	private RefField itemRef;
	private StringField quantity;
	private StringField rate;
	private AmountField amount;
	private AmountField balanceRemaining;
	private StringField desc;
	private RefField classRef;
	private StringField billedDate;
	private StringField dueDate;
	private BoolField paid;
	private ElementList linkedTxns;

	/**
	 * Ignores a sink that is not an ExternalRequestProcessor, including null, and leaves
	 * requestProcessor unchanged.
	 */
	public StatementchargeEngine(Object sink, Object owner) {
		super(owner);
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "Charge";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		// RefNumber is capped at 11 characters, and Desc further down at 4095. A longer value
		// makes setValue throw QbwcFatalException 106.
		refNumber = new StringField(this, "", "RefNumber", "RefNumber", 1, 1, 2, 11);
		itemRef = new RefField(this, "", "Item", "ItemRef", 1, 1, 2);
		quantity = new StringField(this, "", "Quantity", "Quantity", 1, 1, 2);
		rate = new StringField(this, "", "Rate", "Rate", 1, 1, 2);
		amount = new AmountField(this, "", "Amount", "Amount", 1, 1, 2);
		// BalanceRemaining and IsPaid use occurrence numbers 2, 2 and type 0. No setters are
		// offered for them below, so they are only read back.
		balanceRemaining = new AmountField(this, "", "BalanceRemaining", "BalanceRemaining", 2, 2, 0);
		desc = new StringField(this, "", "Description", "Desc", 1, 1, 2, 4095);
		classRef = new RefField(this, "", "Class", "ClassRef", 1, 1, 2);
		billedDate = new StringField(this, "", "BilledDate", "BilledDate", 1, 1, 2);
		dueDate = new StringField(this, "", "DueDate", "DueDate", 1, 1, 2);
		paid = new BoolField(this, false, "IsPaid", "IsPaid", 2, 2, 0);
		linkedTxns = lineList("LinkedTxns", "LinkedTxn", LinkedTransactionCore.class, 2, 2);
		// The inherited customerRef heads the list, and the inherited arAccountRef sits between
		// desc and classRef. Both are placed among the local fields here rather than being
		// declared in this class.
		order(customerRef, txnDate, refNumber, itemRef, quantity, rate, amount, balanceRemaining, desc, arAccountRef,
			classRef, billedDate, dueDate, paid, linkedTxns);
	}

	/** A charge has no lines, and ChargeQueryRq no IncludeLineItems. */
	@Override
	String queryCloseTag() {
		// Removes only that exact text. If the inherited closing tag lacks it, or spells it
		// differently, the string comes back unchanged. Anything else in the inherited tag is
		// kept.
		return super.queryCloseTag().replace("<IncludeLineItems>true</IncludeLineItems>", "");
	}

	/**
	 * The customer ref is used directly as an inherited field, while the A/R account further down
	 * goes through inherited accessors instead.
	 */
	public String getCustomerId() { return customerRef.getListId(); }
	public void setCustomerId(String value) throws QbwcException { customerRef.setListId(value); }
	public String getCustomerName() { return customerRef.getFullName(); }
	public void setCustomerName(String value) throws QbwcException { customerRef.setFullName(value); }
	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getRefNumber() { return refNumber.getValue(); }
	public void setRefNumber(String value) throws QbwcException { refNumber.setValue(value); }
	public String getItemId() { return itemRef.getListId(); }
	public void setItemId(String value) throws QbwcException { itemRef.setListId(value); }
	public String getItemName() { return itemRef.getFullName(); }
	public void setItemName(String value) throws QbwcException { itemRef.setFullName(value); }
	public String getQuantity() { return quantity.getValue(); }
	public void setQuantity(String value) throws QbwcException { quantity.setValue(value); }
	public String getRate() { return rate.getValue(); }
	public void setRate(String value) throws QbwcException { rate.setValue(value); }
	public String getAmount() { return amount.getAmount(); }
	/**
	 * The amount, unlike the balance remaining, can be set, and it goes through
	 * AmountField.setAmount.
	 */
	public void setAmount(String value) throws QbwcException { amount.setAmount(value); }
	public String getBalanceRemaining() { return balanceRemaining.getAmount(); }
	public String getDescription() { return desc.getValue(); }
	public void setDescription(String value) throws QbwcException { desc.setValue(value); }
	public String getARAccountId() { return getArAccountListId(); }
	public void setARAccountId(String value) throws QbwcException { setArAccountListId(value); }
	public String getARAccountName() { return getArAccountFullName(); }
	public void setARAccountName(String value) throws QbwcException { setArAccountFullName(value); }
	public String getClassId() { return classRef.getListId(); }
	public void setClassId(String value) throws QbwcException { classRef.setListId(value); }
	public String getClassName() { return classRef.getFullName(); }
	public void setClassName(String value) throws QbwcException { classRef.setFullName(value); }
	public String getBilledDate() { return billedDate.getValue(); }
	public void setBilledDate(String value) throws QbwcException { billedDate.setValue(value); }
	public String getDueDate() { return dueDate.getValue(); }
	public void setDueDate(String value) throws QbwcException { dueDate.setValue(value); }
	public boolean isPaid() { return paid.getValue(); }
	/** The LinkedTxn elements of the last answer; never sent. */
	public Vector getLinkedTxns() { return items(linkedTxns); }
}

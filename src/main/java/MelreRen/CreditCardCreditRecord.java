/*
 * Wraps one credit card credit as a record whose typed getters and setters each hand off to a
 * field object. The field objects are built in defineFields. Account and payee are references read
 * and written by list ID or full name. Date, reference number and memo are plain strings. Expense
 * and item lines are held as element lists.
 */
package MelreRen;

import java.util.Vector;

/**
 * requestProcessor is set only when the argument has the right type; otherwise it stays unset.
 * <p>The core of inqb.Cccredit: a credit card credit, with its expense and item lines. A credit
 * card charge (RequestEngine) has the same fields, and a check (CheckConnector) these and two
 * more.</p>
 */
public class CreditCardCreditRecord extends RecordBase {
	/**
	 * All of these fields stay null until defineFields runs, so any getter or setter called before
	 * then throws a NullPointerException.
	 */
	RefField accountRef;
	RefField payeeRef;
	StringField txnDate;
	StringField refNumber;
	AmountField amount;
	StringField memo;
	ElementList expenses;
	ElementList lineItems;

	// Constructors
	public CreditCardCreditRecord(Object requestProcessor, Object parent) {
		super(parent);
		if (requestProcessor instanceof ExternalRequestProcessor)
			this.requestProcessor = (ExternalRequestProcessor)requestProcessor;
	}


	// Methods
	@Override
	String typeName() {
		return "CreditCardCredit";
	}

	@Override
	protected void defineFields() {
		// The base fields are defined first, before this record adds its own.
		super.defineFields();
		accountRef = new RefField(this, "", "Account", "AccountRef", 0, 1, 2);
		payeeRef = new RefField(this, "", "Payee", "PayeeEntityRef", 1, 1, 2);
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		refNumber = new StringField(this, "", "RefNumber", "RefNumber", 1, 1, 2);
		amount = new AmountField(this, "", "Amount", "Amount", 2, 2, 2);
		memo = new StringField(this, "", "Memo", "Memo", 1, 1, 2);
		// The two line lists take their element classes, ExpenseLineData and StandardItemImpl,
		// which are passed along to lineList.
		expenses = lineList("Expenses", "ExpenseLine", ExpenseLineData.class, 1, 1);
		lineItems = lineList("LineItems", "ItemLine", StandardItemImpl.class, 1, 1);
		// This call puts amount ahead of refNumber, which differs from the order in which the
		// fields are created above.
		order(accountRef, payeeRef, txnDate, amount, refNumber, memo, expenses, lineItems);
	}

	public String getAccountId() { return accountRef.getListId(); }
	public void setAccountId(String value) throws QbwcException { accountRef.setListId(value); }
	public String getAccountName() { return accountRef.getFullName(); }
	public void setAccountName(String value) throws QbwcException { accountRef.setFullName(value); }
	public String getPayeeId() { return payeeRef.getListId(); }
	public void setPayeeId(String value) throws QbwcException { payeeRef.setListId(value); }
	public String getPayeeName() { return payeeRef.getFullName(); }
	public void setPayeeName(String value) throws QbwcException { payeeRef.setFullName(value); }
	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getRefNumber() { return refNumber.getValue(); }
	public void setRefNumber(String value) throws QbwcException { refNumber.setValue(value); }
	/**
	 * Amount has a getter but no setter, so this class gives callers no way to change it.
	 */
	public String getAmount() { return amount.getAmount(); }
	public String getMemo() { return memo.getValue(); }
	public void setMemo(String value) throws QbwcException { memo.setValue(value); }
	/**
	 * Both line lists are returned through items(...) rather than as the ElementList fields
	 * themselves.
	 */
	public Vector getExpenses() { return items(expenses); }
	public Vector getLineItems() { return items(lineItems); }
}

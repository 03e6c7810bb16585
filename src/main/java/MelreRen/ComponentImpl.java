/*
 * Models a bill payment whose kind is switched by paymentMethod: the value picks the request type
 * name and which fields are ordered for writing. setPaymentMethod and loadRet both change it and
 * reorder the fields, so a payment loaded from QuickBooks takes the kind of the returned node.
 * Applied bills are AppliedToData lines, and the payee's address is built only when the whole
 * aggregate is asked for.
 */
package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Billpayment: a payment of bills, by check (BillPaymentCheck) or by credit card
 * (BillPaymentCreditCard) as PaymentMethod says. The bills paid are its AppliedTo lines. Get
 * asks for the kind that PaymentMethod names; a returned payment sets PaymentMethod.
 */
public class ComponentImpl extends RecordBase {

	/** 0 by check, 1 by credit card. */
	private int paymentMethod;
	private RefField payeeRef;
	private RefField apAccountRef;
	private StringField txnDate;
	private RefField bankAccountRef;
	private RefField creditCardRef;
	private BoolField isToBePrinted;
	private StringField refNumber;
	private StringField memo;
	private AmountField amount;
	private AddressCore address;
	private ElementList appliedTo;

	public ComponentImpl(Object sink, Object owner) {
		super(owner);
		// A sink that is not an ExternalRequestProcessor is ignored.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		// Any value other than 1, including the default 0, names the check kind.
		return paymentMethod == 1 ? "BillPaymentCreditCard" : "BillPaymentCheck";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		payeeRef = new RefField(this, "", "Payee", "PayeeEntityRef", 0, 2, 2);
		apAccountRef = new RefField(this, "", "APAccount", "APAccountRef", 1, 2, 2);
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		bankAccountRef = new RefField(this, "", "BankAccount", "BankAccountRef", 0, 1, 2);
		creditCardRef = new RefField(this, "", "CreditCard", "CreditCardAccountRef", 0, 1, 2);
		isToBePrinted = new BoolField(this, false, "IsToBePrinted", "IsToBePrinted", 1, 1, 2);
		refNumber = new StringField(this, "", "RefNumber", "RefNumber", 1, 1, 2);
		memo = new StringField(this, "", "Memo", "Memo", 1, 1, 2);
		amount = new AmountField(this, "", "Amount", "Amount", 2, 2, 2);
		// Returned only: the payee's address as printed on the check.
		address = new AddressCore(null, this) {
			@Override
			String buildXml() throws QbwcException {
				// Outside MODE_ALL this writes nothing, so the address never enters a request.
				// getAddress still returns it, because it builds through getAggregate in MODE_ALL.
				return buildMode == MODE_ALL ? super.buildXml() : "";
			}
		};
		appliedTo = lineList("AppliedTo", "AppliedToTxn", AppliedToData.class, 1, 1);
		// Runs last, after every field it orders has been created.
		orderFields();
	}

	/**
	 * Puts in the fields of the payment method, so that only they are written and required.
	 */
	private void orderFields() {
		// The credit card order leaves out bankAccountRef, isToBePrinted and address, and the
		// check order leaves out creditCardRef.
		if (paymentMethod == 1) order(payeeRef, apAccountRef, txnDate, creditCardRef, refNumber, memo, amount, appliedTo);
		else order(payeeRef, apAccountRef, txnDate, bankAccountRef, isToBePrinted, refNumber, memo, amount, address, appliedTo);
	}

	/**
	 * A returned payment sets the payment method from its type.
	 */
	@Override
	void loadRet(XmlNode ret) throws QbwcException {
		// Any node name starting with BillPaymentCreditCard gives 1, so BillPaymentCreditCardRet
		// gives 1 and BillPaymentCheckRet gives 0. This runs before super.loadRet, so the field
		// order is already that of the returned kind.
		setPaymentMethod(ret.getName().startsWith("BillPaymentCreditCard") ? 1 : 0);
		super.loadRet(ret);
	}

	public int getPaymentMethod() { return paymentMethod; }

	public void setPaymentMethod(int value) throws QbwcException {
		// The check comes before the assignment, so a rejected value such as 2 leaves the method
		// and the field order unchanged.
		if (value != 0 && value != 1) throw new QbwcFatalException(104, "Illegal value " + value + " for PaymentMethod.");
		paymentMethod = value;
		// Reordering on every set keeps the written fields in step with typeName.
		orderFields();
	}

	public String getPayeeId() { return payeeRef.getListId(); }
	public void setPayeeId(String value) throws QbwcException { payeeRef.setListId(value); }
	public String getPayeeName() { return payeeRef.getFullName(); }
	public void setPayeeName(String value) throws QbwcException { payeeRef.setFullName(value); }
	public String getAPAccountId() { return apAccountRef.getListId(); }
	public void setAPAccountId(String value) throws QbwcException { apAccountRef.setListId(value); }
	public String getAPAccountName() { return apAccountRef.getFullName(); }
	public void setAPAccountName(String value) throws QbwcException { apAccountRef.setFullName(value); }
	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getBankAccountId() { return bankAccountRef.getListId(); }
	public void setBankAccountId(String value) throws QbwcException { bankAccountRef.setListId(value); }
	public String getBankAccountName() { return bankAccountRef.getFullName(); }
	public void setBankAccountName(String value) throws QbwcException { bankAccountRef.setFullName(value); }
	public String getCreditCardId() { return creditCardRef.getListId(); }
	public void setCreditCardId(String value) throws QbwcException { creditCardRef.setListId(value); }
	public String getCreditCardName() { return creditCardRef.getFullName(); }
	public void setCreditCardName(String value) throws QbwcException { creditCardRef.setFullName(value); }
	public boolean isToBePrinted() { return isToBePrinted.getValue(); }
	public void setIsToBePrinted(boolean value) throws QbwcException { isToBePrinted.setValue(value); }
	public String getRefNumber() { return refNumber.getValue(); }
	public void setRefNumber(String value) throws QbwcException { refNumber.setValue(value); }
	public String getMemo() { return memo.getValue(); }
	public void setMemo(String value) throws QbwcException { memo.setValue(value); }
	/**
	 * Amount is read-only here; there is no setter.
	 */
	public String getAmount() { return amount.getAmount(); }
	public String getAddress() { return address.getAggregate(); }
	public Vector getAppliedTo() { return items(appliedTo); }
}

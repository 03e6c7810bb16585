/*
 * Describes one transaction that a payment is applied to, as a ListItemElement whose fields are
 * registered with add in declaration order. buildXml only chooses the Add or Mod suffix from the
 * build mode and leaves the rest of the writing to ListItemElement. SetCredit is a nested
 * container that holds the credit memo id and the applied amount.
 */
package MelreRen;

/**
 * One transaction that a payment applies to (AppliedToTxn of ReceivePayment and BillPayment):
 * written as AppliedToTxnAdd in an add request and, whole once changed, as AppliedToTxnMod in a
 * modify request. Its type, date, RefNumber, balance and amount come only from QuickBooks.
 */
public class AppliedToData extends ListItemElement {

	/**
	 * TxnID is the only field here with a fifth argument of 0; every other field passes 1 or 2.
	 */
	private final StringField txnId = (StringField)add(new StringField(this, "", "RefId", "TxnID", 0, 1, 2));
	/**
	 * The five fields from TxnType to Amount pass 2 and 2 and have getters but no setters.
	 */
	private final StringField txnType = (StringField)add(new StringField(this, "", "TxnType", "TxnType", 2, 2, 2));
	private final StringField txnDate = (StringField)add(new StringField(this, "", "TxnDate", "TxnDate", 2, 2, 2));
	private final StringField refNumber = (StringField)add(new StringField(this, "", "RefNumber", "RefNumber", 2, 2, 2));
	private final AmountField balanceRemaining = (AmountField)add(new AmountField(this, "", "BalanceRemaining", "BalanceRemaining", 2, 2, 2));
	private final AmountField amount = (AmountField)add(new AmountField(this, "", "Amount", "Amount", 2, 2, 2));
	private final AmountField paymentAmount = (AmountField)add(new AmountField(this, "", "PaymentAmount", "PaymentAmount", 1, 1, 2));
	/**
	 * SetCredit is added to this element, and the two fields below are added to SetCredit rather
	 * than here, so they sit inside it even though their parent argument is still this.
	 */
	private final ContainerElement setCredit = (ContainerElement)add(new ContainerElement(this, "SetCredit", "SetCredit", 1, 1, 2));
	private final StringField creditTxnId = (StringField)setCredit.add(new StringField(this, "", "CreditMemoId", "CreditTxnID", 1, 1, 2));
	private final AmountField appliedAmount = (AmountField)setCredit.add(new AmountField(this, "", "CreditAppliedAmount", "AppliedAmount", 1, 1, 2));
	private final AmountField discountAmount = (AmountField)add(new AmountField(this, "", "DiscountAmount", "DiscountAmount", 1, 1, 2));
	private final RefField discountAccountRef = (RefField)add(new RefField(this, "", "DiscountAccount", "DiscountAccountRef", 1, 1, 2));

	public AppliedToData() {
		// The tag set here is fixed; the Add or Mod ending is appended on each build.
		setTagName("AppliedToTxn");
	}

	@Override
	String buildXml() throws QbwcException {
		// suffixText is set anew on every build, before super.buildXml runs. MODE_MOD gives
		// AppliedToTxnMod, and any other mode, add included, gives AppliedToTxnAdd.
		suffixText = buildMode == MODE_MOD ? "Mod" : "Add";
		return super.buildXml();
	}

	public String getRefId() { return txnId.getValue(); }
	public void setRefId(String value) throws QbwcException { txnId.setValue(value); }
	public String getTxnType() { return txnType.getValue(); }
	public String getTxnDate() { return txnDate.getValue(); }
	public String getRefNumber() { return refNumber.getValue(); }
	public String getBalanceRemaining() { return balanceRemaining.getAmount(); }
	public String getAmount() { return amount.getAmount(); }
	public String getPaymentAmount() { return paymentAmount.getAmount(); }
	public void setPaymentAmount(String value) throws QbwcException { paymentAmount.setAmount(value); }
	public String getCreditMemoId() { return creditTxnId.getValue(); }
	public void setCreditMemoId(String value) throws QbwcException { creditTxnId.setValue(value); }
	public String getCreditAppliedAmount() { return appliedAmount.getAmount(); }
	public void setCreditAppliedAmount(String value) throws QbwcException { appliedAmount.setAmount(value); }
	public String getDiscountAmount() { return discountAmount.getAmount(); }
	public void setDiscountAmount(String value) throws QbwcException { discountAmount.setAmount(value); }
	public String getDiscountAccountId() { return discountAccountRef.getListId(); }
	public void setDiscountAccountId(String value) throws QbwcException { discountAccountRef.setListId(value); }
	public String getDiscountAccountName() { return discountAccountRef.getFullName(); }
	public void setDiscountAccountName(String value) throws QbwcException { discountAccountRef.setFullName(value); }
}

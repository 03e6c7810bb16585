/*
 * Defines one deposit line. The constructor passes the tag to init. onInit creates the payment,
 * check and payment method fields, then uses setChildren to fix one sequence that mixes them with
 * the inherited line fields. Each setter calls prepareForChange before it writes its field.
 */
package MelreRen;

/**
 * A deposit line (DepositLineAdd/Mod/Ret): a payment to deposit (PaymentTxnID) or a deposit from
 * an account. RefId is the TxnID of the deposited transaction, as returned.
 */
public class DepositLineData extends OrderLineBase {

	private StringField refId;
	private StringField paymentTxnId;
	private StringField paymentTxnLineId;
	private StringField checkNumber;
	private RefField paymentMethodRef;

	public DepositLineData() {
		super.init("DepositLine", 1, 1, 2);
	}

	@Override
	protected void onInit() {
		// Runs first because setChildren below also lists inherited fields such as txnLineId,
		// entityRef and amount, and these must be in place by then.
		super.onInit();
		refId = new StringField(this, "", "RefId", "TxnID", 2, 2, 2);
		paymentTxnId = new StringField(this, "", "PaymentId", "PaymentTxnID", 1, 1, 2);
		paymentTxnLineId = new StringField(this, "", "PaymentLineId", "PaymentTxnLineID", 1, 1, 2);
		checkNumber = new StringField(this, "", "CheckNumber", "CheckNumber", 1, 1, 2);
		paymentMethodRef = new RefField(this, "", "PaymentMethod", "PaymentMethodRef", 1, 1, 2);
		// Own and inherited children are mixed in one sequence here, so a new field must be placed
		// here too.
		setChildren(refId, txnLineId, paymentTxnId, paymentTxnLineId, entityRef, accountRef, memo, checkNumber,
			paymentMethodRef, classRef, amount);
	}

	public String getRefId() { return refId.getValue(); }
	public String getPaymentId() { return paymentTxnId.getValue(); }
	/**
	 * Every setter calls prepareForChange before changing its field. A new setter should keep that
	 * order.
	 */
	public void setPaymentId(String value) throws QbwcException { prepareForChange(); paymentTxnId.setValue(value); }
	public String getPaymentLineId() { return paymentTxnLineId.getValue(); }
	public void setPaymentLineId(String value) throws QbwcException { prepareForChange(); paymentTxnLineId.setValue(value); }
	public String getCheckNumber() { return checkNumber.getValue(); }
	public void setCheckNumber(String value) throws QbwcException { prepareForChange(); checkNumber.setValue(value); }
	public String getPaymentMethodId() { return paymentMethodRef.getListId(); }
	public void setPaymentMethodId(String value) throws QbwcException { prepareForChange(); paymentMethodRef.setListId(value); }
	public String getPaymentMethodName() { return paymentMethodRef.getFullName(); }
	public void setPaymentMethodName(String value) throws QbwcException { prepareForChange(); paymentMethodRef.setFullName(value); }
}

package MelreRen;

/**
 * The core of inqb.Check: a check written from a bank account. It has the fields of a credit
 * card credit, with RefNumber before the date, and the payee's Address and IsToBePrinted.
 */
public class CheckConnector extends CreditCardCreditRecord {

	private AddressCore address;
	private BoolField isToBePrinted;

	public CheckConnector(Object sink, Object owner) {
		super(sink, owner);
	}

	@Override
	String typeName() {
		return "Check";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		address = address("Address");
		// The integer arguments follow the same pattern as the fields defined in the base class.
		isToBePrinted = new BoolField(this, false, "IsToBePrinted", "IsToBePrinted", 1, 1, 2);
		// This is the order the check's fields are written in. RefNumber comes before TxnDate, and
		// Address and IsToBePrinted sit between Memo and the lines.
		order(accountRef, payeeRef, refNumber, txnDate, amount, memo, address, isToBePrinted, expenses, lineItems);
	}

	public String getAddress() { return address.getAggregate(); }
	public void setAddress(String value) throws QbwcException { address.setAggregate(value); }
	public boolean isIsToBePrinted() { return isToBePrinted.getValue(); }
	public void setIsToBePrinted(boolean value) throws QbwcException { isToBePrinted.setValue(value); }
}

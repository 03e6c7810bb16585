package MelreRen;

/**
 * The core of inqb.Cccharge: a credit card charge. It has the fields of a credit card credit.
 */
public class RequestEngine extends CreditCardCreditRecord {

	public RequestEngine(Object sink, Object owner) {
		super(sink, owner);
	}

	@Override
	String typeName() {
		// Only the type name differs from a credit card credit, so every request and answer tag
		// starts with CreditCardCharge.
		return "CreditCardCharge";
	}
}

package MelreRen;

/**
 * requestProcessor is set only when the argument has the right type; otherwise it stays unset.
 */
public class CreditCardCreditRecord extends RecordBase {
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
}

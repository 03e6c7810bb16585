package MelreRen;

/**
 * A money amount, kept as the text QuickBooks writes.
 */
class AmountField extends StringField {

	AmountField(Object parent, String defaultValue, String name, String tag, int minOccurs, int maxOccurs, int type) {
		super(parent, defaultValue, name, tag, minOccurs, maxOccurs, type);
	}

	String getAmount() {
		// There is no parsing or rounding: the amount is the field's text exactly as it was set or
		// read.
		return getValue();
	}

	void setAmount(String value) throws QbwcException {
		setValue(value);
	}
}

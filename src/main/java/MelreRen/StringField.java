/*
 * Holds one text value of a record, along with its default and an optional length cap that
 * setValue enforces.
 */
package MelreRen;

/**
 * A text field; a maximum length above 0 is enforced on set.
 */
class StringField extends ValueField {

	/**
	 * 0 means no cap. The seven-argument constructor passes 0.
	 */
	final int maxLength;

	StringField(Object parent, String defaultValue, String name, String tag, int minOccurs, int maxOccurs, int type) {
		this(parent, defaultValue, name, tag, minOccurs, maxOccurs, type, 0);
	}

	StringField(Object parent, String defaultValue, String name, String tag, int minOccurs, int maxOccurs, int type, int maxLength) {
		super(parent, 0, name, tag, minOccurs, maxOccurs, type);
		this.maxLength = maxLength;
		defaultText = defaultValue;
		valueText = defaultValue;
	}

	String getValue() {
		return valueText;
	}

	void setValue(String value) throws QbwcException {
		// A null value skips the length check and goes straight to setText. A value exactly
		// maxLength long is accepted; one more character throws.
		if (value != null && maxLength > 0 && value.length() > maxLength)
			throw new QbwcFatalException(106, "The value of " + name + " is longer than " + maxLength + " characters.");
		setText(value, true);
	}
}

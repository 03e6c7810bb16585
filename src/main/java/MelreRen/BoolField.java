/*
 * Stores a boolean as the index of a ValueField: 1 for true and 0 for false.
 */
package MelreRen;

/**
 * A true/false field.
 */
class BoolField extends ValueField {

	BoolField(Object parent, boolean defaultValue, String name, String tag, int minOccurs, int maxOccurs, int type) {
		super(parent, defaultValue ? 1 : 0, name, tag, minOccurs, maxOccurs, type);
	}

	boolean getValue() {
		return selectedIndex != 0;
	}

	void setValue(boolean value) throws QbwcException {
		setIndex(value ? 1 : 0);
	}

	@Override
	String getDisplayValue() {
		// An unset field shows an empty string; a set field shows "true" or "false".
		return nodeState == 1 ? String.valueOf(getValue()) : "";
	}

	@Override
	void setValueFromString(String value) throws QbwcException {
		// After trimming, "true" in any case or "1" gives true; anything else, for example "yes",
		// gives false.
		selectedIndex = value.trim().equalsIgnoreCase("true") || value.trim().equals("1") ? 1 : 0;
	}
}

/*
 * Keeps a whole number in the selectedIndex slot it inherits, so getInt, setInt and
 * setValueFromString all share that slot.
 */
package MelreRen;

/**
 * A whole-number field.
 */
class IntField extends ValueField {

	IntField(Object parent, int defaultValue, String name, String tag, int minOccurs, int maxOccurs, int type) {
		super(parent, defaultValue, name, tag, minOccurs, maxOccurs, type);
	}

	int getInt() {
		return selectedIndex;
	}

	void setInt(int value) throws QbwcException {
		setIndex(value);
	}

	@Override
	String getDisplayValue() {
		// Gives empty text unless nodeState is 1, so an int that was never stored does not show as
		// "0".
		return nodeState == 1 ? String.valueOf(selectedIndex) : "";
	}

	@Override
	void setValueFromString(String value) throws QbwcException {
		try {
			// Trims before parsing: " 42 " stores 42, while "4.5" or "" throws QbwcFatalException
			// 104 naming the tag.
			selectedIndex = Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e) {
			throw new QbwcFatalException(104, "Illegal value " + value + " for integer field " + getTagName());
		}
	}
}

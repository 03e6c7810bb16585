package MelreRen;

/**
 * A field that holds a value shown as text. Numeric fields keep their value as selectedIndex;
 * defaultValue is the value a numeric field starts with.
 */
class ValueField extends BasicElement {

	int selectedIndex;
	int initialIndex;

	ValueField(Object parent, int defaultValue, String name, String tag, int minOccurs, int maxOccurs, int type) {
		super(parent, name, tag, minOccurs, maxOccurs, type);
		selectedIndex = defaultValue;
		initialIndex = defaultValue;
	}

	void setSpecified(boolean specified) {
		nodeState = specified ? 1 : 0;
	}

	/**
	 * Stores a numeric value; a new value marks the field modified.
	 */
	void setIndexValue(int value) {
		if (value != selectedIndex) dirty = true;
		selectedIndex = value;
	}

	/**
	 * Sets a numeric value. Setting the starting value on a field that holds nothing changes
	 * nothing.
	 */
	void setIndex(int value) throws QbwcException {
		// While initializing, the value becomes both the current and the starting value, and the
		// field stays unspecified.
		if (initializing()) {
			selectedIndex = initialIndex = value;
			nodeState = 0;
			return;
		}
		// An unspecified field given its starting value stays unspecified and unmodified.
		if (nodeState == 0 && value == initialIndex) return;
		// A field that becomes specified is marked modified even when the value equals
		// selectedIndex.
		if (nodeState == 0) dirty = true;
		setSpecified(true);
		setIndexValue(value);
	}

	@Override
	void clear() {
		super.clear();
		// Clearing restores the starting value, not zero.
		selectedIndex = initialIndex;
	}

	@Override
	void copyFrom(QbElement other) {
		super.copyFrom(other);
		selectedIndex = ((ValueField)other).selectedIndex;
	}
}

package MelreRen;

/**
 * A text element, optionally written only for a range of qbXML versions.
 */
class StringElement extends BasicElement {

	/**
	 * The default also becomes the current value, so a new element reads as its default.
	 */
	StringElement(Object owner, String defaultValue, String name, String tag, int minOccurs, int maxOccurs, int type) {
		super(owner, name, tag, minOccurs, maxOccurs, type);
		defaultText = defaultValue;
		valueText = defaultValue;
	}
}

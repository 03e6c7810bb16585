package MelreRen;

/**
 * An element that holds one text value, written as &lt;Tag&gt;value&lt;/Tag&gt; with the value
 * escaped.
 */
class BasicElement extends QbElement {

	/**
	 * An empty bound means no bound.
	 */
	String minVersion = "";
	String maxVersion = "";

	BasicElement() {
	}

	BasicElement(Object owner, String name, String tag, int minOccurs, int maxOccurs, int type) {
		this.owner = owner;
		this.name = name;
		setTagName(tag);
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		this.type = type;
	}

	void setMinVersion(String version) {
		minVersion = version;
	}

	void setMaxVersion(String version) {
		maxVersion = version;
	}

	/**
	 * Sets the text; a change marks the element modified only when asked to.
	 */
	void setText(String text, boolean markModified) {
		if (text == null) text = "";
		if (initializing()) {
			valueText = defaultText = text;
			nodeState = 0;
			return;
		}
		// Setting the current text still counts as a change while the element is unset, so a
		// default that is set on purpose gets written. Empty text on an unset element is no
		// change.
		boolean changed = !text.equals(valueText) || (nodeState == 0 && text.length() > 0);
		valueText = text;
		// Empty text unsets the element, so hasValue turns false.
		nodeState = text.length() > 0 ? 1 : 0;
		if (changed && markModified) dirty = true;
	}

	String getText() {
		return valueText;
	}

	/**
	 * The text that the element writes.
	 */
	String getDisplayValue() {
		return valueText;
	}

	/**
	 * Takes the text of a parsed element.
	 */
	void setValueFromString(String value) throws QbwcException {
		valueText = value;
	}

	@Override
	boolean hasValue() {
		return nodeState == 1 && getDisplayValue().length() > 0;
	}

	/**
	 * False when the request's qbXML version is outside the element's versions.
	 */
	boolean inVersion() {
		// With no String version, or with one that is not a number, the element is kept. Example:
		// a version of "13.0" with minVersion "14.0" drops the element.
		if (!(context instanceof String) || ((String)context).length() == 0) return true;
		try {
			double version = Double.parseDouble((String)context);
			if (minVersion.length() > 0 && version < Double.parseDouble(minVersion)) return false;
			if (maxVersion.length() > 0 && version > Double.parseDouble(maxVersion)) return false;
		}
		catch (NumberFormatException e) {
			return true;
		}
		return true;
	}

	String toXmlElement() {
		return "<" + getTagName() + ">" + TextCodec.encode(TextCodec.XML, getDisplayValue()) + "</" + getTagName() + ">";
	}

	@Override
	String buildXml() throws QbwcException {
		if (!inVersion()) return "";
		boolean write;
		// A modify writes a changed field even when it is empty, as <Tag></Tag>.
		if (buildMode == MODE_ADD) write = minOccurs != 2 && hasValue();
		else if (buildMode == MODE_MOD) write = maxOccurs != 2 && dirty;
		else write = hasValue();
		return write ? toXmlElement() : "";
	}

	@Override
	void load(XmlNode node) throws QbwcException {
		setValueFromString(node.getText());
		nodeState = 1;
		dirty = false;
	}

	@Override
	void clear() {
		// The default text comes back unset, so it is not written until it is set again.
		valueText = defaultText;
		nodeState = 0;
		dirty = false;
	}

	@Override
	void copyFrom(QbElement other) {
		valueText = other.valueText;
		nodeState = other.nodeState;
		dirty = other.dirty;
	}
}

package MelreRen;

/**
 * One element of a qbXML aggregate. Every element knows its tag, builds its qbXML from what it
 * holds, loads itself from a parsed element, and tracks whether a setter changed it since it was
 * last loaded.
 * <p>The three numbers that every element takes say where it is written:</p>
 * <ul><li>minOccurs: 0 required in an add request, 1 optional, 2 never written in an add;</li>
 * <li>maxOccurs: 1 written in a modify request when changed, 2 never written in a modify;</li>
 * <li>type: the kind of element, kept as given.</li></ul>
 */
abstract class QbElement implements Cloneable {

	/** Builds the add form: everything the element holds. */
	static final int MODE_ADD = 1;
	/** Builds the modify form: only what a setter changed. */
	static final int MODE_MOD = 2;
	/** Builds the whole aggregate, as the Aggregate property shows it. */
	static final int MODE_ALL = 7;

	Object owner;
	String name = "";
	private String tagName = "";
	int minOccurs = 1;
	int maxOccurs = 1;
	int type = 2;
	/** 0: the element holds no value; 1: it holds one. */
	int nodeState = 0;
	/** True when a setter changed the element since it was last loaded. */
	boolean dirty = false;
	/**
	 * build() sets the mode before every buildXml. A direct buildXml call uses whatever mode was
	 * set last.
	 */
	int buildMode = MODE_ALL;
	String valueText = "";
	String defaultText = "";
	String prefixText = "";
	String suffixText = "";
	/** The qbXML version of the request being built, when one is given. */
	Object context = null;

	void setTagName(String tag) {
		tagName = tag;
	}

	String getTagName() {
		return tagName;
	}

	void setContext(Object context) {
		this.context = context;
	}

	/**
	 * The element's qbXML in the current build mode; "" when it writes nothing.
	 */
	abstract String buildXml() throws QbwcException;

	/**
	 * Takes the values of a parsed element; the element is then unchanged.
	 */
	abstract void load(XmlNode node) throws QbwcException;

	/**
	 * Drops every value.
	 */
	abstract void clear();

	/**
	 * Takes every value and state of another element of the same shape.
	 */
	abstract void copyFrom(QbElement other);

	abstract boolean hasValue();

	/**
	 * True when a parsed element of this name belongs to this element.
	 */
	boolean accepts(String nodeName) {
		// The match is exact and case-sensitive.
		return getTagName().equals(nodeName);
	}

	boolean hasModifiedChild() {
		return dirty;
	}

	boolean hasUnsetChild() {
		return dirty;
	}

	/**
	 * True while the component that owns this element gives it its starting values: a value set
	 * then is the element's default, which is read back but never written.
	 */
	boolean initializing() {
		// The check walks up the owner chain to a RequestBase or an AddressCore. A null owner
		// gives false.
		if (owner instanceof RequestBase) return ((RequestBase)owner).isInitializing();
		if (owner instanceof AddressCore) return ((AddressCore)owner).initializing;
		// The owner != this test keeps a self-owned element from recursing forever.
		return owner instanceof QbElement && owner != this && ((QbElement)owner).initializing();
	}

	/**
	 * Builds the element in the given mode.
	 */
	String build(int mode) throws QbwcException {
		buildMode = mode;
		return buildXml();
	}

	/**
	 * Throws when the element is required in an add request and holds nothing.
	 */
	void checkRequired() throws QbwcException {
		// Only minOccurs 0 is checked. Optional and add-never elements may be empty.
		if (minOccurs == 0 && !hasValue())
			throw new QbwcFatalException(110, "The required property " + name + " (" + tagName + ") has not been set.");
	}

	/**
	 * Parses the text as XML and loads this element from its root.
	 */
	void parseXml(String xml) throws QbwcException {
		XmlParser parser = new XmlParser();
		parser.parse(xml);
		// Clearing first keeps values that are absent from the new XML from surviving the earlier
		// load.
		clear();
		load(parser.getCurrent());
	}
}

package MelreRen;

import java.util.Vector;

/**
 * An aggregate: an element whose qbXML is made of its children, written in the order of
 * children[]. Its tag is written as prefixText + tag + suffixText, so "InvoiceLine" with the
 * suffix "Add" gives &lt;InvoiceLineAdd&gt;.
 */
class ContainerElement extends QbElement {

	QbElement[] children = new QbElement[0];
	int childCount = 0;

	ContainerElement() {
	}

	ContainerElement(Object owner, String name, String desc, int minOccurs, int maxOccurs, int type) {
		this.owner = owner;
		this.name = name;
		setTagName(name);
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		this.type = type;
		nodeState = 1;
	}

	@Override
	void setContext(Object context) {
		super.setContext(context);
		// The context is handed down to every child present at this time.
		for (int i = 0; i < childCount; i++) children[i].setContext(context);
	}

	/**
	 * The children's qbXML in the current build mode.
	 */
	String buildChildren() throws QbwcException {
		StringBuilder inner = new StringBuilder();
		for (int i = 0; i < childCount; i++) {
			// Each child is given the container's context just before it is built. A child added
			// after setContext still builds with it.
			children[i].context = context;
			inner.append(children[i].build(buildMode));
		}
		return inner.toString();
	}

	@Override
	String buildXml() throws QbwcException {
		String inner = buildChildren();
		// With no child output, no tag is written at all, so an aggregate with nothing to send is
		// left out of the request.
		if (inner.length() == 0) return "";
		String tag = prefixText + getTagName() + suffixText;
		return "<" + tag + ">" + inner + "</" + tag + ">";
	}

	@Override
	void load(XmlNode node) throws QbwcException {
		Vector kids = node.getChildren();
		for (Object o : kids) {
			XmlNode kid = (XmlNode)o;
			// Each node goes to the first child that accepts its name, and only to that one. Nodes
			// no child accepts are skipped.
			for (int i = 0; i < childCount; i++) {
				if (children[i].accepts(kid.getName())) {
					children[i].load(kid);
					break;
				}
			}
		}
		// Loaded values are not counted as changes.
		dirty = false;
	}

	@Override
	void clear() {
		for (int i = 0; i < childCount; i++) children[i].clear();
		dirty = false;
	}

	@Override
	void copyFrom(QbElement other) {
		ContainerElement source = (ContainerElement)other;
		// Children are copied pair by pair up to the shorter count, which assumes both sides share
		// one layout.
		for (int i = 0; i < childCount && i < source.childCount; i++) children[i].copyFrom(source.children[i]);
		dirty = source.dirty;
	}

	@Override
	boolean hasValue() {
		for (int i = 0; i < childCount; i++) if (children[i].hasValue()) return true;
		return false;
	}

	@Override
	boolean hasModifiedChild() {
		for (int i = 0; i < childCount; i++) if (children[i].hasModifiedChild()) return true;
		return false;
	}

	@Override
	boolean hasUnsetChild() {
		for (int i = 0; i < childCount; i++) if (children[i].hasUnsetChild()) return true;
		return false;
	}

	/**
	 * The whole aggregate, as built from every value held.
	 */
	String getAggregate() throws QbwcException {
		return build(MODE_ALL);
	}

	/**
	 * Takes the values of an aggregate whatever its root tag; they count as set by the caller, so
	 * the next modify request writes them.
	 */
	void setAggregate(String xml) throws QbwcException {
		// A null or blank value clears the aggregate. It is marked changed only if something was
		// held before, so clearing an empty aggregate writes nothing.
		if (xml == null || xml.trim().length() == 0) {
			boolean held = hasValue();
			clear();
			dirty = held;
			return;
		}
		parseXml(xml);
		markChanged();
	}

	/**
	 * Marks every held value as set by the caller.
	 */
	void markChanged() {
		for (int i = 0; i < childCount; i++) {
			// Nested containers are marked through their own leaves. A leaf is marked only when it
			// holds a value, so empty leaves stay unwritten.
			if (children[i] instanceof ContainerElement) ((ContainerElement)children[i]).markChanged();
			else if (children[i].hasValue()) children[i].dirty = true;
		}
	}

	/**
	 * Adds a child at the end of children[].
	 */
	QbElement add(QbElement child) {
		// The array grows eight slots at a time: 0, then 8, then 16.
		if (childCount == children.length) {
			QbElement[] grown = new QbElement[childCount + 8];
			System.arraycopy(children, 0, grown, 0, childCount);
			children = grown;
		}
		children[childCount++] = child;
		return child;
	}

	/**
	 * A copy that shares no element with this one, made through the class's own constructor.
	 */
	@Override
	public Object clone() {
		try {
			// The class needs a constructor with no arguments, which rebuilds its own children.
			// Without one, the reflective call fails and ends in fatal error 107.
			ContainerElement copy = getClass().getDeclaredConstructor().newInstance();
			copy.setTagName(getTagName());
			copy.prefixText = prefixText;
			copy.suffixText = suffixText;
			copy.copyFrom(this);
			return copy;
		}
		catch (ReflectiveOperationException e) {
			throw new QbwcFatalException(107, "Cannot copy " + getClass().getName() + ": " + QbwcException.describe(e));
		}
	}
}

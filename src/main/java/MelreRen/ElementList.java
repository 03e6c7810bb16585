package MelreRen;

import java.util.Vector;

/**
 * A repeated element: items holds one element per occurrence, each written with the list's tag,
 * and all of them inside the container tag when one is given. A parsed element named tag,
 * tag + "Ret", tag + "Add" or tag + "Mod" becomes a new item.
 * <p>A list of transaction lines, or of aggregates that QuickBooks takes whole (ListItemElement),
 * is written whole in a modify request once any item changed, was added or was removed, because
 * QuickBooks drops the items that a modify request leaves out; other lists write only the items
 * that changed.</p>
 */
class ElementList extends QbElement {

	Vector items = null;
	final String container;
	/** True for transaction lines and lists of ListItemElement. */
	boolean wholeList = false;
	/** The items as they were loaded. */
	private Vector loaded = new Vector();

	ElementList(Object owner, String name, String caption, String container, String tag, int minOccurs, int maxOccurs, int type) {
		this.owner = owner;
		this.name = name;
		this.container = container;
		setTagName(tag);
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		this.type = type;
		items = new Vector();
	}

	Object getOwner() {
		return owner;
	}

	/**
	 * A new empty item, for an occurrence being parsed.
	 */
	QbElement newItem() {
		// Always builds a StringElement that carries the list's owner, occurrence bounds and type.
		return new StringElement(owner, "", name, getTagName(), minOccurs, maxOccurs, type);
	}

	/**
	 * Adds one occurrence that holds the text.
	 */
	public void addString(String data) {
		StringElement entry = new StringElement(owner, "", name, getTagName(), minOccurs, maxOccurs, type);
		entry.setText(data, true);
		items.add(entry);
	}

	@Override
	boolean accepts(String nodeName) {
		String tag = getTagName();
		return nodeName.equals(tag) || nodeName.equals(tag + "Ret") || nodeName.equals(tag + "Add") || nodeName.equals(tag + "Mod");
	}

	private boolean changedSinceLoad() {
		// A different count or order of items counts as a change before any single item is
		// checked.
		if (!items.equals(loaded)) return true;
		for (Object o : items) if (((QbElement)o).hasModifiedChild()) return true;
		return false;
	}

	@Override
	String buildXml() throws QbwcException {
		if (items == null) return "";
		// When minOccurs is 2, the list is never written in an add request.
		if (buildMode == MODE_ADD && minOccurs == 2) return "";
		// When maxOccurs is 2, the list is never written in a modify request. A whole list that is
		// unchanged since load is left out as well.
		if (buildMode == MODE_MOD && (maxOccurs == 2 || (wholeList && !changedSinceLoad()))) return "";
		StringBuilder sb = new StringBuilder();
		for (Object o : items) {
			QbElement item = (QbElement)o;
			// Every item is retagged and given the list's context before it is built, so items
			// added from outside still write under the list's tag.
			item.setTagName(getTagName());
			item.context = context;
			sb.append(item.build(buildMode));
		}
		// The container is skipped when nothing was written, so an empty list never writes an
		// empty container.
		if (sb.length() == 0 || container == null || container.length() == 0) return sb.toString();
		return "<" + container + ">" + sb + "</" + container + ">";
	}

	@Override
	void load(XmlNode node) throws QbwcException {
		QbElement item = newItem();
		item.load(node);
		item.setTagName(getTagName());
		items.add(item);
		// Also recorded in loaded, so a list fresh from an answer counts as unchanged.
		loaded.add(item);
	}

	@Override
	void clear() {
		if (items != null) items.clear();
		// Both vectors are emptied, so a cleared list equals its loaded state.
		loaded.clear();
	}

	@Override
	void copyFrom(QbElement other) {
		// Only the text of each item is copied, into new StringElements that are not in loaded. A
		// non-empty copy therefore counts as changed. The items of other must be BasicElements.
		clear();
		for (Object o : ((ElementList)other).items) {
			addString(((BasicElement)o).getText());
		}
	}

	@Override
	boolean hasValue() {
		return items != null && !items.isEmpty();
	}

	@Override
	boolean hasModifiedChild() {
		if (items == null) return false;
		for (Object o : items) if (((QbElement)o).hasModifiedChild()) return true;
		return false;
	}
}

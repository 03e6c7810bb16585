/*
 * Holds a reference as a container with two string children, ListID and then FullName, which the
 * accessors read and write. Only FullName receives the default value, so ListID starts empty.
 * buildXml may leave the reference out, depending on the build mode.
 */
package MelreRen;

/**
 * A reference to a list object, written as &lt;XxxRef&gt; holding its ListID and its FullName.
 */
class RefField extends ContainerElement {

	final StringField listId;
	final StringField fullName;

	RefField(Object parent, String defaultValue, String name, String tag, int minOccurs, int maxOccurs, int type) {
		super(parent, tag, name, minOccurs, maxOccurs, type);
		this.name = name;
		listId = (StringField)add(new StringField(parent, "", name + "Id", "ListID", 1, 1, type));
		fullName = (StringField)add(new StringField(parent, defaultValue, name + "Name", "FullName", 1, 1, type));
	}

	String getListId() {
		return listId.getValue();
	}

	void setListId(String value) throws QbwcException {
		listId.setValue(value);
	}

	String getFullName() {
		return fullName.getValue();
	}

	void setFullName(String value) throws QbwcException {
		fullName.setValue(value);
	}

	@Override
	String buildXml() throws QbwcException {
		// With a minOccurs of 2 the reference is left out of add requests, and with a maxOccurs of
		// 2 it is left out of modify requests. Otherwise the base class writes it.
		if (buildMode == MODE_ADD && minOccurs == 2) return "";
		if (buildMode == MODE_MOD && maxOccurs == 2) return "";
		return super.buildXml();
	}
}

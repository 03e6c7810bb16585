package MelreRen;

/**
 * One line of an item group (ItemGroupLine): an item and its quantity. The line has no id, so a
 * modify request writes it whole: QuickBooks replaces the group's lines with those it is given.
 */
public class ItemLineData extends ContainerElement {

	/**
	 * itemRef must stay the first field added, because ItemCore's ItemLines retags children[0].
	 */
	private final RefField itemRef = (RefField)add(new RefField(null, "", "Item", "ItemRef", 1, 1, 2));
	private final StringField quantity = (StringField)add(new StringField(null, "", "Quantity", "Quantity", 1, 1, 2));

	public ItemLineData() {
		setTagName("ItemGroupLine");
	}

	@Override
	String buildXml() throws QbwcException {
		int saved = buildMode;
		// A modify is built as MODE_ALL so every field of the line is written. finally restores
		// the caller's mode even when the build throws.
		if (buildMode == MODE_MOD) buildMode = MODE_ALL;
		try {
			return super.buildXml();
		}
		finally {
			buildMode = saved;
		}
	}

	public String getItemId() { return itemRef.getListId(); }
	public void setItemId(String value) throws QbwcException { itemRef.setListId(value); }
	public String getItemName() { return itemRef.getFullName(); }
	public void setItemName(String value) throws QbwcException { itemRef.setFullName(value); }
	public String getQuantity() { return quantity.getValue(); }
	public void setQuantity(String value) throws QbwcException { quantity.setValue(value); }
}

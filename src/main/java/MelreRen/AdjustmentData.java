package MelreRen;

/**
 * One line of an inventory adjustment (InventoryAdjustmentLine). An add request writes the item
 * and, inside QuantityAdjustment, its new quantity or quantity difference; once a new value is
 * set, ValueAdjustment holds them with the new value. QuickBooks returns the line id and the
 * quantity and value differences; ValueDifference is read-only.
 */
public class AdjustmentData extends ContainerElement {

	private final StringField txnLineId = (StringField)add(new StringField(this, "", "LineId", "TxnLineID", 2, 1, 2));
	private final RefField itemRef = (RefField)add(new RefField(this, "", "Item", "ItemRef", 0, 1, 2));
	private final StringField newQuantity = (StringField)add(new StringField(this, "", "NewQuantity", "NewQuantity", 1, 1, 2));
	private final StringField quantityDifference = (StringField)add(new StringField(this, "", "QuantityDifference", "QuantityDifference", 1, 1, 2));
	private final AmountField newValue = (AmountField)add(new AmountField(this, "", "NewValue", "NewValue", 1, 1, 2));
	private final AmountField valueDifference = (AmountField)add(new AmountField(this, "", "ValueDifference", "ValueDifference", 2, 2, 2));

	public AdjustmentData() {
		setTagName("InventoryAdjustmentLine");
	}

	/**
	 * Written as XxxLineAdd (an adjustment is never modified).
	 */
	@Override
	String buildXml() throws QbwcException {
		int mode = buildMode;
		// Both quantities are written side by side; each one adds nothing when it has no value to
		// write.
		String quantities = newQuantity.build(mode) + quantityDifference.build(mode);
		// Example: NewQuantity 5 with NewValue 100.00 gives
		// <ValueAdjustment><NewQuantity>5</NewQuantity><NewValue>100.00</NewValue></ValueAdjustment>.
		// Without NewValue it gives
		// <QuantityAdjustment><NewQuantity>5</NewQuantity></QuantityAdjustment>. With neither, no
		// wrapper is written.
		String adjustment = newValue.hasValue() ? "<ValueAdjustment>" + quantities + newValue.build(mode) + "</ValueAdjustment>"
			: quantities.length() > 0 ? "<QuantityAdjustment>" + quantities + "</QuantityAdjustment>" : "";
		String inner = txnLineId.build(mode) + itemRef.build(mode) + adjustment + valueDifference.build(mode);
		// A line with nothing to write adds no element, rather than an empty XxxLineAdd.
		if (inner.length() == 0) return "";
		// The suffix is Add in every build mode.
		String tag = getTagName() + "Add";
		return "<" + tag + ">" + inner + "</" + tag + ">";
	}

	/**
	 * Takes the quantities both from the line itself (a returned line) and from its
	 * QuantityAdjustment or ValueAdjustment (an added line).
	 */
	@Override
	void load(XmlNode node) throws QbwcException {
		super.load(node);
		// Only the two wrapper children get a second load, as if each were the line itself.
		for (Object o : node.getChildren()) {
			XmlNode kid = (XmlNode)o;
			if (kid.getName().equals("QuantityAdjustment") || kid.getName().equals("ValueAdjustment")) super.load(kid);
		}
	}

	public String getLineId() { return txnLineId.getValue(); }
	public void setLineId(String value) throws QbwcException { txnLineId.setValue(value); }
	public String getItemId() { return itemRef.getListId(); }
	public void setItemId(String value) throws QbwcException { itemRef.setListId(value); }
	public String getItemName() { return itemRef.getFullName(); }
	public void setItemName(String value) throws QbwcException { itemRef.setFullName(value); }
	public String getNewQuantity() { return newQuantity.getValue(); }
	public void setNewQuantity(String value) throws QbwcException { newQuantity.setValue(value); }
	public String getQuantityDifference() { return quantityDifference.getValue(); }
	public void setQuantityDifference(String value) throws QbwcException { quantityDifference.setValue(value); }
	public String getNewValue() { return newValue.getAmount(); }
	public void setNewValue(String value) throws QbwcException { newValue.setAmount(value); }
	public String getValueDifference() { return valueDifference.getAmount(); }
}

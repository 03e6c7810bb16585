/*
 * Holds one item's entry in a per-item price level, with its ItemRef, price and adjustment fields
 * registered through add as the object is built; its setters change the fields directly, with no
 * prepareForChange step as order lines have.
 */
package MelreRen;

/**
 * The price of one item in a per-item price level (PriceLevelPerItem): a custom price, a custom
 * price percent, or a percentage adjustment relative to the standard price, the cost or the
 * current custom price (inqb.PriceLevelItem's a* values).
 */
public class PriceLevelItemImpl extends ListItemElement {

	/**
	 * ItemRef is the only field here that is required in an add (minOccurs 0); the other fields
	 * are optional.
	 */
	private final RefField itemRef = (RefField)add(new RefField(this, "", "Item", "ItemRef", 0, 1, 2));
	private final AmountField customPrice = (AmountField)add(new AmountField(this, "", "CustomPrice", "CustomPrice", 1, 1, 2));
	private final StringField customPricePercent = (StringField)add(new StringField(this, "", "CustomPricePercent", "CustomPricePercent", 1, 1, 2));
	private final StringField adjustPercentage = (StringField)add(new StringField(this, "", "AdjustPercentage", "AdjustPercentage", 1, 1, 2));
	private final EnumField adjustRelativeTo = (EnumField)add(new EnumField(this, 0, "AdjustRelativeTo", "AdjustRelativeTo", 1, 1, 2, 3));

	public PriceLevelItemImpl() {
		setTagName("PriceLevelPerItem");
		// Field initializers run before the constructor body, so adjustRelativeTo already exists
		// here; the names get indexes 1 to 3, and 0 stays the unset starting value.
		adjustRelativeTo.setValue("StandardPrice", 1);
		adjustRelativeTo.setValue("Cost", 2);
		adjustRelativeTo.setValue("CurrentCustomPrice", 3);
	}

	public String getItemId() { return itemRef.getListId(); }
	public void setItemId(String value) throws QbwcException { itemRef.setListId(value); }
	public String getItemName() { return itemRef.getFullName(); }
	public void setItemName(String value) throws QbwcException { itemRef.setFullName(value); }
	public String getCustomPrice() { return customPrice.getAmount(); }
	public void setCustomPrice(String value) throws QbwcException { customPrice.setAmount(value); }
	public String getCustomPricePercent() { return customPricePercent.getValue(); }
	public void setCustomPricePercent(String value) throws QbwcException { customPricePercent.setValue(value); }
	public String getAdjustPercentage() { return adjustPercentage.getValue(); }
	public void setAdjustPercentage(String value) throws QbwcException { adjustPercentage.setValue(value); }
	/**
	 * Returns 0 when unset, or the index bound in the constructor: 1 StandardPrice, 2 Cost, 3
	 * CurrentCustomPrice.
	 */
	public int getAdjustRelativeTo() { return adjustRelativeTo.selectedIndex; }
	public void setAdjustRelativeTo(int value) throws QbwcException { adjustRelativeTo.setIndex(value); }
}

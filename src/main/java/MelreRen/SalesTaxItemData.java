package MelreRen;

/**
 * One sales tax item of a sales tax group item (ItemSalesTaxRef). A modify request writes the
 * reference whole, since QuickBooks replaces the group's items with those the request names.
 */
public class SalesTaxItemData extends RefField {

	public SalesTaxItemData() {
		// With the name "ItemSalesTax", the children are ItemSalesTaxId and ItemSalesTaxName.
		super(null, "", "ItemSalesTax", "ItemSalesTaxRef", 1, 1, 2);
	}

	@Override
	String buildXml() throws QbwcException {
		if (buildMode != MODE_MOD) return super.buildXml();
		// Built as an add, so the modify rules never drop the reference. The finally block
		// restores modify mode even when building throws.
		buildMode = MODE_ADD;
		try {
			return super.buildXml();
		}
		finally {
			buildMode = MODE_MOD;
		}
	}

	public String getItemId() { return getListId(); }
	public void setItemId(String value) throws QbwcException { setListId(value); }
	public String getItemName() { return getFullName(); }
	public void setItemName(String value) throws QbwcException { setFullName(value); }
}

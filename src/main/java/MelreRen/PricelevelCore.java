package MelreRen;

/**
 * The core of inqb.Pricelevel: a QuickBooks price level. PriceLevelType says what the level
 * writes besides its name: a fixed-percentage level its PriceLevelFixedPercentage, a per-item
 * level its items (PriceLevelPerItem, PriceLevelItemImpl); with the type unspecified it writes
 * whichever it holds. QuickBooks returns the type, it is never written.
 */
public class PricelevelCore extends RecordBase {

	private StringField name;
	private BoolField isActive;
	private EnumField priceLevelType;
	private StringField fixedPercentage;
	private ElementList items;

	public PricelevelCore(Object sink, Object owner) {
		super(owner);
		// Any other sink, null included, leaves requestProcessor as the base constructor set it.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "PriceLevel";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		// Name is required in an add request.
		name = new StringField(this, "", "PriceLevelName", "Name", 0, 1, 2, 31);
		isActive = new BoolField(this, true, "IsActive", "IsActive", 1, 1, 2);
		// minOccurs and maxOccurs are both 2, so the type is read only and never written.
		priceLevelType = new EnumField(this, 0, "PriceLevelType", "PriceLevelType", 2, 2, 2, 2);
		priceLevelType.setValue("FixedPercentage", 1);
		priceLevelType.setValue("PerItem", 2);
		fixedPercentage = new StringField(this, "", "FixedPercentage", "PriceLevelFixedPercentage", 1, 1, 2) {
			@Override
			String buildXml() throws QbwcException {
				// The percentage is skipped only for a PerItem level. With the type unspecified
				// (0), both the percentage and the items can be written.
				return priceLevelType.selectedIndex == 2 ? "" : super.buildXml();
			}
		};
		items = new ElementList(this, "Items", "", "", "PriceLevelPerItem", 1, 1, 2) {
			@Override
			QbElement newItem() {
				return new PriceLevelItemImpl();
			}

			@Override
			String buildXml() throws QbwcException {
				// The items are skipped only for a FixedPercentage level.
				return priceLevelType.selectedIndex == 1 ? "" : super.buildXml();
			}
		};
		items.wholeList = true;
		// qbXML elements must appear in schema sequence, so this order is the write order.
		order(name, isActive, priceLevelType, fixedPercentage, items);
	}

	public String getPriceLevelName() { return name.getValue(); }
	public void setPriceLevelName(String value) throws QbwcException { name.setValue(value); }
	public boolean isIsActive() { return isActive.getValue(); }
	public void setIsActive(boolean value) throws QbwcException { isActive.setValue(value); }
	/** 0 unspecified, 1 FixedPercentage, 2 PerItem. */
	public int getPriceLevelType() { return priceLevelType.selectedIndex; }
	/**
	 * Setting the type only changes which of fixedPercentage and items is written.
	 */
	public void setPriceLevelType(int value) throws QbwcException { priceLevelType.setIndex(value); }
	public String getFixedPercentage() { return fixedPercentage.getValue(); }
	public void setFixedPercentage(String value) throws QbwcException { fixedPercentage.setValue(value); }

	/** The items of a per-item level, as PriceLevelItemImpl. */
	public java.util.Vector getItems() { return items(items); }
}

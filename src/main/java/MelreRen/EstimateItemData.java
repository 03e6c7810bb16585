/*
 * Builds an estimate line as an order line with two extra markup fields. The constructor passes
 * the line tag to the base init, onInit creates the markup fields after the inherited ones and
 * fixes the child sequence, and each markup setter calls prepareForChange before it writes.
 */
package MelreRen;

/**
 * An estimate line (EstimateLineAdd/Mod/Ret), with its markup rate.
 */
public class EstimateItemData extends OrderLineBase {

	private StringField markupRate;
	private StringField markupRatePercent;

	public EstimateItemData() {
		super.init("EstimateLine", 1, 1, 2);
	}

	@Override
	protected void onInit() {
		super.onInit();
		markupRate = new StringField(this, "", "MarkupRate", "MarkupRate", 1, 1, 2);
		markupRatePercent = new StringField(this, "", "MarkupRatePercent", "MarkupRatePercent", 1, 1, 2);
		// The markup fields sit after overrideItemAccountRef and before other1 and other2. A new
		// field must be listed here as well as created above.
		setChildren(txnLineId, groupRef, itemRef, desc, quantity, unitOfMeasure, overrideUomSetRef, rate, ratePercent,
			priceLevelRef, classRef, amount, inventorySiteRef, inventorySiteLocationRef, serviceDate, salesTaxCodeRef,
			overrideItemAccountRef, markupRate, markupRatePercent, other1, other2);
	}

	public String getMarkupRate() { return markupRate.getValue(); }
	/**
	 * prepareForChange runs before the value is stored, so whatever it prepares is done before the
	 * field changes.
	 */
	public void setMarkupRate(String value) throws QbwcException { prepareForChange(); markupRate.setValue(value); }
	public String getMarkupRatePercent() { return markupRatePercent.getValue(); }
	public void setMarkupRatePercent(String value) throws QbwcException { prepareForChange(); markupRatePercent.setValue(value); }
}

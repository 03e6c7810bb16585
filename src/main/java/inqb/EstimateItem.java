package inqb;

import MelreRen.ComponentException;
import MelreRen.EstimateItemData;

/**
 * Wraps an EstimateItemData core and exposes its fields as strings, turning each
 * ComponentException from a setter into an InQBException.
 */
public class EstimateItem implements Cloneable {

	/**
	 * Every public accessor goes through this core, so it must be non-null before any getter or
	 * setter runs.
	 */
	private EstimateItemData core = null;

	/**
	 * Starts with a fresh, empty core for building a new item line.
	 */
	public EstimateItem() {
		core = new EstimateItemData();
	}

	/**
	 * Wraps an existing core without copying it, so changes made through this item also show in
	 * the list or record that holds the same core.
	 */
	EstimateItem(EstimateItemData val) {
		core = val;
	}

	/**
	 * Lets the list classes in this package reach the wrapped data when storing items.
	 */
	EstimateItemData getCore() {
		return core;
	}

	/**
	* The id that identifies the item line.
	*/
	public String getLineId() {
		return this.core.getLineId();
	}

	/**
	* The id that identifies the item line.
	*/
	public void setLineId(String value) throws InQBException {
		// Any rejection by the core reaches callers as an InQBException carrying the core's error
		// code.
		try {
			this.core.setLineId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The aggregate of the item.
	*/
	public String getAggregate() {
		return this.core.getAggregate();
	}

	/**
	* The aggregate of the item.
	*/
	public void setAggregate(String value) throws InQBException {
		try {
			this.core.setAggregate(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The name of the item.
	*/
	public String getItemName() {
		return this.core.getItemName();
	}

	/**
	* The name of the item.
	*/
	public void setItemName(String value) throws InQBException {
		try {
			this.core.setItemName(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The id of the item.
	*/
	public String getItemId() {
		return this.core.getItemId();
	}

	/**
	* The id of the item.
	*/
	public void setItemId(String value) throws InQBException {
		try {
			this.core.setItemId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The description of the item.
	*/
	public String getDescription() {
		return this.core.getDescription();
	}

	/**
	* The description of the item.
	*/
	public void setDescription(String value) throws InQBException {
		try {
			this.core.setDescription(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The item quantity.
	*/
	public String getQuantity() {
		return this.core.getQuantity();
	}

	/**
	* The item quantity.
	*/
	public void setQuantity(String value) throws InQBException {
		try {
			// Quantity is passed as text, so any numeric check is left to the core, and a rejected
			// value comes back as an InQBException.
			this.core.setQuantity(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The item unit of measure.
	*/
	public String getUnitOfMeasure() {
		return this.core.getUnitOfMeasure();
	}

	/**
	* The item unit of measure.
	*/
	public void setUnitOfMeasure(String value) throws InQBException {
		try {
			this.core.setUnitOfMeasure(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The item rate.
	*/
	public String getRate() {
		return this.core.getRate();
	}

	/**
	* The item rate.
	*/
	public void setRate(String value) throws InQBException {
		try {
			// Rate is kept as text, and the core decides whether the value is accepted.
			this.core.setRate(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The item rate percent.
	*/
	public String getRatePercent() {
		return this.core.getRatePercent();
	}

	/**
	* The item rate percent.
	*/
	public void setRatePercent(String value) throws InQBException {
		try {
			this.core.setRatePercent(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The name of the class associated with the item.
	*/
	public String getClassName() {
		return this.core.getClassName();
	}

	/**
	* The name of the class associated with the item.
	*/
	public void setClassName(String value) throws InQBException {
		try {
			this.core.setClassName(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The id of the class associated with the item.
	*/
	public String getClassId() {
		return this.core.getClassId();
	}

	/**
	* The id of the class associated with the item.
	*/
	public void setClassId(String value) throws InQBException {
		try {
			this.core.setClassId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The item amount.
	*/
	public String getAmount() {
		return this.core.getAmount();
	}

	/**
	* The item amount.
	*/
	public void setAmount(String value) throws InQBException {
		try {
			this.core.setAmount(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The service date of the item.
	*/
	public String getServiceDate() {
		return this.core.getServiceDate();
	}

	/**
	* The service date of the item.
	*/
	public void setServiceDate(String value) throws InQBException {
		try {
			this.core.setServiceDate(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The name of the tax code that applies to the item.
	*/
	public String getTaxCodeName() {
		return this.core.getTaxCodeName();
	}

	/**
	* The name of the tax code that applies to the item.
	*/
	public void setTaxCodeName(String value) throws InQBException {
		try {
			this.core.setTaxCodeName(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The id of the tax code that applies to the item.
	*/
	public String getTaxCodeId() {
		return this.core.getTaxCodeId();
	}

	/**
	* The id of the tax code that applies to the item.
	*/
	public void setTaxCodeId(String value) throws InQBException {
		try {
			this.core.setTaxCodeId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The name of the override account.
	*/
	public String getOverrideAccountName() {
		return this.core.getOverrideAccountName();
	}

	/**
	* The name of the override account.
	*/
	public void setOverrideAccountName(String value) throws InQBException {
		try {
			this.core.setOverrideAccountName(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The id of the override account.
	*/
	public String getOverrideAccountId() {
		return this.core.getOverrideAccountId();
	}

	/**
	* The id of the override account.
	*/
	public void setOverrideAccountId(String value) throws InQBException {
		try {
			this.core.setOverrideAccountId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The first of two other fields.
	*/
	public String getOther1() {
		return this.core.getOther1();
	}

	/**
	* The first of two other fields.
	*/
	public void setOther1(String value) throws InQBException {
		try {
			this.core.setOther1(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The second of two other fields.
	*/
	public String getOther2() {
		return this.core.getOther2();
	}

	/**
	* The second of two other fields.
	*/
	public void setOther2(String value) throws InQBException {
		try {
			this.core.setOther2(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The name of the grouping associated with the item.
	*/
	public String getGroupName() {
		return this.core.getGroupName();
	}

	/**
	* The name of the grouping associated with the item.
	*/
	public void setGroupName(String value) throws InQBException {
		try {
			this.core.setGroupName(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The Id of the grouping associated with the item.
	*/
	public String getGroupId() {
		return this.core.getGroupId();
	}

	/**
	* The Id of the grouping associated with the item.
	*/
	public void setGroupId(String value) throws InQBException {
		try {
			this.core.setGroupId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The item markup rate.
	*/
	public String getMarkupRate() {
		return this.core.getMarkupRate();
	}

	/**
	* The item markup rate.
	*/
	public void setMarkupRate(String value) throws InQBException {
		try {
			this.core.setMarkupRate(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The item markup rate percent.
	*/
	public String getMarkupRatePercent() {
		return this.core.getMarkupRatePercent();
	}

	/**
	* The item markup rate percent.
	*/
	public void setMarkupRatePercent(String value) throws InQBException {
		try {
			this.core.setMarkupRatePercent(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	 * Clones the core, so the copy can be edited without touching this item.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The result shares no core with this item, which lets lists store copies rather than the
		// caller's objects.
		return new EstimateItem((EstimateItemData)core.clone());
	}

}

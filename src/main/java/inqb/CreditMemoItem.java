package inqb;

import MelreRen.ComponentException;
import MelreRen.LineItemData;

/**
 * Line item of a credit memo, backed by a LineItemData. All values travel as strings, including
 * quantity, rate, percent, amount and date. Nothing is parsed or checked here, so any format rule
 * belongs to the delegate.
 */
public class CreditMemoItem implements java.lang.Cloneable {

    /* member data */
    private LineItemData delegate;

    /**
     * Starts with a fresh, empty LineItemData owned only by this item.
     */
    public CreditMemoItem() {
	super();
	delegate = new LineItemData();
    }

    /**
     * Wraps the given data without copying it. Edits made through this item change that same
     * object, which a list may also hold.
     */
    CreditMemoItem(LineItemData dl) {
	super();
	delegate = dl;
    }

    LineItemData getDelegate() {
	return delegate;
    }

    /** @return a reference identifier for the line */
    public String getLineId( ) {
	return delegate.getLineId();
    }

    /** @param id a reference identifier for the line
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setLineId( String id) throws InQBException {
	// Every setter follows this pattern. The delegate's ComponentException is rethrown as
	// InQBException, so callers handle a single exception type, and the cause is passed along with
	// it.
	try {
	    delegate.setLineId(id);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return amount Item aggregate information */
    public String getAggregate( ) {
	return delegate.getAggregate();
    }

    /** @param name amount Item aggregate information
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setAggregate(String name) throws InQBException {
	try {
	    // Stores the aggregate as given. No link to the amount or rate fields is kept in this
	    // class.
	    delegate.setAggregate(name);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the product, consulting or time name
     * for the item */
    public String getItemName( ) {
	return delegate.getItemName();
    }

    /** @param name the product, consulting or time name
     * for the item
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setItemName(String name) throws InQBException {
	try {
	    // Name and XMLID are separate fields. Setting the name here does not change or clear the
	    // id, and the same holds for the price level, class, tax code, override account and group
	    // pairs.
	    delegate.setItemName(name);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the product, consulting or time XMLID
     * for the item */
    public String getItemId( ) {
	return delegate.getItemId();
    }

    /** @param id the product, consulting or time XMLID
     * for the item
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setItemId(String id) throws InQBException {
	try {
	    // Sets only the id. Any name already set stays as it was.
	    delegate.setItemId(id);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return an item description */
    public String getDescription( ) {
	return delegate.getDescription();
    }

    /** @param descr an item description
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setDescription(String descr) throws InQBException {
	try {
	    delegate.setDescription(descr);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return a numeric quantity */
    public String getQuantity( ) {
	return delegate.getQuantity();
    }

    /** @param qty a numeric quantity
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setQuantity(String qty) throws InQBException {
	try {
	    // The quantity is handed on as text. A value such as "2.5" is not converted or rounded in
	    // this class.
	    delegate.setQuantity(qty);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the unit of measure */
    public String getUnitOfMeasure( ) {
	return delegate.getUnitOfMeasure();
    }

    /** @param unit the unit of measure
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setUnitOfMeasure(String unit) throws InQBException {
	try {
	    delegate.setUnitOfMeasure(unit);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return amount for one unit of the product, consulting time or other */
    public String getRate( ) {
	return delegate.getRate();
    }

    /** @param rate amount for one unit of the product, consulting time or other 
	@exception InQBException if the data would
	not be valid as a QBXML document */
    public void setRate(String rate) throws InQBException {
	try {
	    // The rate is stored independently of the rate percent. This class never checks whether
	    // both are set at once.
	    delegate.setRate(rate);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the percentage the product, consulting time or other will be marked up */
    public String getRatePercent( ) {
	return delegate.getRatePercent();
    }

    /** @param rate the percentage the product, consulting time or other will be marked up 
	@exception InQBException if the data would
	not be valid as a QBXML document */
    public void setRatePercent(String rate) throws InQBException {
	try {
	    // The percent is passed as text, for example "10" for a ten percent markup. Any sign or
	    // range rule comes from the delegate.
	    delegate.setRatePercent(rate);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the name of the predefined price level */
    public String getPriceLevelName( ) {
	return delegate.getPriceLevelName();
    }

    /** @param name the name of the predefined price level 
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setPriceLevelName(String name) throws InQBException {
	try {
	    delegate.setPriceLevelName(name);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the XMLID of the predefined price level */
    public String getPriceLevelId( ) {
	return delegate.getPriceLevelId();
    }

    /** @param id the XMLID of the predefined price level 
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setPriceLevelId(String id) throws InQBException {
	try {
	    delegate.setPriceLevelId(id);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the user-defined class related to 
     * a transaction line item */
    public String getClassName( ) {
	return delegate.getClassName();
    }

    /** @param name the user-defined class related to 
     * a transaction line item 
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setClassName(String name) throws InQBException {
	try {
	    delegate.setClassName(name);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the XMLID for the user-defined
	class related to a transaction line item */
    public String getClassId( ) {
	return delegate.getClassId();
    }

    /** @param id the XMLID for the user-defined
	class related to a transaction line item 
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setClassId(String id) throws InQBException {
	try {
	    delegate.setClassId(id);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return Total amount of the line item. If NoTaxable is true,
     * this is prior to tax being added. If NoTaxable is false, 
     * this is after tax has been added. */
    public String getAmount( ) {
	return delegate.getAmount();
    }

    /** @param amt  Total amount of the line item. If NoTaxable is true,
     * this is prior to tax being added. If NoTaxable is false, 
     * this is after tax has been added. 
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setAmount(String amt) throws InQBException {
	try {
	    // The amount is not computed from the quantity and rate here, so it can disagree with them
	    // unless the caller keeps them in step.
	    delegate.setAmount(amt);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return Date service provided */
    public String getServiceDate( ) {
	return delegate.getServiceDate();
    }

    /** @param date Date service provided 
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setServiceDate(String date) throws InQBException {
	try {
	    // The date string is passed through unchanged. Its format is enforced only by the
	    // delegate.
	    delegate.setServiceDate(date);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return The tax code applied to the line item */
    public String getTaxCodeName( ) {
	return delegate.getTaxCodeName();
    }

    /** @param name The tax code applied to the line item 
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setTaxCodeName(String name) throws InQBException {
	try {
	    delegate.setTaxCodeName(name);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the XMLID for The tax code applied to the line item */
    public String getTaxCodeId( ) {
	return delegate.getTaxCodeId();
    }

    /** @param id the XMLID for The tax code applied to the line item 
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setTaxCodeId(String id) throws InQBException {
	try {
	    delegate.setTaxCodeId(id);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the name for the override account.
     * The amount of the line item is posted to this account, overriding the default. */
    public String getOverrideAccountName( ) {
	return delegate.getOverrideAccountName();
    }

    /** @param name the name for the override account.
     * The amount of the line item is posted to this account, overriding the default. 
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setOverrideAccountName(String name) throws InQBException {
	try {
	    delegate.setOverrideAccountName(name);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the XMLID for the override account.
     * The amount of the line item is posted to this account, overriding the default.
     */
    public String getOverrideAccountId( ) {
	return delegate.getOverrideAccountId();
    }

    /** @param id the XMLID for the override account.
     * The amount of the line item is posted to this account, overriding the default. 
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setOverrideAccountId(String id) throws InQBException {
	try {
	    delegate.setOverrideAccountId(id);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return One field that is available for custom data. */
    public String getOther1( ) {
	return delegate.getOther1();
    }

    /** @param other One field that is available for custom data.
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setOther1(String other) throws InQBException {
	try {
	    // The two custom fields are independent. Setting one leaves the other untouched.
	    delegate.setOther1(other);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return One field that is available for custom data. */
    public String getOther2( ) {
	return delegate.getOther2();
    }

    /** @param other One field that is available for custom data.
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setOther2(String other) throws InQBException {
	try {
	    delegate.setOther2(other);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the name for the group. */
    public String getGroupName( ) {
	return delegate.getGroupName();
    }

    /** @param name the name for the group.
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setGroupName(String name) throws InQBException {
	try {
	    delegate.setGroupName(name);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /** @return the XMLID for the group. */
    public String getGroupId( ) {
	return delegate.getGroupId();
    }

    /** @param id the XMLID for the group.
     * @exception InQBException if the data would
     * not be valid as a QBXML document */
    public void setGroupId(String id) throws InQBException {
	try {
	    delegate.setGroupId(id);
	} catch (ComponentException x) {
	    throw new InQBException(x);
	}
    }

    /**
     * Clones the delegate, so the copy can be edited without affecting the original item or any
     * list that holds it.
     */
    public Object clone() throws CloneNotSupportedException {
	return new CreditMemoItem((LineItemData) delegate.clone());
    }

}

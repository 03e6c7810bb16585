/*
 * Represents one line item by delegating every property to a backing MelreRen.StandardItemImpl
 * kept in itemImpl, its only state. Getters read from that object, and setters write to it,
 * turning ComponentException into InQBException. The public constructor makes a new backing
 * object. The package-private one wraps an existing one for StandardItemList without copying.
 * clone wraps a clone of the backing object, and four bs constants numbered 0 to 3 follow at the
 * end.
 */
package inqb;

public class StandardItem implements java.lang.Cloneable {
    /**
     * Creates its own empty backing object, independent of any list.
     */
    public StandardItem() {
        itemImpl = new MelreRen.StandardItemImpl();
    }

    /**
     * Keeps the given backing object by reference. StandardItemList.wrap relies on this, so edits
     * through the wrapper change the stored list element. A null here would make every getter and
     * setter throw NullPointerException.
     */
    StandardItem(MelreRen.StandardItemImpl itemImpl) {
        this.itemImpl = itemImpl;
    }

    /**
     * Package-private; StandardItemList.unwrap uses it to get the live backing object, not a copy.
     */
    MelreRen.StandardItemImpl getItemImpl() {
        return itemImpl;
    }

    /**
     * Getters return the backing value as is and throw no checked exception.
     */
    public String getLineId() {
        return itemImpl.getLineId();
    }

    /**
     * Every setter passes its value unchanged and converts ComponentException to InQBException,
     * keeping its message and error code. Any validation belongs to the backing object.
     */
    public void setLineId(String pLineId) throws InQBException {
        // Only the delegate call is guarded. With no state of its own, the wrapper has nothing to
        // undo when the backing setter fails.
        try {
            itemImpl.setLineId(pLineId);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getAggregate() {
        return itemImpl.getAggregate();
    }

    public void setAggregate(String pAggregate) throws InQBException {
        try {
            itemImpl.setAggregate(pAggregate);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getItemName() {
        return itemImpl.getItemName();
    }

    public void setItemName(String pItemName) throws InQBException {
        try {
            itemImpl.setItemName(pItemName);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getItemId() {
        return itemImpl.getItemId();
    }

    public void setItemId(String pItemId) throws InQBException {
        try {
            itemImpl.setItemId(pItemId);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getDescription() {
        return itemImpl.getDescription();
    }

    public void setDescription(String pDescription) throws InQBException {
        try {
            itemImpl.setDescription(pDescription);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Quantity, cost and amount are strings. No numeric parsing happens here, and nothing checks
     * that amount equals quantity times cost, so any such rule lives in the backing object.
     */
    public String getQuantity() {
        return itemImpl.getQuantity();
    }

    public void setQuantity(String pQuantity) throws InQBException {
        try {
            itemImpl.setQuantity(pQuantity);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getUnitOfMeasure() {
        return itemImpl.getUnitOfMeasure();
    }

    public void setUnitOfMeasure(String pUnitOfMeasure) throws InQBException {
        try {
            itemImpl.setUnitOfMeasure(pUnitOfMeasure);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getCost() {
        return itemImpl.getCost();
    }

    public void setCost(String pCost) throws InQBException {
        try {
            itemImpl.setCost(pCost);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getAmount() {
        return itemImpl.getAmount();
    }

    public void setAmount(String pAmount) throws InQBException {
        try {
            itemImpl.setAmount(pAmount);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Several references come as separate name and id setters (customer, class, tax code, override
     * account, group). Each is stored on its own, so this class does not keep a name and its id
     * consistent.
     */
    public String getCustomerName() {
        return itemImpl.getCustomerName();
    }

    public void setCustomerName(String pCustomerName) throws InQBException {
        try {
            itemImpl.setCustomerName(pCustomerName);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getCustomerId() {
        return itemImpl.getCustomerId();
    }

    public void setCustomerId(String pCustomerId) throws InQBException {
        try {
            itemImpl.setCustomerId(pCustomerId);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getClassName() {
        return itemImpl.getClassName();
    }

    public void setClassName(String pClassName) throws InQBException {
        try {
            itemImpl.setClassName(pClassName);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getClassId() {
        return itemImpl.getClassId();
    }

    public void setClassId(String pClassId) throws InQBException {
        try {
            itemImpl.setClassId(pClassId);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getTaxCodeName() {
        return itemImpl.getTaxCodeName();
    }

    public void setTaxCodeName(String pTaxCodeName) throws InQBException {
        try {
            itemImpl.setTaxCodeName(pTaxCodeName);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getTaxCodeId() {
        return itemImpl.getTaxCodeId();
    }

    public void setTaxCodeId(String pTaxCodeId) throws InQBException {
        try {
            itemImpl.setTaxCodeId(pTaxCodeId);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Billable status is a plain int. Nothing here limits it to the bs constants, so any int
     * reaches the backing object, which alone may reject it.
     */
    public int getBillableStatus() {
        return itemImpl.getBillableStatus();
    }

    public void setBillableStatus(int pBillableStatus) throws InQBException {
        try {
            itemImpl.setBillableStatus(pBillableStatus);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getOverrideAccountName() {
        return itemImpl.getOverrideAccountName();
    }

    public void setOverrideAccountName(String pOverrideAccountName) throws InQBException {
        try {
            itemImpl.setOverrideAccountName(pOverrideAccountName);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getOverrideAccountId() {
        return itemImpl.getOverrideAccountId();
    }

    public void setOverrideAccountId(String pOverrideAccountId) throws InQBException {
        try {
            itemImpl.setOverrideAccountId(pOverrideAccountId);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getGroupId() {
        return itemImpl.getGroupId();
    }

    public void setGroupId(String pGroupId) throws InQBException {
        try {
            itemImpl.setGroupId(pGroupId);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getGroupName() {
        return itemImpl.getGroupName();
    }

    public void setGroupName(String pGroupName) throws InQBException {
        try {
            itemImpl.setGroupName(pGroupName);
        } catch (MelreRen.ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    /**
     * Wraps the backing object's clone, cast to StandardItemImpl; copy depth is up to that clone.
     * Its CloneNotSupportedException propagates, which StandardItemList.addAll catches to insert
     * the original instead.
     */
    @Override
    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
        return new StandardItem((MelreRen.StandardItemImpl)itemImpl.clone());
    }

    // Constant Declarations
    public static final int bsEmpty = 0;
    /**
     * The bs group runs from bsEmpty at 0 to 3 with no gaps.
     */
    public static final int bsBillable = 1;
    public static final int bsNotBillable = 2;
    public static final int bsHasBeenBilled = 3;

    /**
     * Sole state of the wrapper; each constructor assigns it before use.
     */
    private MelreRen.StandardItemImpl itemImpl = null;
}

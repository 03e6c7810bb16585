package inqb;

import MelreRen.ComponentException;
import MelreRen.AdjustmentData;

/**
 * Represents a single line of an inventory adjustment.
 */
public class Adjustment implements Cloneable {
  /* members */
  private AdjustmentData adjustmentData = null;
  
  /* constructors */
  public Adjustment() {
    // A standalone adjustment line owns fresh data until it is added to a list.
    adjustmentData = new AdjustmentData();
  }
  
  /**
   * Wraps existing data without copying, so changes made through this wrapper reach the owning
   * list.
   */
  Adjustment(AdjustmentData adjustmentData) {
    this.adjustmentData = adjustmentData;
  }
  
  /* package internal methods */
  AdjustmentData getAdjustmentData() {
    // Lets lists unwrap to the shared data object.
    return this.adjustmentData;
  }

  /* public methods */
  /**
   * The ID of the item being adjusted
   *
   * @return String
   * @see     #setItemId(String )
   */
  public String getItemId() {
    // Getters read directly from the wrapped data, so values set elsewhere on the same data are
    // seen here.
    return adjustmentData.getItemId();
  }
  /**
   * @see     #getItemId()
   */
  public void setItemId(String value) throws InQBException {
    try {
      // The data layer may reject a value; its ComponentException is rethrown as InQBException.
      adjustmentData.setItemId(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * The name of the item being adjusted
   *
   * @return String
   * @see     #setItemName(String )
   */
  public String getItemName() {
    return adjustmentData.getItemName();
  }
  /**
   * @see     #getItemName()
   */
  public void setItemName(String value) throws InQBException {
    try {
      adjustmentData.setItemName(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * Line Id
   *
   * @return String
   * @see     #setLineId(String )
   */
  public String getLineId() {
    return adjustmentData.getLineId();
  }
  /**
   * @see     #getLineId()
   */
  public void setLineId(String value) throws InQBException {
    try {
      adjustmentData.setLineId(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * The quantity on hand, set by the adjustment
   *
   * @return String
   * @see     #setNewQuantity(String )
   */
  public String getNewQuantity() {
    return adjustmentData.getNewQuantity();
  }
  /**
   * @see     #getNewQuantity()
   */
  public void setNewQuantity(String value) throws InQBException {
    try {
      adjustmentData.setNewQuantity(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * The value of the item, set by the adjustment
   *
   * @return String
   * @see     #setNewValue(String )
   */
  public String getNewValue() {
    return adjustmentData.getNewValue();
  }
  /**
   * @see     #getNewValue()
   */
  public void setNewValue(String value) throws InQBException {
    try {
      adjustmentData.setNewValue(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * Change in quantity
   *
   * @return String
   * @see     #setQuantityDifference(String )
   */
  public String getQuantityDifference() {
    return adjustmentData.getQuantityDifference();
  }
  /**
   * @see     #getQuantityDifference()
   */
  public void setQuantityDifference(String value) throws InQBException {
    try {
      adjustmentData.setQuantityDifference(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * A string that indicates the change in value of the item
   *
   * @return String
   */
  public String getValueDifference() {
    // Read-only; there is no setter for the value difference.
    return adjustmentData.getValueDifference();
  }
  
  /**
   * Returns a copy of the Adjustment object as an "Object".
   *
   * @return Object
   */
  @Override
  public Object clone() throws java.lang.CloneNotSupportedException {
    // Deep copy: the new wrapper gets cloned data, so changing the copy leaves the original
    // untouched.
    return new Adjustment((AdjustmentData) adjustmentData.clone());
  }
  
}

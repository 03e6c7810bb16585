/*
 * Wraps one SalesOrderLine, forwarding each property get and set to it and converting
 * ComponentException into InQBException. The public constructor creates a fresh line. The package
 * constructor and getLineItem let SalesOrderItemList wrap and unwrap lines it already stores, so
 * setters called on such an item write into the list's own line. clone wraps a clone of the line
 * instead of sharing it.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.SalesOrderLine;

public class SalesOrderItem implements Cloneable {

  // Manually Closed
  public static final int mcNotSet = 0;
  public static final int mcManuallyClosed = 1;
  public static final int mcNotManuallyClosed = 2;

  /**
   * All item state lives in this line; the wrapper itself stores nothing else.
   */
  private SalesOrderLine lineItem = null;

  /**
   * Starts from a new, separate line that no list holds yet.
   */
  public SalesOrderItem() {
    lineItem = new SalesOrderLine();
  }

  /**
   * Shares the given line without copying, so changes made here are seen by whatever else holds
   * that line.
   */
  SalesOrderItem(SalesOrderLine line) {
    lineItem = line;
  }
  /**
   * Package-private accessor used by SalesOrderItemList.unwrap to hand back the shared line.
   */
  SalesOrderLine getLineItem() {
    return lineItem;
  }

////////////////////////////////////////////////////////////////////////////////
//
//  Public Methods
//
////////////////////////////////////////////////////////////////////////////////

  public String getLineId() {
    return lineItem.getLineId();
  }

  /**
   * Each setter below passes the value to the line and rethrows its ComponentException as
   * InQBException, so callers handle a single exception type.
   */
  public void setLineId(String value) throws InQBException {
    try {
      lineItem.setLineId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }


  public String getAggregate() {
    return lineItem.getAggregate();
  }

  public void setAggregate(String value) throws InQBException {
    try {
      lineItem.setAggregate(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getItemName() {
    return lineItem.getItemName();
  }

  public void setItemName(String value) throws InQBException {
    try {
      lineItem.setItemName(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getItemId() {
    return lineItem.getItemId();
  }

  public void setItemId(String value) throws InQBException {
    try {
      lineItem.setItemId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getDescription() {
    return lineItem.getDescription();
  }

  public void setDescription(String value) throws InQBException {
    try {
      lineItem.setDescription(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQuantity() {
    return lineItem.getQuantity();
  }

  public void setQuantity(String value) throws InQBException {
    try {
      lineItem.setQuantity(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getUnitOfMeasure() {
    return lineItem.getUnitOfMeasure();
  }

  public void setUnitOfMeasure(String value) throws InQBException {
    try {
      lineItem.setUnitOfMeasure(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getRate() {
    return lineItem.getRate();
  }

  public void setRate(String value) throws InQBException {
    try {
      lineItem.setRate(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getRatePercent() {
    return lineItem.getRatePercent();
  }

  public void setRatePercent(String value) throws InQBException {
    try {
      lineItem.setRatePercent(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getPriceLevelName() {
    return lineItem.getPriceLevelName();
  }

  public void setPriceLevelName(String value) throws InQBException {
    try {
      lineItem.setPriceLevelName(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getPriceLevelId() {
    return lineItem.getPriceLevelId();
  }

  public void setPriceLevelId(String value) throws InQBException {
    try {
      lineItem.setPriceLevelId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getClassName() {
    return lineItem.getClassName();
  }

  public void setClassName(String value) throws InQBException {
    try {
      lineItem.setClassName(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getClassId() {
    return lineItem.getClassId();
  }

  public void setClassId(String value) throws InQBException {
    try {
      lineItem.setClassId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getAmount() {
    return lineItem.getAmount();
  }

  public void setAmount(String value) throws InQBException {
    try {
      lineItem.setAmount(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getTaxCodeName() {
    return lineItem.getTaxCodeName();
  }

  public void setTaxCodeName(String value) throws InQBException {
    try {
      lineItem.setTaxCodeName(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getTaxCodeId() {
    return lineItem.getTaxCodeId();
  }

  public void setTaxCodeId(String value) throws InQBException {
    try {
      lineItem.setTaxCodeId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getOther1() {
    return lineItem.getOther1();
  }

  public void setOther1(String value) throws InQBException {
    try {
      lineItem.setOther1(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getOther2() {
    return lineItem.getOther2();
  }

  public void setOther2(String value) throws InQBException {
    try {
      lineItem.setOther2(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getGroupName() {
    return lineItem.getGroupName();
  }

  public void setGroupName(String value) throws InQBException {
    try {
      lineItem.setGroupName(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getGroupId() {
    return lineItem.getGroupId();
  }

  public void setGroupId(String value) throws InQBException {
    try {
      lineItem.setGroupId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Read-only here: no setter is offered.
   */
  public String getInvoicedAmount() {
    return lineItem.getInvoicedAmount();
  }

  /**
   * Reads and writes the line's IsManuallyClosed property under a shorter name.
   */
  public int getManuallyClosed() {
    return lineItem.getIsManuallyClosed();
  }

  public void setManuallyClosed(int value) throws InQBException {
    try {
      lineItem.setIsManuallyClosed(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Does not use Object.clone; it builds a new wrapper around the line's clone, so edits to the
    // copy do not reach this item's line.
    return new SalesOrderItem((SalesOrderLine) lineItem.clone());
  }

}

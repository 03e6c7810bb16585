/*
 * Holds an item's purchase details in an ItemPurchaseData object and exposes them as string
 * properties: cost, date, description, preferred vendor, and the asset, COGS and expense accounts.
 * Each setter passes its value to that object and rethrows a ComponentException as an
 * InQBException, while the getters read it directly. Item.getPurchase and Item.setPurchase move
 * the data object in and out through the package-private constructor and getPurchaseData, without
 * copying it.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.ItemPurchaseData;

public class ItemPurchaseInfo implements Cloneable {
  private ItemPurchaseData purchaseData = null;
  
  /**
   * The public constructor starts from a fresh data object, for building purchase details before
   * handing them to Item.setPurchase.
   */
  public ItemPurchaseInfo() {
    purchaseData = new ItemPurchaseData();
  }

  /**
   * Keeps the given object itself, so edits through this wrapper change the same data object that
   * Item.getPurchase received from the session.
   */
  ItemPurchaseInfo(ItemPurchaseData purchaseData) {
    this.purchaseData = purchaseData;
  }

  /**
   * Returns the wrapped object itself, so Item.setPurchase gives the session this very object
   * rather than a copy made here.
   */
  ItemPurchaseData getPurchaseData() {
    return  purchaseData;
  }
  
  
  public String getAssetAccountId() {
    return purchaseData.getAssetAccountId();
  }
  
  /**
   * As with every setter below, a value the data object rejects surfaces as an InQBException
   * wrapping the ComponentException.
   */
  public void setAssetAccountId(String value) throws InQBException {
    try {
      purchaseData.setAssetAccountId(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getAssetAccountName() {
    return purchaseData.getAssetAccountName();
  }
  
  public void setAssetAccountName(String value) throws InQBException {
    try {
      purchaseData.setAssetAccountName(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getCOGSAccountId() {
    return purchaseData.getCOGSAccountId();
  }
  
  public void setCOGSAccountId(String value) throws InQBException {
    try {
      purchaseData.setCOGSAccountId(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getCOGSAccountName() {
    return purchaseData.getCOGSAccountName();
  }
  
  public void setCOGSAccountName(String value) throws InQBException {
    try {
      purchaseData.setCOGSAccountName(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  /**
   * Cost is kept as a string, so this class does no number parsing or rounding.
   */
  public String getCost() {
    return purchaseData.getCost();
  }
  
  public void setCost(String value) throws InQBException {
    try {
      purchaseData.setCost(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getDate() {
    return purchaseData.getDate();
  }
  
  public void setDate(String value) throws InQBException {
    try {
      purchaseData.setDate(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getDescription() {
    return purchaseData.getDescription();
  }
  
  public void setDescription(String value) throws InQBException {
    try {
      purchaseData.setDescription(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getExpenseAccountId() {
    return purchaseData.getExpenseAccountId();
  }
  
  public void setExpenseAccountId(String value) throws InQBException {
    try {
      purchaseData.setExpenseAccountId(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getExpenseAccountName() {
    return purchaseData.getExpenseAccountName();
  }
  
  public void setExpenseAccountName(String value) throws InQBException {
    try {
      purchaseData.setExpenseAccountName(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getPreferredVendorId() {
    return purchaseData.getPreferredVendorId();
  }
  
  public void setPreferredVendorId(String value) throws InQBException {
    try {
      purchaseData.setPreferredVendorId(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getPreferredVendorName() {
    return purchaseData.getPreferredVendorName();
  }
  
  public void setPreferredVendorName(String value) throws InQBException {
    try {
      purchaseData.setPreferredVendorName(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public Object clone() throws CloneNotSupportedException {
    // Clones the data object, so the copy and the original can be edited independently. A
    // CloneNotSupportedException from that clone passes straight out.
    return  new ItemPurchaseInfo((ItemPurchaseData)purchaseData.clone());
  }
  
}

/*
 * Wraps a native PriceLevelItemImpl and exposes its fields through getters and setters that
 * forward to it, turning ComponentException into InQBException. An instance either owns a fresh
 * impl from the public constructor or shares one supplied by package code such as
 * PriceLevelItemList.wrap. With a shared impl, setters change the list's stored element directly.
 * clone wraps a clone of the impl, giving a separate wrapper object.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.PriceLevelItemImpl;

public class PriceLevelItem implements Cloneable {

  /**
   * Constants named for values of setAdjustRelativeTo.
   */
  public static final int aNotSet = 0;
  public static final int aStandardPrice = 1;
  public static final int aCost = 2;
  public static final int aCurrentCustomPrice = 3;
  
  /**
   * The impl all properties read and write; the list class reaches it through getNativeItem.
   */
  private PriceLevelItemImpl nativeItem = null;

  public PriceLevelItem() {
    nativeItem = new PriceLevelItemImpl();
  }
  
  /**
   * Package-private: wraps the given impl without copying, so this wrapper and its owner share
   * state.
   */
  PriceLevelItem(PriceLevelItemImpl item) {
    this.nativeItem = item;
  }
  
  /**
   * Used by PriceLevelItemList.unwrap to get back the impl it stores.
   */
  PriceLevelItemImpl getNativeItem() {
    return nativeItem;
  }
  
  
  public String getAdjustPercentage() { return nativeItem.getAdjustPercentage(); }
  public void setAdjustPercentage(String _value) throws inqb.InQBException {
    try { nativeItem.setAdjustPercentage(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  /**
   * Returns the raw int held by the impl; the a-prefixed constants above are named for these
   * values.
   */
  public int getAdjustRelativeTo() { return nativeItem.getAdjustRelativeTo(); }
  public void setAdjustRelativeTo(int _value) throws inqb.InQBException {
    try { nativeItem.setAdjustRelativeTo(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public String getCustomPrice() { return nativeItem.getCustomPrice(); }
  public void setCustomPrice(String _value) throws inqb.InQBException {
    try { nativeItem.setCustomPrice(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public String getCustomPricePercent() { return nativeItem.getCustomPricePercent(); }
  public void setCustomPricePercent(String _value) throws inqb.InQBException {
    try { nativeItem.setCustomPricePercent(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public String getItemId() { return nativeItem.getItemId(); }
  public void setItemId(String _value) throws inqb.InQBException {
    try { nativeItem.setItemId(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public String getItemName() { return nativeItem.getItemName(); }
  public void setItemName(String _value) throws inqb.InQBException {
    try { nativeItem.setItemName(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  /**
   * Clones the inner impl and wraps the copy; the cast relies on the impl's clone returning a
   * PriceLevelItemImpl.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return new PriceLevelItem((PriceLevelItemImpl) nativeItem.clone());
  }
}// End of PriceLevelItem class

/*
 * Wraps one ItemLineData record and exposes its item id, item name and quantity as strings.
 * Setters rethrow a ComponentException as an InQBException.
 */
package inqb;

import MelreRen.ItemLineData;
import MelreRen.ComponentException;

public class ItemLine implements Cloneable {
  private ItemLineData line = null;
  
  public ItemLine() {
    line = new ItemLineData();
  }
  
  /**
   * Shares the given object rather than copying it, so the wrappers that ItemLineList creates read
   * and write the list's own data.
   */
  ItemLine(ItemLineData line) {
    this.line = line;
  }
  
  ItemLineData getLine() {
    return  line;
  }
  
  public String getItemId() {
    return line.getItemId();
  }
  
  public void setItemId(String value) throws InQBException {
    try {
      line.setItemId(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getItemName() {
    return line.getItemName();
  }
  
  public void setItemName(String value) throws InQBException {
    try {
      line.setItemName(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getQuantity() {
    return line.getQuantity();
  }
  
  public void setQuantity(String value) throws InQBException {
    try {
      line.setQuantity(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public Object clone() throws CloneNotSupportedException {
    // Copies the data object, so the clone can be edited without affecting the original line.
    return  new ItemLine((ItemLineData)line.clone());
  }
  
}

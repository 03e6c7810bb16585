/*
 * Presents a list of ItemLineData records as ItemLine wrappers, built on demand by wrap and mapped
 * back by unwrap. Bulk adds copy each given line before inserting it. clone produces an
 * independent list with copied data and the same read-only flag.
 */
package inqb;

import MelreRen.ItemLineData;
import MelreRen.WrappedList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

@SuppressWarnings("serial")
public final class ItemLineList extends WrappedList<ItemLine,ItemLineData> implements Cloneable {
  
  @Override
protected ItemLine wrap(ItemLineData source) {
    return  new ItemLine(source);
  }
  
  @Override
protected ItemLineData unwrap(ItemLine line) {
    return  line.getLine();
  }
  
public ItemLine item(int i) {
    return   get(i);
  }
  
  @Override
public boolean addAll(Collection<? extends ItemLine> collection) {
    return   addAll(size(), collection);
  }
  
 @Override
public boolean addAll(int index, Collection<? extends ItemLine> collection) {
    // The read-only check comes before any insert, so a rejected call leaves the list untouched.
    // An empty collection returns false.
    if (readOnly) {
      throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    }
    boolean modified = false;
    for (Iterator<? extends ItemLine> i = collection.iterator(); i.hasNext(); ) {
      modified = true;
      ItemLine item = i.next();
      try {
        // The index grows after each insert, so lines X, Y and Z added at index 0 end up at 0, 1
        // and 2 in their original order. A line that cannot be cloned is inserted itself.
        add(index, (ItemLine) item.clone());
      } catch (CloneNotSupportedException e) {
        add(index, item);
      }
      index++;
    }
    return modified;
  }
 
 @Override
public int size() {
    return   super.size();
  }
  
 @Override
public Object clone() throws CloneNotSupportedException {
    // Each data object is cloned, not just each wrapper, so editing the copy never changes this
    // list's records.
    Vector<ItemLineData> v = new Vector<ItemLineData>();
    for(int i = 0; i < size(); i++)
      v.add((ItemLineData)unwrap(get(i)).clone());
    
    return new ItemLineList(v,readOnly);
  }
  
  ItemLineList(List<ItemLineData> a_items,boolean read_only) {
    super(a_items,read_only);
  }
  
}

/*
 * Presents a list of LineItemData records as InvoiceItem wrappers, converting between the two
 * through wrap and unwrap. Bulk adds insert clones of the given items and keep their order. clone
 * copies every underlying data object into a new list that keeps the same read-only flag.
 */
package inqb;

import MelreRen.LineItemData;
import MelreRen.WrappedList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

@SuppressWarnings("serial")
public final class InvoiceItemList extends WrappedList<InvoiceItem,LineItemData> implements Cloneable {
  
  @Override
protected InvoiceItem wrap(LineItemData val) {
    return  new InvoiceItem(val);
  }
  
  @Override
protected LineItemData unwrap(InvoiceItem item) {
    return  item.getLineItem();
  }
  
public InvoiceItem item(int i) {
    return   get(i);
  }
  
  @Override
public boolean addAll(Collection<? extends InvoiceItem> collection) {
    return   addAll(size(), collection);
  }
  
 @Override
public boolean addAll(int index, Collection<? extends InvoiceItem> collection) {
    // A read-only list rejects the whole call before anything is inserted. An empty collection
    // returns false.
    if (readOnly) {
      throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    }
    boolean modified = false;
    for (Iterator<? extends InvoiceItem> i = collection.iterator(); i.hasNext(); ) {
      modified = true;
      InvoiceItem item = i.next();
      try {
        // Each insert moves to the next index, so adding A and B at index 2 puts A at 2 and B at
        // 3. An item that refuses cloning is inserted as is.
        add(index, (InvoiceItem) item.clone());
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
    Vector<LineItemData> v = new Vector<LineItemData>();
    for(int i = 0; i < size(); i++)
      v.add((LineItemData)unwrap(get(i)).clone());
    
    return new InvoiceItemList(v,readOnly);
  }
  
  InvoiceItemList(List<LineItemData> a_items,boolean read_only) {
    super(a_items,read_only);
  }
  
}

/*
 * Presents a list of SalesOrderLine objects as SalesOrderItem wrappers through WrapperList's wrap
 * and unwrap, creating a new wrapper for each wrap call. addAll inserts clones of the given items,
 * not the items themselves. clone copies every line into a new Vector and keeps the read-only
 * flag.
 */
package inqb;

import MelreRen.SalesOrderLine;
import MelreRen.WrapperList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class SalesOrderItemList extends WrapperList<SalesOrderItem, SalesOrderLine> implements Cloneable {

  SalesOrderItemList(List list, boolean readOnly) {
    super(list, readOnly);
  }

  @Override
  protected SalesOrderItem wrap(SalesOrderLine o) {
    return new SalesOrderItem(o);
  }

  @Override
  protected SalesOrderLine unwrap(SalesOrderItem o) {
    return o.getLineItem();
  }

  public SalesOrderItem item(int index) {
    return get(index);
  }

  @Override
  public boolean addAll(Collection<? extends SalesOrderItem> c) {
    // Appends by inserting at the current size.
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, Collection<? extends SalesOrderItem> c) {
    // A read-only list rejects the insert before anything is added.
    if (readOnly)
      throw new UnsupportedOperationException("Operation prohibited: list is read-only.");

    // True whenever c has at least one element, matching the Collection contract.
    boolean result = false;
    Iterator iterator = c.iterator();
    if (iterator.hasNext())
      result = true;
    while (iterator.hasNext()) {
      SalesOrderItem item = (SalesOrderItem) iterator.next();
      try {
        // Inserts a clone, so later edits to the caller's item do not reach the list; if cloning
        // fails, the item itself is inserted. Moving the index keeps order: inserting [A, B] at 2
        // puts A at 2 and B at 3.
        add(index, (SalesOrderItem) item.clone());
      } catch (CloneNotSupportedException ignored) {
        add(index, item);
      }
      index++;
    }
    return result;
  }


  @Override
  public int size() {
    return super.size();
  }
  @Override
  public Object clone() throws CloneNotSupportedException {
    List<SalesOrderLine> newList = new Vector<SalesOrderLine>();
    for (int i = 0; i < size(); i++) {
      // Each stored line is cloned, so the copied list shares no lines with this one.
      newList.add((SalesOrderLine) unwrap(get(i)).clone());
    }
    return new SalesOrderItemList(newList, readOnly);
  }


}

/*
 * Presents a list of PriceLevelItemImpl elements as PriceLevelItem wrappers, with wrap converting
 * on the way out and unwrap on the way in. Bulk adds insert clones of the given items, and clone
 * copies each stored impl into a new list with the same read-only setting.
 */
package inqb;

import MelreRen.PriceLevelItemImpl;
import MelreRen.WrapperList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class PriceLevelItemList extends WrapperList<PriceLevelItem, PriceLevelItemImpl> implements Cloneable {

  PriceLevelItemList(List<PriceLevelItemImpl> list, boolean isReadOnly) { 
    super(list, isReadOnly); 
  }

  @Override
  protected PriceLevelItem wrap(PriceLevelItemImpl item) {
    return new PriceLevelItem(item);
  }

  @Override
  protected PriceLevelItemImpl unwrap(PriceLevelItem item) {
    return item.getNativeItem();
  }

  /**
   * Same as get(idx), returning a wrapper around the stored impl.
   */
  public PriceLevelItem item(int idx) { return this.get(idx); }
  @Override
  public boolean addAll(Collection<? extends PriceLevelItem> coll) { 
    // Appends by inserting at the current end.
    return addAll(size(), coll);
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean addAll(int idx, Collection<? extends PriceLevelItem> coll) { 
    if (readOnly)
      throw new UnsupportedOperationException("Operation prohibited: list is read-only.");

    // if the collection is not empty, return true
    boolean modified = false;
    Iterator iter = coll.iterator();
    if (iter.hasNext()) modified = true;

    for (int index = idx; iter.hasNext();) {
      PriceLevelItem item = (PriceLevelItem) iter.next();
      try {
        this.add(index, (PriceLevelItem) item.clone());
      } catch (CloneNotSupportedException cnx) {
        this.add(index, item);
      }
      index++;
    }
    return modified;
  }

  @Override
  public int size() { return super.size(); }

  @SuppressWarnings("unchecked")
  @Override
  public Object clone() throws CloneNotSupportedException {
    // Each stored impl is reached through unwrap and cloned, so the new list holds its own copies
    // of the elements.
    Vector clonedList = new Vector();
    for (int i = 0; i < size(); i++) {
      clonedList.add(unwrap(this.get(i)).clone());
    }
    return new PriceLevelItemList(clonedList, readOnly);
  }
}// End of PriceLevelItemList class

/*
 * Adapts a ComponentList of ItemPurchaseData so callers see ItemPurchaseInfo objects: get builds a
 * new ItemPurchaseInfo around the stored data object, and unwrap pulls that data object back out
 * when storing. addAll inserts clones of the given items in their original order, and clone copies
 * every data object into a new Vector-backed list that keeps this list's read-only flag.
 */
package inqb;

import MelreRen.ComponentList;
import MelreRen.ItemPurchaseData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * List of purchase-info items that wraps each stored ItemPurchaseData in an ItemPurchaseInfo on
 * read and unwraps it on write. Bulk adds and clone work on copies, not on shared entries.
 */
public final class ItemPurchaseInfoList extends ComponentList<ItemPurchaseInfo, ItemPurchaseData>  implements Cloneable {

ItemPurchaseInfoList(List data, boolean readOnlyList) {
  super(data, readOnlyList);
}

@Override
protected ItemPurchaseInfo wrap(ItemPurchaseData data) {
  return new ItemPurchaseInfo(data);
}

@Override
protected ItemPurchaseData unwrap(ItemPurchaseInfo value) {
  return value.getPurchaseData();
}

public ItemPurchaseInfo item(int i){
  return get(i);
}

@Override
public boolean addAll(Collection<? extends ItemPurchaseInfo> c) {
  return addAll(size(), c);
}

@Override
public boolean addAll(int index, Collection<? extends ItemPurchaseInfo> c) {
  if (this.readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
  // changed only records whether c had any element, so an empty collection leaves the list as it
  // was and returns false.
  boolean changed = false;
  Iterator<? extends ItemPurchaseInfo> items = c.iterator();
  if (items.hasNext()) {
    changed = true;
  }
  while (items.hasNext()) {
    ItemPurchaseInfo item = items.next();
    try {
      // Each item is inserted as a clone, or as itself if cloning is refused; index moves up after
      // each insert, so [a, b] added at 3 lands at 3 and 4 in order.
      add(index, (ItemPurchaseInfo)item.clone());
    } catch (CloneNotSupportedException e) {
      add(index, item);
    }
    index++;
  }
  return changed;
}

@Override
public int size() {
  return super.size();
}

@Override
public Object clone() throws CloneNotSupportedException {
  Vector v = new Vector();
  for (int i = 0; i < size(); i++) {
    v.add(unwrap(get(i)).clone());
  }
  return new ItemPurchaseInfoList(v, this.readOnly);
}
}

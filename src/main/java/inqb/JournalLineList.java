/*
 * Applies the same wrap-on-read, unwrap-on-write adapter as ItemPurchaseInfoList to JournalLine
 * and JournalLineData. get builds a new JournalLine around the stored data, addAll inserts
 * JournalLine clones in order, and clone copies every data object into a new list.
 */
package inqb;

import MelreRen.ComponentList;
import MelreRen.JournalLineData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class JournalLineList extends ComponentList<JournalLine, JournalLineData> implements Cloneable{

JournalLineList(List data, boolean readOnlyList) {
  super(data, readOnlyList);
}

@Override
protected JournalLine wrap(JournalLineData data) {
  return new JournalLine(data);
}

@Override
protected JournalLineData unwrap(JournalLine value) {
  return value.getLine();
}

public JournalLine item(int i){
  return get(i);
}

@Override
public boolean addAll(Collection<? extends JournalLine> c) {
  return addAll(size(), c);
}

@Override
public boolean addAll(int index, Collection<? extends JournalLine> c) {
  // Checked before c is read, so a read-only list rejects even an empty collection.
  if (this.readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
  boolean changed = false;
  Iterator<? extends JournalLine> items = c.iterator();
  if (items.hasNext()) {
    changed = true;
  }
  while (items.hasNext()) {
    JournalLine item = items.next();
    try {
      add(index, (JournalLine)item.clone());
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
    // get wraps the stored data and unwrap returns that same object, which is then cloned; the new
    // list keeps this list's read-only flag.
    v.add(unwrap(get(i)).clone());
  }
  return new JournalLineList(v, this.readOnly);
}
}

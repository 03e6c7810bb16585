/*
 * LinkedTransactionList presents a list of LinkedTransactionCore records as LinkedTransaction
 * objects for the WrapperList base, using wrap and unwrap to convert between the two types. addAll
 * inserts clones of the given items, and clone copies every record into a new list.
 */
package inqb;

import MelreRen.LinkedTransactionCore;
import MelreRen.WrapperList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class LinkedTransactionList extends WrapperList<LinkedTransaction, LinkedTransactionCore> implements Cloneable {
/**
 * Package-private; readOnly makes addAll throw.
 */
LinkedTransactionList(List list, boolean readOnly) {
  super(list, readOnly);
}

@Override
protected LinkedTransaction wrap(LinkedTransactionCore item) {
    return new LinkedTransaction(item);
  }

  @Override
  protected LinkedTransactionCore unwrap(LinkedTransaction item) {
    return item.getRecord();
  }

  public LinkedTransaction item(int index) {
    return get(index);
  }

  @Override
  public boolean addAll(Collection<? extends LinkedTransaction> c) {
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, Collection<? extends LinkedTransaction> c) {
    // The check comes before any insert, so a read-only list is never partly changed.
    if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only."); 
    boolean hasElems = false;
    Iterator<? extends LinkedTransaction> itr = c.iterator();
    // An empty c returns false and adds nothing; any element makes the result true.
    if (itr.hasNext()) hasElems = true;
    while (itr.hasNext()) {
      LinkedTransaction item = itr.next();
      try {
        // The list stores a clone, not the caller's object; index advances after each insert so
        // order is kept, e.g. index 2 with A, B puts A at 2 and B at 3.
        add(index, (LinkedTransaction) item.clone());
      } catch (CloneNotSupportedException ex) {
        // If cloning fails, the original object is inserted instead.
        add(index, item);
      }
      index++;
    }

    return hasElems;
  }

  @Override
  public int size() {
    return super.size();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
  	Vector newList = new Vector();
  	// Copies each record into a new Vector; the new list keeps this list's readOnly flag.
  	for (int i = 0; i < size(); i++) newList.add(unwrap(get(i)).clone());
    return new LinkedTransactionList(newList, readOnly);
  }
}

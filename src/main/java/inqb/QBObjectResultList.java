/*
 * Presents a list of ObjectResultData records as QBObjectResult objects, converting in both
 * directions through the wrap and unwrap hooks. Added results are stored as clones when cloning
 * succeeds, and clone produces an independent list of cloned records that keeps this list's
 * read-only flag.
 */
package inqb;

import MelreRen.ObjectResultData;
import MelreRen.WrappedList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class QBObjectResultList extends WrappedList<QBObjectResult, ObjectResultData> implements Cloneable {
  QBObjectResultList(List items, boolean readOnly) {
    super(items, readOnly);
  }
  @Override
  protected QBObjectResult wrap (ObjectResultData resultData) {
    return new QBObjectResult(resultData);
  }
  @Override
  protected ObjectResultData unwrap (QBObjectResult resultItem) {
    return resultItem.getResultData();
  }
  public QBObjectResult item (int index) {
    return get(index);
  }
  @Override
  public boolean addAll(Collection<? extends QBObjectResult> c) {
    // Adding a collection without an index appends it after the last element.
    return addAll(size(), c);
  }
  @Override
  public boolean addAll(int index, Collection<? extends QBObjectResult> c) {
    // The read-only test runs before anything is inserted, so a read-only list is left untouched.
    if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    boolean updated = false;
    Iterator iter = c.iterator();
    // The result reports only whether c had elements, decided before any insert.
    if ( iter.hasNext() ) updated = true;
    while ( iter.hasNext() ) { 
      QBObjectResult item = (QBObjectResult) iter.next();
      try { 
        add(index, (QBObjectResult) item.clone());
      } catch (CloneNotSupportedException e) {
        // When cloning fails, the original object is inserted and is shared with the caller's
        // collection.
        add(index, item);
      }
      // Each following item goes one slot further on, preserving the collection's order at the
      // chosen position.
      index++;
    }
    return updated;
  }
  @Override
  public int size(){
    return super.size();
  }
  @Override
  public Object clone() throws CloneNotSupportedException {
    Vector<ObjectResultData> vec = new Vector<ObjectResultData>();
    for(int i=0;i<size();i++)
      vec.add((ObjectResultData) unwrap(get(i)).clone());
    return new QBObjectResultList(vec, readOnly);
  }
}

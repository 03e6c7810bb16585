package inqb;

import MelreRen.DepositLineData;
import MelreRen.WrapperList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * DepositLineList is a collection of DepositLine objects.
 */
public final class DepositLineList extends WrapperList<DepositLine, DepositLineData> implements Cloneable {

  @Override
  protected DepositLine wrap(DepositLineData v) {
    return new DepositLine(v);
  }

  @Override
  protected DepositLineData unwrap(DepositLine v) {
    return v.delegate();
  }

  /**
   * Package-private; readOnly is the read-only state that addAll checks and that clone carries
   * over.
   */
  DepositLineList(List list, boolean readOnly) {
    super(list, readOnly);
  }

  /**
   * Returns the DepositLine object within the collection
   * with the given index.
   * @param index An index into the collection.
   * @return The DepositLine object.
   */
  public DepositLine item(int index) {
    return get(index);
  }


  @Override
  public boolean addAll(Collection<? extends DepositLine> c) {
    // Appends at the end by inserting at index size().
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, Collection<? extends DepositLine> c) {

    // A read-only list rejects the whole call before any element is added.
    if (readOnly) {
      throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    }


    Iterator<? extends DepositLine> itr = c.iterator();

    boolean result = false;

    // The result is true whenever the collection is not empty, since every element is added.
    if (itr.hasNext()) {
      result = true;
    }


    // Elements are added as clones; the original is added if cloning fails.
    while (itr.hasNext()) {

      DepositLine item = itr.next();
      try {
         // Each element is cloned, so later edits to the caller's DepositLine objects do not
         // change the list; index grows so the order is kept.
         add(index, (DepositLine) item.clone());
      } catch (CloneNotSupportedException ce) {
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
  // Builds a raw list of cloned data objects, so the new list shares no data with this one and
  // keeps the same read-only flag.
  Vector v = new Vector();
  DepositLineData delegate = null;

    for (int idx = 0; idx < size(); ++idx) {
        delegate = unwrap(get(idx));
        v.add(delegate.clone());
    }

    return new DepositLineList(v, readOnly);
  }

}

/*
 * Adapts a list of EmployeeEarningsData records into EmployeeEarnings wrappers through wrap and
 * unwrap, and adds copying on top. addAll inserts clones of the given items, and clone builds a
 * new list from cloned data records with the same read-only flag.
 */
package inqb;

import MelreRen.EmployeeEarningsData;
import MelreRen.ComponentList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class EmployeeEarningsList extends ComponentList<EmployeeEarnings,EmployeeEarningsData> implements Cloneable {
  EmployeeEarningsList(List vList, boolean readOnly) {
    super(vList, readOnly);
  }

  @Override
  protected EmployeeEarnings wrap(EmployeeEarningsData cEE) {
    return new EmployeeEarnings(cEE);
  }

  @Override
  protected EmployeeEarningsData unwrap(EmployeeEarnings eEE) {
    return eEE.delegate();
  }

  public EmployeeEarnings item(int i) {
    return get(i);
  }

  public boolean addAll(Collection<? extends EmployeeEarnings> c) {
    return addAll(size(), c);
  }

  /**
   * Throws at once on a read-only list. Otherwise it inserts items one after another from index,
   * in iteration order. For example, index 2 with [a, b] puts a copy of a at 2 and a copy of b at
   * 3. It returns true whenever the collection was not empty.
   */
  public boolean addAll(int index, Collection<? extends EmployeeEarnings> c) {
    if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    Iterator<? extends EmployeeEarnings> iter = c.iterator();
    boolean result = iter.hasNext();
    for (int i = index; iter.hasNext(); ) {
      EmployeeEarnings item = iter.next();
      try {
        add(i, (EmployeeEarnings)item.clone());
      }
      catch (CloneNotSupportedException e) {
        add(i, item);
      }
      i++;
    }

    return result;
  }

  public int size() {
    return super.size();
  }

  /**
   * get(i) yields a wrapper and unwrap returns its record, whose clone goes into the new backing
   * Vector.
   */
  public Object clone() throws CloneNotSupportedException {
    Vector vTemp = new Vector();

    for (int i = 0; i < size(); i++) {
      vTemp.add(unwrap(get(i)).clone());
    }

    return new EmployeeEarningsList(vTemp, readOnly);
  }
}

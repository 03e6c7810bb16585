/*
 * Presents a list of EmployeeTimeOffData records as EmployeeTimeOff wrappers, converting through
 * wrap and getHandle. addAll stores clones of the incoming items, and clone returns a new list of
 * cloned records that keeps the read-only flag.
 */
package inqb;

import MelreRen.EmployeeTimeOffData;
import MelreRen.ComponentList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class EmployeeTimeOffList extends ComponentList<EmployeeTimeOff,EmployeeTimeOffData> implements Cloneable {
  EmployeeTimeOffList(List vList, boolean readOnly) {
    super(vList, readOnly);
  }

  @Override
  protected EmployeeTimeOff wrap(EmployeeTimeOffData cET) {
    return new EmployeeTimeOff(cET);
  }

  @Override
  protected EmployeeTimeOffData unwrap(EmployeeTimeOff eET) {
    return eET.getHandle();
  }

  public EmployeeTimeOff item(int i) {
    return get(i);
  }

  public boolean addAll(Collection<? extends EmployeeTimeOff> c) {
    return addAll(size(), c);
  }

  /**
   * Throws on a read-only list before reading c. Items go in consecutively from index, so index 0
   * with [x, y] places copies at 0 and 1. The result is true exactly when c had at least one
   * element.
   */
  public boolean addAll(int index, Collection<? extends EmployeeTimeOff> c) {
    if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    Iterator<? extends EmployeeTimeOff> iter = c.iterator();
    boolean result = iter.hasNext();
    for (int i = index; iter.hasNext(); ) {
      EmployeeTimeOff item = iter.next();
      try {
        add(i, (EmployeeTimeOff)item.clone());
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

  public Object clone() throws CloneNotSupportedException {
    Vector vTemp = new Vector();

    // Each element is unwrapped to its record, which is cloned into the fresh Vector.
    for (int i = 0; i < size(); i++) {
      vTemp.add(unwrap(get(i)).clone());
    }

    return new EmployeeTimeOffList(vTemp, readOnly);
  }
}

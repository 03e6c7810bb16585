/*
 * ObjSearchResultList shows a list of ObjSearchResultCore records as ObjSearchResult objects to
 * the WrapperList base, converting through wrap and unwrap. Items added through addAll are cloned
 * first, and clone builds a separate list from clones of every record.
 */
package inqb;

import MelreRen.ObjSearchResultCore;
import MelreRen.WrapperList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class ObjSearchResultList extends WrapperList<ObjSearchResult, ObjSearchResultCore> implements Cloneable {
/**
 * Package-private; when readOnly is set, addAll throws.
 */
ObjSearchResultList(List list, boolean readOnly) {
  super(list, readOnly);
}

@Override
protected ObjSearchResult wrap(ObjSearchResultCore item) {
    return new ObjSearchResult(item);
  }

  @Override
  protected ObjSearchResultCore unwrap(ObjSearchResult item) {
    return item.getRecord();
  }

  public ObjSearchResult item(int index) {
    return get(index);
  }

  @Override
  public boolean addAll(Collection<? extends ObjSearchResult> c) {
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, Collection<? extends ObjSearchResult> c) {
    // Thrown before the loop, so nothing is inserted into a read-only list.
    if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only."); 
    boolean hasElems = false;
    Iterator<? extends ObjSearchResult> itr = c.iterator();
    // The return value records only whether c was non-empty; an empty c gives false.
    if (itr.hasNext()) hasElems = true;
    while (itr.hasNext()) {
      ObjSearchResult item = itr.next();
      try {
        // Stores a clone of the caller's item; index then moves up so items stay in order, e.g.
        // index 0 with X, Y puts X at 0 and Y at 1.
        add(index, (ObjSearchResult) item.clone());
      } catch (CloneNotSupportedException ex) {
        // Falls back to the caller's own object when clone throws.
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
  	// Each record is cloned into a new Vector; readOnly carries over to the copy.
  	for (int i = 0; i < size(); i++) newList.add(unwrap(get(i)).clone());
    return new ObjSearchResultList(newList, readOnly);
  }
}

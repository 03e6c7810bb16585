/*
 * Presents LineItemData objects as CreditMemoItem wrappers through the WrapperList base, using
 * wrap and unwrap to convert in each direction. Bulk inserts add clones of the given items, and
 * clone builds a new list from cloned line data with the same read-only flag.
 */
package inqb;

import MelreRen.LineItemData;
import MelreRen.WrapperList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class CreditMemoItemList
    extends  WrapperList<CreditMemoItem, LineItemData>
    implements Cloneable {

    CreditMemoItemList (List list, boolean readOnly) {
	super(list, readOnly);
    }

    protected CreditMemoItem wrap(LineItemData d) {
	return new CreditMemoItem(d);
    }

    protected LineItemData unwrap(CreditMemoItem j) {
	return j.getDelegate();
    }

    public CreditMemoItem item (int index) {
	return get(index);
    }
    /**
     * See JavaDoc in {@link java.util.List}.
     */
    public boolean addAll(Collection<? extends CreditMemoItem> c) {
	return addAll(size(), c);
    }

    /**
     * See JavaDoc in {@link java.util.List}.
     */
    public boolean addAll(int index, Collection<? extends CreditMemoItem> c) {
	// Nothing is inserted when the list is read-only; the call throws first.
	if (readOnly)
	    throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
	boolean modified = false;
	// insert elements via clones
	Iterator<? extends CreditMemoItem> i = c.iterator();
	// Returns true for any non-empty collection and false for an empty one.
	if (i.hasNext()) {
	    modified = true;
	}
	while (i.hasNext()) {
	    CreditMemoItem item = i.next();
	    try {
		// CreditMemoItem.clone wraps a clone of its LineItemData, so the stored item is separate
		// from the caller's; on CloneNotSupportedException the item itself is added.
		add(index, (CreditMemoItem) item.clone());
	    } catch (CloneNotSupportedException cne) {
		add(index, item);
	    }
	    // Stepping the index keeps the given order, so items from an iterator yielding x, y, z at
	    // index 0 end up at 0, 1 and 2.
	    index++;
	}
	return modified;
    }

    public int size () {
	return super.size();
    }


    /**
     * Implements deep clone of list.
     *
     * @return A deep clone of this list instance.
     */
    public Object clone() throws CloneNotSupportedException {
	List l = new Vector();

	for (int n = 0; n < size(); n++) {
	    // Copies are made of the underlying line data, which the constructor receives directly.
	    l.add(unwrap(get(n)).clone());
	}
	return new CreditMemoItemList(l, readOnly);
    }

}

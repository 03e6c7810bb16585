/*
 * Holds CompanyService wrappers over CompanyServiceData objects, with wrap and unwrap converting
 * between the two for the WrapperList base. Bulk inserts store a clone of each incoming item, and
 * clone copies every element's data into a new list that keeps the same read-only setting.
 */
package inqb;

import MelreRen.CompanyServiceData;
import MelreRen.WrapperList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class CompanyServiceList
    extends  WrapperList<CompanyService, CompanyServiceData>
    implements java.lang.Cloneable
{

    CompanyServiceList (List list, boolean readOnly)
    {
	super(list, readOnly);
    }

    protected CompanyService wrap(CompanyServiceData d) { return new CompanyService(d); }

    protected CompanyServiceData unwrap(CompanyService i) { return i.getDelegate(); }

    public CompanyService item (int index) {
	return get(index);
    }
    /**
     * See JavaDoc in {@link java.util.List}.
     */
    public boolean addAll(Collection<? extends CompanyService> c) {
	return addAll(size(), c);
    }

    /**
     * See JavaDoc in {@link java.util.List}.
     */
    public boolean addAll(int index, Collection<? extends CompanyService> c) {
	// A read-only list rejects the whole insert before anything changes.
	if (readOnly)
	    throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
	boolean modified = false;
	// insert elements via clones
	Iterator<? extends CompanyService> i = c.iterator();
	// The result is true exactly when the collection is non-empty, decided before any insert runs.
	if (i.hasNext()) {
	    modified = true;
	}
	while (i.hasNext()) {
	    CompanyService item = i.next();
	    try {
		// Each item is stored as a clone wrapping a cloned delegate, so the caller's object is not
		// shared; if cloning fails the original is stored instead.
		add(index, (CompanyService) item.clone());
	    } catch (CloneNotSupportedException cne) {
		add(index, item);
	    }
	    // Advancing the index keeps the collection's order: inserting [a, b] at 2 puts a at 2 and
	    // b at 3.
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
	    // The data object behind each element is cloned, not the wrapper.
	    l.add(unwrap(get(n)).clone());
	}
	return new CompanyServiceList(l, readOnly);
    }

}

/*
 * Typed list of EstimateItem wrappers over the EstimateItemData records that DataList holds; wrap
 * and unwrap convert between the two forms. addAll inserts copies of the incoming items, and clone
 * builds a new list from copied data records with the same read-only flag.
 */
package inqb;

import MelreRen.DataList;
import MelreRen.EstimateItemData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class EstimateItemList extends DataList<EstimateItem, EstimateItemData> implements Cloneable {

	EstimateItemList(List list, boolean readOnly) {
		super(list, readOnly);
	}

	@Override
	protected EstimateItem wrap(EstimateItemData val) {
		return new EstimateItem(val);
	}

	@Override
	protected EstimateItemData unwrap(EstimateItem item) {
		return item.getCore();
	}

	public EstimateItem item(int index) {
		return get(index);
	}

	@Override
	public boolean addAll(Collection<? extends EstimateItem> col) {
		return addAll(size(), col);
	}

	@Override
	public boolean addAll(int index, Collection<? extends EstimateItem> col) {
		// The read-only check comes first, so a prohibited call inserts nothing.
		if (readOnly) {
			throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
		}
		Iterator iter = col.iterator(); 
		boolean rtn = false; 
		// The result is true whenever the collection has at least one element.
		if (iter.hasNext()) { 
			rtn = true; 
		} 
		while (iter.hasNext()) {
			EstimateItem item = (EstimateItem) iter.next();
			try {
				// A clone is inserted so the list does not share a data record with the caller's
				// item; if cloning is refused, the original item is inserted.
				add(index, (EstimateItem)item.clone());
			}
			catch (CloneNotSupportedException e) {
				add(index, item);
			}
			// Advancing the index keeps the input order: two items added at position 2 land at 2
			// and 3.
			index++;
		}
		return rtn;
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
		return new EstimateItemList(v, readOnly);
	}

}

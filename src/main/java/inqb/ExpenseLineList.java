/*
 * Typed list of ExpenseLine wrappers over the ExpenseLineData records that DataList holds; wrap
 * and unwrap convert between them. addAll inserts copies of incoming lines, and clone builds a new
 * list from copied data records with the same read-only flag.
 */
package inqb;

import MelreRen.DataList;
import MelreRen.ExpenseLineData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class ExpenseLineList extends DataList<ExpenseLine, ExpenseLineData> implements Cloneable {

	ExpenseLineList(List list, boolean readOnly) {
		super(list, readOnly);
	}

	@Override
	protected ExpenseLine wrap(ExpenseLineData val) {
		return new ExpenseLine(val);
	}

	@Override
	protected ExpenseLineData unwrap(ExpenseLine item) {
		return item.getCore();
	}

	public ExpenseLine item(int index) {
		return get(index);
	}

	@Override
	public boolean addAll(Collection<? extends ExpenseLine> col) {
		return addAll(size(), col);
	}

	@Override
	public boolean addAll(int index, Collection<? extends ExpenseLine> col) {
		// Checked first, so a prohibited call inserts nothing.
		if (readOnly) {
			throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
		}
		Iterator iter = col.iterator(); 
		boolean rtn = false; 
		// True whenever the collection is non-empty.
		if (iter.hasNext()) { 
			rtn = true; 
		} 
		while (iter.hasNext()) {
			ExpenseLine item = (ExpenseLine) iter.next();
			try {
				// A clone is inserted so no data record is shared with the caller; if cloning is
				// refused, the original goes in.
				add(index, (ExpenseLine)item.clone());
			}
			catch (CloneNotSupportedException e) {
				add(index, item);
			}
			// Keeps input order: lines added at 0 land at 0, 1, 2.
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
		return new ExpenseLineList(v, readOnly);
	}

}

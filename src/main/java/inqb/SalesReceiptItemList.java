/*
 * Presents a list of sales receipt line data objects as SalesReceiptItem wrappers by supplying
 * wrap and unwrap to MelreRen.WrapperList. Bulk insertion copies each incoming item through clone.
 * Cloning the whole list copies every data object into a new Vector and keeps the read-only flag.
 */
package inqb;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class SalesReceiptItemList
extends MelreRen.WrapperList<SalesReceiptItem, MelreRen.SalesReceiptItemData>
implements java.lang.Cloneable
{
	SalesReceiptItemList(List list, boolean readonly) // package
	{
		super(list, readonly);
	}

	@Override
	protected SalesReceiptItem wrap(MelreRen.SalesReceiptItemData value)
	{
		return new SalesReceiptItem(value);
	}

	@Override
	protected MelreRen.SalesReceiptItemData unwrap(SalesReceiptItem value)
	{
		return value.getDelegate();
	}

	public SalesReceiptItem item(int n)
	{
		return this.get(n);
	}

	@Override
	public boolean addAll(Collection<? extends SalesReceiptItem> c)
	{
		return this.addAll(this.size(), c);
	}

	@Override
	public boolean addAll(int n, Collection<? extends SalesReceiptItem> c)
	{
		// Checked before the loop, so a read-only list rejects even an empty collection.
		if (this.readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");

		boolean anyAdded = false;

		for (Iterator itr = c.iterator(); itr.hasNext(); )
		{
			anyAdded = true;

			SalesReceiptItem item = (SalesReceiptItem) itr.next();
			try
			{
				// Example: on [A, B], addAll(1, [X, Y]) inserts copies at index 1 and then 2,
				// giving [A, X', Y', B]. Bumping n keeps the incoming order.
				this.add(n, (SalesReceiptItem) item.clone());
			}
			catch (java.lang.CloneNotSupportedException ex)
			{
				this.add(n, item);
			}
			n++;
		}

		// True whenever c had at least one element, since the flag is set before each add.
		return (anyAdded);
	}

	@Override
	public int size()
	{
		return super.size();
	}

	@Override
	public Object clone()
	throws java.lang.CloneNotSupportedException
	{
		Vector clone = new Vector<>();
		for (int ndx = 0; ndx < this.size(); ++ndx) clone.add(this.unwrap(this.get(ndx)).clone());
		return new SalesReceiptItemList(clone, this.readOnly);
	}
}

/*
 * Presents a list of sales tax item data objects as SalesTaxItem wrappers through WrapperList's
 * wrap and unwrap hooks. Bulk insertion stores clones of incoming items, and list cloning copies
 * each data object into a new list with the same read-only flag.
 */
package inqb;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class SalesTaxItemList
extends MelreRen.WrapperList<SalesTaxItem, MelreRen.SalesTaxItemData>
implements java.lang.Cloneable
{
	SalesTaxItemList(List list, boolean readonly) // package
	{
		super(list, readonly);
	}

	@Override
	protected SalesTaxItem wrap(MelreRen.SalesTaxItemData value)
	{
		return new SalesTaxItem(value);
	}

	@Override
	protected MelreRen.SalesTaxItemData unwrap(SalesTaxItem value)
	{
		return value.getDelegate();
	}

	public SalesTaxItem item(int n)
	{
		return this.get(n);
	}

	@Override
	public boolean addAll(Collection<? extends SalesTaxItem> c)
	{
		return this.addAll(this.size(), c);
	}

	@Override
	public boolean addAll(int n, Collection<? extends SalesTaxItem> c)
	{
		// A read-only list throws here before looking at c, even when c is empty.
		if (this.readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");

		boolean anyAdded = false;

		for (Iterator itr = c.iterator(); itr.hasNext(); )
		{
			anyAdded = true;

			SalesTaxItem item = (SalesTaxItem) itr.next();
			try
			{
				// Items go in as copies at n, n+1, and so on. For example, adding [X, Y] at 0 to
				// [A] yields [X', Y', A].
				this.add(n, (SalesTaxItem) item.clone());
			}
			catch (java.lang.CloneNotSupportedException ex)
			{
				// If the item cannot be cloned, the caller's own item is inserted instead.
				this.add(n, item);
			}
			n++;
		}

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
		// Each element is unwrapped to its data object and cloned, so the new list holds data
		// copies rather than wrappers.
		for (int ndx = 0; ndx < this.size(); ++ndx) clone.add(this.unwrap(this.get(ndx)).clone());
		return new SalesTaxItemList(clone, this.readOnly);
	}
}

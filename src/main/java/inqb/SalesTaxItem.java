/*
 * Wraps a sales tax item data object and exposes its item id and name as strings. Getters read the
 * data object directly, and setters rethrow its ComponentException as InQBException.
 */
package inqb;

public class SalesTaxItem extends Object implements java.lang.Cloneable
{
	private MelreRen.SalesTaxItemData delegate = null;

	public SalesTaxItem()
	{
		this.delegate = new MelreRen.SalesTaxItemData();
	}

	/**
	 * Keeps the given data object without copying it, so wrappers made by SalesTaxItemList write
	 * into the list's own data.
	 */
	SalesTaxItem(MelreRen.SalesTaxItemData delegate) // package
	{
		this.delegate = delegate;
	}

	MelreRen.SalesTaxItemData getDelegate() // package
	{
		return this.delegate;
	}

	public String getItemId()
	{
		return this.delegate.getItemId();
	}

	public void setItemId(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setItemId(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getItemName()
	{
		return this.delegate.getItemName();
	}

	public void setItemName(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setItemName(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	@Override
	public Object clone()
	throws java.lang.CloneNotSupportedException
	{
		// The copy gets a new wrapper around the data object's clone, and a
		// CloneNotSupportedException from that clone propagates.
		return new SalesTaxItem((MelreRen.SalesTaxItemData)this.delegate.clone());
	}
}

/*
 * Wraps one sales receipt line data object from MelreRen behind a public API of string properties.
 * Each getter reads straight from the held data object, and each setter writes to it, rethrowing
 * the library's ComponentException as InQBException so callers deal with one checked exception
 * type. A public constructor builds its own data object, while a package-level constructor and
 * getDelegate let SalesReceiptItemList share an existing one. Writes through such a wrapper
 * therefore land in the data that the list holds. Cloning wraps a clone of the data object in a
 * new wrapper.
 */
package inqb;

public class SalesReceiptItem extends Object implements java.lang.Cloneable
{
	/**
	 * The data object behind every property. A constructor sets it, and no shown method reassigns
	 * it, so this wrapper and anyone else holding the same object see the same values.
	 */
	private MelreRen.SalesReceiptItemData delegate = null;

	/**
	 * Creates a data object of its own, so nothing else shares this line's data until getDelegate
	 * hands it out.
	 */
	public SalesReceiptItem()
	{
		this.delegate = new MelreRen.SalesReceiptItemData();
	}

	/**
	 * Adopts the given object without copying it; SalesReceiptItemList.wrap uses this, so setters
	 * here change the list's element in place. A null argument is stored as is, and every accessor
	 * then throws NullPointerException.
	 */
	SalesReceiptItem(MelreRen.SalesReceiptItemData delegate) // package
	{
		this.delegate = delegate;
	}

	/**
	 * Gives the package the shared data object, so the list can store and clone the data rather
	 * than the wrapper.
	 */
	MelreRen.SalesReceiptItemData getDelegate() // package
	{
		return this.delegate;
	}

	/**
	 * Returns the data object's value unchanged. Getters never throw InQBException, and what an
	 * unset property returns is decided by the data object.
	 */
	public String getLineId()
	{
		return this.delegate.getLineId();
	}

	/**
	 * Any validation happens in the data object. A ComponentException it throws is rethrown as
	 * InQBException with the original as the argument, and every setter below follows the same
	 * pattern.
	 */
	public void setLineId(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setLineId(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			// Wrapping keeps MelreRen's exception type out of this class's public signatures.
			throw new InQBException(ex);
		}
	}

	public String getAggregate()
	{
		return this.delegate.getAggregate();
	}

	public void setAggregate(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setAggregate(value);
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

	public String getDescription()
	{
		return this.delegate.getDescription();
	}

	public void setDescription(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setDescription(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	/**
	 * Quantity travels as a String like every other property here. Any number parsing or range
	 * check belongs to the data object, not to this wrapper.
	 */
	public String getQuantity()
	{
		return this.delegate.getQuantity();
	}

	public void setQuantity(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setQuantity(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getUnitOfMeasure()
	{
		return this.delegate.getUnitOfMeasure();
	}

	public void setUnitOfMeasure(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setUnitOfMeasure(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	/**
	 * Rate, percent and amount are also plain strings. This class neither computes nor
	 * cross-checks them, so amount is not derived from quantity times rate here.
	 */
	public String getRate()
	{
		return this.delegate.getRate();
	}

	public void setRate(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setRate(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getRatePercent()
	{
		return this.delegate.getRatePercent();
	}

	public void setRatePercent(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setRatePercent(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getPriceLevelName()
	{
		return this.delegate.getPriceLevelName();
	}

	public void setPriceLevelName(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setPriceLevelName(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getPriceLevelId()
	{
		return this.delegate.getPriceLevelId();
	}

	public void setPriceLevelId(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setPriceLevelId(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getClassName()
	{
		return this.delegate.getClassName();
	}

	public void setClassName(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setClassName(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getClassId()
	{
		return this.delegate.getClassId();
	}

	public void setClassId(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setClassId(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getAmount()
	{
		return this.delegate.getAmount();
	}

	public void setAmount(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setAmount(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	/**
	 * The service date is an unformatted string as far as this class goes; any format rule is the
	 * data object's.
	 */
	public String getServiceDate()
	{
		return this.delegate.getServiceDate();
	}

	public void setServiceDate(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setServiceDate(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getTaxCodeName()
	{
		return this.delegate.getTaxCodeName();
	}

	public void setTaxCodeName(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setTaxCodeName(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getTaxCodeId()
	{
		return this.delegate.getTaxCodeId();
	}

	public void setTaxCodeId(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setTaxCodeId(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getOverrideAccountName()
	{
		return this.delegate.getOverrideAccountName();
	}

	public void setOverrideAccountName(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setOverrideAccountName(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getOverrideAccountId()
	{
		return this.delegate.getOverrideAccountId();
	}

	public void setOverrideAccountId(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setOverrideAccountId(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getOther1()
	{
		return this.delegate.getOther1();
	}

	public void setOther1(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setOther1(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getOther2()
	{
		return this.delegate.getOther2();
	}

	public void setOther2(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setOther2(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getGroupName()
	{
		return this.delegate.getGroupName();
	}

	public void setGroupName(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setGroupName(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	public String getGroupId()
	{
		return this.delegate.getGroupId();
	}

	public void setGroupId(String value)
	throws InQBException
	{
		try
		{
			this.delegate.setGroupId(value);
		}
		catch (MelreRen.ComponentException ex)
		{
			throw new InQBException(ex);
		}
	}

	/**
	 * Returns a new SalesReceiptItem around whatever delegate.clone() returns. The copy has its
	 * own wrapper, and its data is only as independent as that clone makes it. A
	 * CloneNotSupportedException from the data object passes through, and
	 * SalesReceiptItemList.addAll catches it.
	 */
	@Override
	public Object clone()
	throws java.lang.CloneNotSupportedException
	{
		return new SalesReceiptItem((MelreRen.SalesReceiptItemData)this.delegate.clone());
	}
}

/*
 * Exposes one invoice line as string properties backed by a LineItemData object. Each getter reads
 * from it and each setter writes to it, turning a ComponentException into InQBException. The
 * public constructor gives an item its own new LineItemData, while the package constructor wraps
 * one handed in, so writes then reach that shared object. The package accessor returns the same
 * object to package code, and clone builds a new item around a cloned LineItemData.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.LineItemData;

public class InvoiceItem implements Cloneable
{
  /**
   * Assigned once in a constructor and never replaced.
   */
  private LineItemData lineItem = null;

  public InvoiceItem()
  {
	lineItem = new LineItemData();
  }

  /**
   * Wraps the given object without copying it, so setters on this item change the caller's
   * LineItemData too.
   */
  InvoiceItem(LineItemData item)
  {
	lineItem = item;
  }
  
  /**
   * Returns the live backing object rather than a copy, for use by other classes in this package.
   */
  LineItemData getLineItem()
  {
  	return lineItem;
  }
  
  public String getLineId()
  {
  	return lineItem.getLineId();
  }
  
  /**
   * Setters pass the string on unchecked here; any format or range rule belongs to LineItemData
   * and surfaces as InQBException.
   */
  public void setLineId(String lineId) throws InQBException
  {
    try
    {
      lineItem.setLineId(lineId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getAggregate()
  {
  	return lineItem.getAggregate();
  }
  
  public void setAggregate(String Aggregate) throws InQBException
  {
    try
    {
      // The aggregate string is stored as given, with no parsing in this class.
      lineItem.setAggregate(Aggregate);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getItemName()
  {
  	return lineItem.getItemName();
  }
  
  public void setItemName(String ItemName) throws InQBException
  {
    try
    {
      lineItem.setItemName(ItemName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getItemId()
  {
  	return lineItem.getItemId();
  }
  
  public void setItemId(String ItemId) throws InQBException
  {
    try
    {
      lineItem.setItemId(ItemId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getDescription()
  {
  	return lineItem.getDescription();
  }
  
  public void setDescription(String Description) throws InQBException
  {
    try
    {
      lineItem.setDescription(Description);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getQuantity()
  {
  	return lineItem.getQuantity();
  }
  
  /**
   * Quantity, rate, rate percent and amount are all strings, so no numeric parsing or rounding
   * happens in this class.
   */
  public void setQuantity(String Quantity) throws InQBException
  {
    try
    {
      lineItem.setQuantity(Quantity);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getUnitOfMeasure()
  {
  	return lineItem.getUnitOfMeasure();
  }
  
  public void setUnitOfMeasure(String UnitOfMeasure) throws InQBException
  {
    try
    {
      lineItem.setUnitOfMeasure(UnitOfMeasure);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getRate()
  {
  	return lineItem.getRate();
  }
  
  public void setRate(String Rate) throws InQBException
  {
    try
    {
      // A rejected value, for example one LineItemData cannot accept as a rate, reaches the caller
      // as InQBException wrapping the original ComponentException.
      lineItem.setRate(Rate);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getRatePercent()
  {
  	return lineItem.getRatePercent();
  }
  
  public void setRatePercent(String RatePercent) throws InQBException
  {
    try
    {
      lineItem.setRatePercent(RatePercent);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getPriceLevelName()
  {
  	return lineItem.getPriceLevelName();
  }
  
  public void setPriceLevelName(String PriceLevelName) throws InQBException
  {
    try
    {
      lineItem.setPriceLevelName(PriceLevelName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getPriceLevelId()
  {
  	return lineItem.getPriceLevelId();
  }
  
  public void setPriceLevelId(String PriceLevelId) throws InQBException
  {
    try
    {
      lineItem.setPriceLevelId(PriceLevelId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getClassName()
  {
  	return lineItem.getClassName();
  }
  
  public void setClassName(String ClassName) throws InQBException
  {
    try
    {
      lineItem.setClassName(ClassName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getClassId()
  {
  	return lineItem.getClassId();
  }
  
  public void setClassId(String ClassId) throws InQBException
  {
    try
    {
      lineItem.setClassId(ClassId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getAmount()
  {
  	return lineItem.getAmount();
  }
  
  public void setAmount(String Amount) throws InQBException
  {
    try
    {
      // Amount is written independently of quantity and rate; this class does not recompute one
      // from the others.
      lineItem.setAmount(Amount);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getServiceDate()
  {
  	return lineItem.getServiceDate();
  }
  
  public void setServiceDate(String ServiceDate) throws InQBException
  {
    try
    {
      // The service date string goes to LineItemData as is; any date format rule lives there.
      lineItem.setServiceDate(ServiceDate);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getTaxCodeName()
  {
  	return lineItem.getTaxCodeName();
  }
  
  public void setTaxCodeName(String TaxCodeName) throws InQBException
  {
    try
    {
      lineItem.setTaxCodeName(TaxCodeName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getTaxCodeId()
  {
  	return lineItem.getTaxCodeId();
  }
  
  public void setTaxCodeId(String TaxCodeId) throws InQBException
  {
    try
    {
      lineItem.setTaxCodeId(TaxCodeId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getOverrideAccountName()
  {
  	return lineItem.getOverrideAccountName();
  }
  
  public void setOverrideAccountName(String OverrideAccountName) throws InQBException
  {
    try
    {
      lineItem.setOverrideAccountName(OverrideAccountName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getOverrideAccountId()
  {
  	return lineItem.getOverrideAccountId();
  }
  
  public void setOverrideAccountId(String OverrideAccountId) throws InQBException
  {
    try
    {
      lineItem.setOverrideAccountId(OverrideAccountId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getOther1()
  {
  	return lineItem.getOther1();
  }
  
  public void setOther1(String Other1) throws InQBException
  {
    try
    {
      lineItem.setOther1(Other1);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getOther2()
  {
  	return lineItem.getOther2();
  }
  
  public void setOther2(String Other2) throws InQBException
  {
    try
    {
      lineItem.setOther2(Other2);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getGroupName()
  {
  	return lineItem.getGroupName();
  }
  
  public void setGroupName(String GroupName) throws InQBException
  {
    try
    {
      lineItem.setGroupName(GroupName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getGroupId()
  {
  	return lineItem.getGroupId();
  }
  
  public void setGroupId(String GroupId) throws InQBException
  {
    try
    {
      lineItem.setGroupId(GroupId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getLinkToTxnId()
  {
  	return lineItem.getLinkToTxnId();
  }
  
  public void setLinkToTxnId(String LinkToTxnId) throws InQBException
  {
    try
    {
      // Sets the transaction id this line links to; the line id within that transaction is set
      // separately through setLinkToTxnLineId.
      lineItem.setLinkToTxnId(LinkToTxnId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getLinkToTxnLineId()
  {
  	return lineItem.getLinkToTxnLineId();
  }
  
  public void setLinkToTxnLineId(String LinkToTxnLineId) throws InQBException
  {
    try
    {
      // Like every setter here, a ComponentException is rethrown as InQBException and nothing else
      // is caught.
      lineItem.setLinkToTxnLineId(LinkToTxnLineId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }
  	
  @Override
  public Object clone() throws CloneNotSupportedException
  {
	  // Builds the new item around whatever LineItemData.clone returns instead of sharing
	  // lineItem; a CloneNotSupportedException from that call passes straight through, and the
	  // cast requires the result to be a LineItemData.
	  return new InvoiceItem((LineItemData)lineItem.clone());
  }
}

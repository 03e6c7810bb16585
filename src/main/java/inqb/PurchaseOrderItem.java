/*
 * Exposes one purchase-order line as a bean over a PurchaseOrderLineData record, which holds every
 * value. Each getter reads the record and each setter writes it, turning a QbwcException from the
 * record into InQBException. Items built by PurchaseOrderItemList share that list's record object,
 * so edits through such an item change the list entry itself. clone gives an item with its own
 * record from record.clone().
 */
package inqb;

import MelreRen.PurchaseOrderLineData;
import MelreRen.QbwcException;

public class PurchaseOrderItem implements Cloneable {
	/**
	 * Values taken by setManuallyClosed and returned by getManuallyClosed as a plain int.
	 */
	public static final int mcNotSet = 0;
	public static final int mcManuallyClosed = 1;
	public static final int mcNotManuallyClosed = 2;
		
	/**
	 * Backing record for every property; the public constructor creates a fresh one, the package
	 * constructor adopts the caller's object as is.
	 */
	private PurchaseOrderLineData record = null;

	public PurchaseOrderItem() {
		record = new PurchaseOrderLineData();
	}
	
	/**
	 * Used by PurchaseOrderItemList.wrap; the item and the list entry then share one record.
	 */
	PurchaseOrderItem(PurchaseOrderLineData source) {
		record = source;
	}
	
	
	/**
	 * Lets the list unwrap an item back to its record; package-private so code outside inqb cannot
	 * reach the record.
	 */
	PurchaseOrderLineData getRecord() { return record; }
	
	public String getLineId() { return record.getLineId(); }
	/**
	 * Setters like this one rethrow any QbwcException the record raises as InQBException, so
	 * callers deal with one exception type; getters declare no checked exception.
	 */
	public void setLineId(String value) throws InQBException { try { record.setLineId(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getAggregate() { return record.getAggregate(); }
	public void setAggregate(String value) throws InQBException { try { record.setAggregate(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getItemName() { return record.getItemName(); }
	public void setItemName(String value) throws InQBException { try { record.setItemName(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getItemId() { return record.getItemId(); }
	public void setItemId(String value) throws InQBException { try { record.setItemId(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getDescription() { return record.getDescription(); }
	public void setDescription(String value) throws InQBException { try { record.setDescription(value); } catch (QbwcException ex) { throw new InQBException(ex); } }	
	/**
	 * Quantity, rate and amount are held as strings here, not numbers; this class does no parsing
	 * of them.
	 */
	public String getQuantity() { return record.getQuantity(); }
	public void setQuantity(String value) throws InQBException { try { record.setQuantity(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getUnitOfMeasure() { return record.getUnitOfMeasure(); }
	public void setUnitOfMeasure(String value) throws InQBException { try { record.setUnitOfMeasure(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getRate() { return record.getRate(); }
	public void setRate(String value) throws InQBException { try { record.setRate(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getClassName() { return record.getClassName(); }
	public void setClassName(String value) throws InQBException { try { record.setClassName(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getClassId() { return record.getClassId(); }
	public void setClassId(String value) throws InQBException { try { record.setClassId(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getAmount() { return record.getAmount(); }
	public void setAmount(String value) throws InQBException { try { record.setAmount(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getCustomerName() { return record.getCustomerName(); }
	public void setCustomerName(String value) throws InQBException { try { record.setCustomerName(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getCustomerId() { return record.getCustomerId(); }
	public void setCustomerId(String value) throws InQBException { try { record.setCustomerId(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	/**
	 * The service date is also a plain string passed through unchanged.
	 */
	public String getServiceDate() { return record.getServiceDate(); }
	public void setServiceDate(String value) throws InQBException { try { record.setServiceDate(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getOverrideAccountName() { return record.getOverrideAccountName(); }
	public void setOverrideAccountName(String value) throws InQBException { try { record.setOverrideAccountName(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getOverrideAccountId() { return record.getOverrideAccountId(); }
	public void setOverrideAccountId(String value) throws InQBException { try { record.setOverrideAccountId(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getOther1() { return record.getOther1(); }
	public void setOther1(String value) throws InQBException { try { record.setOther1(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getOther2() { return record.getOther2(); }
	public void setOther2(String value) throws InQBException { try { record.setOther2(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getGroupName() { return record.getGroupName(); }
	public void setGroupName(String value) throws InQBException { try { record.setGroupName(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getGroupId() { return record.getGroupId(); }
	public void setGroupId(String value) throws InQBException { try { record.setGroupId(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	/**
	 * Expects one of the mc constants; any check of the value happens in the record's setter.
	 */
	public int getManuallyClosed() { return record.getManuallyClosed(); }
	public void setManuallyClosed(int value) throws InQBException { try { record.setManuallyClosed(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	public String getPartNumber() { return record.getPartNumber(); }
	public void setPartNumber(String value) throws InQBException { try { record.setPartNumber(value); } catch (QbwcException ex) { throw new InQBException(ex); } }
	/**
	 * Has no setter here, so received quantity can only be read through this class.
	 */
	public String getReceivedQuantity() { return record.getReceivedQuantity(); }

	/**
	 * Wraps record.clone() in a new item, so the copy no longer shares this item's record.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return new PurchaseOrderItem((PurchaseOrderLineData)record.clone());
	}
}

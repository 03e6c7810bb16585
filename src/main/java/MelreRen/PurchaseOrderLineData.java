/*
 * Adds a purchase order line's own fields to the shared line fields and fixes which of them the
 * line writes, and in what order.
 */
package MelreRen;

/**
 * A purchase order line (PurchaseOrderLineAdd/Mod/Ret). ReceivedQuantity is returned only;
 * IsManuallyClosed is written in a modify only.
 */
public class PurchaseOrderLineData extends OrderLineBase {

	private StringField partNumber;
	private StringField receivedQuantity;
	private EnumField manuallyClosed;

	public PurchaseOrderLineData() {
		super.init("PurchaseOrderLine", 1, 1, 2);
	}

	@Override
	protected void onInit() {
		// super.onInit must run first, because it creates the shared fields that setChildren lists
		// below, which would otherwise still be null.
		super.onInit();
		partNumber = new StringField(this, "", "PartNumber", "ManufacturerPartNumber", 1, 1, 2);
		// With minOccurs 2 and maxOccurs 2, ReceivedQuantity is kept out of both add and modify
		// requests, and it has a getter only.
		receivedQuantity = new StringField(this, "", "ReceivedQuantity", "ReceivedQuantity", 2, 2, 2);
		manuallyClosed = manuallyClosedField();
		// Only these fields go into children[], in this order; shared fields such as
		// PriceLevelRef, SalesTaxCodeRef and BillableStatus are left out.
		setChildren(txnLineId, groupRef, itemRef, partNumber, desc, quantity, unitOfMeasure, overrideUomSetRef, rate, classRef,
			amount, inventorySiteLocationRef, customerRef, serviceDate, receivedQuantity, overrideItemAccountRef,
			manuallyClosed, other1, other2);
	}

	public String getPartNumber() { return partNumber.getValue(); }
	public void setPartNumber(String value) throws QbwcException { prepareForChange(); partNumber.setValue(value); }
	public String getReceivedQuantity() { return receivedQuantity.getValue(); }
	/** 0 not set, 1 manually closed, 2 not manually closed. */
	public int getManuallyClosed() { return manuallyClosed.selectedIndex; }
	public void setManuallyClosed(int value) throws QbwcException { prepareForChange(); manuallyClosed.setIndex(value); }
}

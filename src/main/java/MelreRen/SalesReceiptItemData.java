/*
 * Describes a sales receipt line. The constructor initialises it under the SalesReceiptLine name,
 * and onInit, once the base fields exist, fixes which of them are children and in what order.
 */
package MelreRen;

/**
 * A sales receipt line (SalesReceiptLineAdd/Mod/Ret).
 */
public class SalesReceiptItemData extends OrderLineBase {

	public SalesReceiptItemData() {
		super.init("SalesReceiptLine", 1, 1, 2);
	}

	@Override
	protected void onInit() {
		super.onInit();
		setChildren(txnLineId, groupRef, itemRef, desc, quantity, unitOfMeasure, overrideUomSetRef, rate, ratePercent,
			priceLevelRef, classRef, amount, inventorySiteRef, inventorySiteLocationRef, serialNumber, lotNumber,
			serviceDate, salesTaxCodeRef, overrideItemAccountRef, other1, other2);
	}
}

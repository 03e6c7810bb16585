package MelreRen;

/**
 * An item line of a bill, check, credit card charge or credit, item receipt or vendor credit
 * (ItemLineAdd/Mod/Ret).
 */
public class StandardItemImpl extends OrderLineBase {

	public StandardItemImpl() {
		super.init("ItemLine", 1, 1, 2);
	}

	@Override
	protected void onInit() {
		super.onInit();
		// The children are written in this sequence; keep it in ItemLine schema order.
		setChildren(txnLineId, groupRef, itemRef, inventorySiteRef, inventorySiteLocationRef, serialNumber, lotNumber, desc,
			quantity, unitOfMeasure, overrideUomSetRef, cost, amount, customerRef, classRef, salesTaxCodeRef,
			billableStatus, overrideItemAccountRef);
	}
}

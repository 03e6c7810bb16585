package MelreRen;

/**
 * A sales line: the line of an invoice or a credit memo, and of a line item group. Its children
 * follow InvoiceLineAdd/Mod/Ret; Cost, CustomerRef, BillableStatus and IsManuallyClosed are the
 * fields of the other kinds of group line and are written only when set. The record that holds
 * the line gives its tag (InvoiceLine, CreditMemoLine, ...).
 */
public class LineItemData extends OrderLineBase {

	private EnumField manuallyClosed;
	private ContainerElement linkToTxn;
	private StringField linkTxnId;
	private StringField linkTxnLineId;

	public LineItemData() {
		super.init("Line", 1, 1, 2);
	}

	@Override
	protected void onInit() {
		super.onInit();
		manuallyClosed = manuallyClosedField();
		// LinkToTxn is written in an add only.
		linkToTxn = new ContainerElement(null, "LinkToTxn", "LinkToTxn", 1, 2, 2);
		// Both fields are children of linkToTxn, not of the line, so they are written inside
		// LinkToTxn.
		linkTxnId = (StringField)linkToTxn.add(new StringField(null, "", "LinkToTxnId", "TxnID", 1, 2, 2));
		linkTxnLineId = (StringField)linkToTxn.add(new StringField(null, "", "LinkToTxnLineId", "TxnLineID", 1, 2, 2));
		// Children are written in this order, which follows InvoiceLineAdd/Mod/Ret. A new field
		// belongs at its qbXML place in this list, not at the end. The group-line fields sit among
		// the others.
		setChildren(txnLineId, groupRef, itemRef, desc, quantity, unitOfMeasure, overrideUomSetRef, cost, rate, ratePercent,
			priceLevelRef, classRef, amount, inventorySiteRef, inventorySiteLocationRef, serialNumber, lotNumber,
			customerRef, serviceDate, salesTaxCodeRef, billableStatus, overrideItemAccountRef, manuallyClosed,
			other1, other2, linkToTxn);
	}

	/** 0 not set, 1 manually closed, 2 not manually closed. */
	public int getManuallyClosed() { return manuallyClosed.selectedIndex; }
	public void setManuallyClosed(int value) throws QbwcException { prepareForChange(); manuallyClosed.setIndex(value); }
	public String getLinkToTxnId() { return linkTxnId.getValue(); }
	public void setLinkToTxnId(String value) throws QbwcException { prepareForChange(); linkTxnId.setValue(value); }
	public String getLinkToTxnLineId() { return linkTxnLineId.getValue(); }
	public void setLinkToTxnLineId(String value) throws QbwcException { prepareForChange(); linkTxnLineId.setValue(value); }
}

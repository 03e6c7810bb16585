package MelreRen;

/**
 * The core of inqb.Lineitemgroups: one item group line of a transaction. parseAggregate takes the
 * group as QuickBooks returns it (InvoiceLineGroupRet, ItemGroupLineRet, ...) with its lines;
 * getGroupUpdateAggregate gives its modify aggregate (InvoiceLineGroupMod, ...): the TxnLineID
 * (-1 for a new group), the group fields changed since, and a modify aggregate for each line.
 * <p>GroupType picks the tags: 0 (standard) ItemGroupLine with ItemLine lines, as bills, checks
 * and item receipts hold them; 1 to 6 XxxLineGroup with XxxLine lines for credit memos,
 * estimates, invoices, purchase orders, sales orders and sales receipts. Parsing sets it from the
 * aggregate's tag.</p>
 */
public class LineitemgroupsCore extends ContainerElement {

	/**
	 * The index is the GroupType. An entry plus "Line" gives the line tag: 0 gives ItemLine and 3
	 * gives InvoiceLine.
	 */
	static final String[] FORMS = {"Item", "CreditMemo", "Estimate", "Invoice", "PurchaseOrder", "SalesOrder", "SalesReceipt"};

	public boolean initializing = false;

	private final StringField txnLineId = (StringField)add(new StringField(this, "", "LineId", "TxnLineID", 2, 2, 2));
	private final RefField groupRef = (RefField)add(new RefField(this, "", "Group", "ItemGroupRef", 1, 1, 2));
	private final StringField desc = (StringField)add(new StringField(this, "", "Description", "Desc", 2, 2, 2));
	private final StringField quantity = (StringField)add(new StringField(this, "", "Quantity", "Quantity", 1, 1, 2));
	private final StringField unitOfMeasure = (StringField)add(new StringField(this, "", "UnitOfMeasure", "UnitOfMeasure", 1, 1, 2));
	private final BoolField printItems = (BoolField)add(new BoolField(this, false, "PrintItemsInGroup", "IsPrintItemsInGroup", 2, 2, 2));
	private final AmountField totalAmount = (AmountField)add(new AmountField(this, "", "TotalAmount", "TotalAmount", 2, 2, 2));
	/**
	 * ItemLine is only a default. parseAggregate and getGroupUpdateAggregate set the line tag from
	 * GroupType before use.
	 */
	private final ElementList lines = (ElementList)add(new ElementList(this, "LineItems", "", "", "ItemLine", 1, 1, 2) {
		@Override
		QbElement newItem() {
			return new LineItemData();
		}
	});
	private int groupType = 0;
	/**
	 * This is the qbXML version that the modify aggregate is built for. setQBXMLVersion trims it
	 * and stores null as empty.
	 */
	private String xmlVersion = "6.0";

	public LineitemgroupsCore(Object sink, Object owner) {
		// The sink is not kept, because a group fires no events.
		super(owner, "ItemGroupLine", "ItemGroupLine", 1, 1, 2);
	}

	private String groupTag(int type) {
		// For example, type 4 gives PurchaseOrderLine, and that gives PurchaseOrderLineGroup.
		return groupTag(FORMS[type] + "Line");
	}

	/**
	 * The tag of a group of the form's lines: ItemGroupLine for ItemLine, InvoiceLineGroup for
	 * InvoiceLine.
	 */
	static String groupTag(String lineTag) {
		// ItemLine is the one form whose group tag is not the line tag plus "Group".
		return lineTag.equals("ItemLine") ? "ItemGroupLine" : lineTag + "Group";
	}

	/**
	 * Parses a line group; its tag, without Ret, Mod or Add, sets the GroupType.
	 */
	public void parseAggregate(String aggregate) throws QbwcException {
		XmlParser parser = new XmlParser();
		parser.parse(aggregate);
		XmlNode root = parser.getCurrent();
		// Only one suffix is stripped: InvoiceLineGroupRet becomes InvoiceLineGroup, which matches
		// type 3. A tag that matches no form leaves GroupType as it was.
		String tag = root.getName().replaceAll("(Ret|Mod|Add)$", "");
		for (int i = 0; i < FORMS.length; i++) if (tag.equals(groupTag(i))) groupType = i;
		// The line tag is set before load so that the lines are recognised under the form's name.
		lines.setTagName(FORMS[groupType] + "Line");
		// The previous group's values are dropped before the new one loads.
		clear();
		load(root);
	}

	public String getGroupUpdateAggregate() throws QbwcException {
		String tag = groupTag(groupType) + "Mod";
		lines.setTagName(FORMS[groupType] + "Line");
		setContext(xmlVersion);
		buildMode = MODE_MOD;
		String id = txnLineId.hasValue() ? TextCodec.encode(TextCodec.XML, txnLineId.getValue()) : "-1";
		// For GroupType 3 and a new group, this gives
		// <InvoiceLineGroupMod><TxnLineID>-1</TxnLineID>...</InvoiceLineGroupMod>.
		return "<" + tag + "><TxnLineID>" + id + "</TxnLineID>" + buildChildren() + "</" + tag + ">";
	}

	public void reset() {
		clear();
		// xmlVersion is kept across a reset.
		groupType = 0;
	}

	/**
	 * The group has no configuration settings.
	 */
	public String config(String configuration) throws QbwcException {
		// A null configuration is read as empty. Every setting is rejected, and the message names
		// it.
		PropertyContext context = new PropertyContext(configuration == null ? "" : configuration);
		throw new QbwcFatalException(108, "Unknown configuration setting: " + context.getName());
	}

	/** 0 standard (ItemGroupLine), 1 credit memo, 2 estimate, 3 invoice, 4 purchase order, 5 sales order, 6 sales receipt. */
	public int getGroupType() { return groupType; }

	public void setGroupType(int value) throws QbwcException {
		// Only 0 to 6, the FORMS indexes, are accepted.
		if (value < 0 || value >= FORMS.length) throw new QbwcFatalException(104, "Illegal value " + value + " for GroupType.");
		groupType = value;
	}

	public String getLineId() { return txnLineId.getValue(); }
	public void setLineId(String value) throws QbwcException { txnLineId.setValue(value); }
	public String getGroupId() { return groupRef.getListId(); }
	public void setGroupId(String value) throws QbwcException { groupRef.setListId(value); }
	public String getGroupName() { return groupRef.getFullName(); }
	public void setGroupName(String value) throws QbwcException { groupRef.setFullName(value); }
	public String getDescription() { return desc.getValue(); }
	public String getQuantity() { return quantity.getValue(); }
	public void setQuantity(String value) throws QbwcException { quantity.setValue(value); }
	public String getUnitOfMeasure() { return unitOfMeasure.getValue(); }
	public void setUnitOfMeasure(String value) throws QbwcException { unitOfMeasure.setValue(value); }
	public boolean isPrintItemsInGroup() { return printItems.getValue(); }
	public String getTotalAmount() { return totalAmount.getAmount(); }
	public String getQBXMLVersion() { return xmlVersion; }
	public void setQBXMLVersion(String value) throws QbwcException { xmlVersion = value == null ? "" : value.trim(); }

	/** The group's lines, as LineItemData. */
	public java.util.Vector getLineItems() { return lines.items; }

	/**
	 * A group fires no events and sends nothing, so there is no error to report and no thread to
	 * choose.
	 */
	public void reportError(ComponentException e) {
	}

	public void setHasLooper(boolean value) {
	}
}

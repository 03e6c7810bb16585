/*
 * Holds the fields that any transaction line may carry and turns a subclass's chosen set of them
 * into one line element of an add or modify request. onInit creates every shared field, and a
 * subclass then passes the ones it writes, in its order, to setChildren. buildXml picks the Add or
 * Mod suffix, makes sure a modify carries the TxnLineID, and wraps what the children build in the
 * line's tag. Each public setter clears the stored aggregate text through prepareForChange before
 * changing one field, so a changed line is rebuilt from its fields.
 */
package MelreRen;

/**
 * The fields of transaction lines, and their Aggregate. A line is written as
 * &lt;XxxLineAdd&gt; in an add request and as &lt;XxxLineMod&gt; in a modify request, where its
 * TxnLineID (-1 for a new line) is always written so that QuickBooks keeps the line. A line whose
 * group (ItemGroupRef) is set is written as the group line of its form (InvoiceLineGroupAdd,
 * ItemGroupLineMod, ...). Subclasses add their own fields in onInit and set children[] in the
 * line's schema order.
 */
abstract class OrderLineBase extends CompoundString {

	/**
	 * The line's TxnLineID: minOccurs 2 keeps it out of an add, buildXml writes it in every
	 * modify, and its having a value makes a MODE_ALL build use the Mod suffix.
	 */
	StringField txnLineId;
	RefField itemRef;
	StringField desc;
	StringField quantity;
	StringField unitOfMeasure;
	RefField overrideUomSetRef;
	StringField rate;
	StringField ratePercent;
	RefField priceLevelRef;
	RefField classRef;
	AmountField amount;
	RefField inventorySiteRef;
	RefField inventorySiteLocationRef;
	StringField serialNumber;
	StringField lotNumber;
	RefField salesTaxCodeRef;
	StringField other1;
	StringField other2;
	RefField groupRef;
	StringField serviceDate;
	RefField overrideItemAccountRef;
	RefField customerRef;
	StringField cost;
	EnumField billableStatus;
	RefField accountRef;
	StringField memo;
	RefField entityRef;

	OrderLineBase() {
		super();
	}

	OrderLineBase(Object parent, String name, String ID, int minOccurs, int maxOccurs, int listElementType) {
		super(parent, name, ID, minOccurs, maxOccurs, listElementType);
	}

	@Override
	protected void onInit() {
		super.onInit();
		// Every field here takes minOccurs 1 and maxOccurs 1, so it is optional in an add and
		// written in a modify once changed; the exceptions are TxnLineID and OverrideUOMSetRef,
		// whose minOccurs 2 keeps them out of an add request.
		txnLineId = new StringField(this, "", "LineId", "TxnLineID", 2, 1, 2);
		itemRef = new RefField(this, "", "Item", "ItemRef", 1, 1, 2);
		desc = new StringField(this, "", "Description", "Desc", 1, 1, 2);
		quantity = new StringField(this, "", "Quantity", "Quantity", 1, 1, 2);
		unitOfMeasure = new StringField(this, "", "UnitOfMeasure", "UnitOfMeasure", 1, 1, 2);
		overrideUomSetRef = new RefField(this, "", "OverrideUOMSet", "OverrideUOMSetRef", 2, 1, 2);
		rate = new StringField(this, "", "Rate", "Rate", 1, 1, 2);
		ratePercent = new StringField(this, "", "RatePercent", "RatePercent", 1, 1, 2);
		priceLevelRef = new RefField(this, "", "PriceLevel", "PriceLevelRef", 1, 1, 2);
		classRef = new RefField(this, "", "Class", "ClassRef", 1, 1, 2);
		amount = new AmountField(this, "", "Amount", "Amount", 1, 1, 2);
		inventorySiteRef = new RefField(this, "", "InventorySite", "InventorySiteRef", 1, 1, 2);
		inventorySiteLocationRef = new RefField(this, "", "InventorySiteLocation", "InventorySiteLocationRef", 1, 1, 2);
		serialNumber = new StringField(this, "", "SerialNumber", "SerialNumber", 1, 1, 2);
		lotNumber = new StringField(this, "", "LotNumber", "LotNumber", 1, 1, 2);
		salesTaxCodeRef = new RefField(this, "", "TaxCode", "SalesTaxCodeRef", 1, 1, 2);
		other1 = new StringField(this, "", "Other1", "Other1", 1, 1, 2);
		other2 = new StringField(this, "", "Other2", "Other2", 1, 1, 2);
		groupRef = new RefField(this, "", "Group", "ItemGroupRef", 1, 1, 2);
		serviceDate = new StringField(this, "", "ServiceDate", "ServiceDate", 1, 1, 2);
		overrideItemAccountRef = new RefField(this, "", "OverrideAccount", "OverrideItemAccountRef", 1, 1, 2);
		customerRef = new RefField(this, "", "Customer", "CustomerRef", 1, 1, 2);
		cost = new StringField(this, "", "Cost", "Cost", 1, 1, 2);
		// BillableStatus starts at index 0, which maps to no name; the three setValue calls bind
		// names to indexes 1 to 3, the numbers getBillableStatus and setBillableStatus use.
		billableStatus = new EnumField(this, 0, "BillableStatus", "BillableStatus", 1, 1, 2, 3);
		billableStatus.setValue("Billable", 1);
		billableStatus.setValue("NotBillable", 2);
		billableStatus.setValue("HasBeenBilled", 3);
		accountRef = new RefField(this, "", "Account", "AccountRef", 1, 1, 2);
		memo = new StringField(this, "", "Memo", "Memo", 1, 1, 2);
		entityRef = new RefField(this, "", "Entity", "EntityRef", 1, 1, 2);
	}

	/**
	 * IsManuallyClosed: 0 not set, 1 true, 2 false; never written in an add.
	 */
	static EnumField manuallyClosedField() {
		// Builds a new field on every call with a null owner, so each record or line that uses it
		// holds its own; minOccurs 2 keeps it out of an add, and maxOccurs 1 writes it in a modify
		// once changed.
		EnumField field = new EnumField(null, 0, "ManuallyClosed", "IsManuallyClosed", 2, 1, 2, 2);
		field.setValue("true", 1);
		field.setValue("false", 2);
		return field;
	}

	/**
	 * Puts the given elements into children[] in this order.
	 */
	void setChildren(QbElement... elements) {
		// Replaces children[] outright rather than appending to it, so only the elements passed
		// are kept, in the order passed, and childCount follows the array length; every element
		// passed must already exist, hence the call after super.onInit.
		children = elements;
		childCount = elements.length;
	}

	@Override
	String buildXml() throws QbwcException {
		// In MODE_ALL, a line that holds a TxnLineID such as 12-34 gets the suffix Mod, and a line
		// without one gets Add; MODE_MOD always gives Mod.
		boolean mod = buildMode == MODE_MOD || (buildMode == MODE_ALL && txnLineId.hasValue());
		suffixText = mod ? "Mod" : "Add";
		String inner = buildChildren();
		// With maxOccurs 1, TxnLineID is written by buildChildren in a modify only when a setter
		// changed it; when it is unchanged it is put in front here, XML-encoded, or as -1 when it
		// has no value, so a modify always names its line.
		if (buildMode == MODE_MOD && !txnLineId.dirty)
			inner = "<TxnLineID>" + (txnLineId.hasValue() ? TextCodec.encode(TextCodec.XML, txnLineId.getValue()) : "-1") + "</TxnLineID>" + inner;
		// An empty body means no child wrote anything, and the line is then left out entirely; in
		// MODE_MOD with an unchanged TxnLineID the body is never empty.
		if (inner.length() == 0) return "";
		// For the tag name PurchaseOrderLine with an empty prefixText, an add builds
		// PurchaseOrderLineAdd; when ItemGroupRef is set, the name first goes through
		// LineitemgroupsCore.groupTag.
		String tag = prefixText + (groupRef.hasValue() ? LineitemgroupsCore.groupTag(getTagName()) : getTagName()) + suffixText;
		return "<" + tag + ">" + inner + "</" + tag + ">";
	}

	/**
	 * A group line keeps the group as QuickBooks returned it, its lines included, as its Aggregate.
	 */
	@Override
	void load(XmlNode node) throws QbwcException {
		// super.load must come first: groupRef holds the returned ItemGroupRef only after it runs,
		// and the test below reads it.
		super.load(node);
		if (groupRef.hasValue()) primaryValue = node.getOuterXml();
	}

	/**
	 * Drops the stored aggregate text, so that the Aggregate is built again from the fields.
	 */
	void prepareForChange() {
		// Clears both stored texts, such as a group line's loaded XML, so that they no longer
		// stand in for the fields the calling setter is about to change.
		primaryValue = "";
		fallbackValue = "";
	}

	@Override
	public Object clone() {
		// The stored aggregate texts are assigned to the copy, so a cloned group line still
		// returns the XML it was loaded with.
		OrderLineBase copy = (OrderLineBase)super.clone();
		copy.primaryValue = primaryValue;
		copy.fallbackValue = fallbackValue;
		return copy;
	}

	public String getAggregate() { return getValue(); }
	/** The values of the aggregate count as set by the caller, so that a modify request writes them. */
	public void setAggregate(String value) throws QbwcException { setValue(value); markChanged(); }

	public String getLineId() { return txnLineId.getValue(); }
	/**
	 * Each setter below calls prepareForChange first and then changes one field; the getters read
	 * the fields directly.
	 */
	public void setLineId(String value) throws QbwcException { prepareForChange(); txnLineId.setValue(value); }
	/**
	 * A reference's Id and Name accessors act on the ListID and FullName parts of the same
	 * RefField.
	 */
	public String getItemId() { return itemRef.getListId(); }
	public void setItemId(String value) throws QbwcException { prepareForChange(); itemRef.setListId(value); }
	public String getItemName() { return itemRef.getFullName(); }
	public void setItemName(String value) throws QbwcException { prepareForChange(); itemRef.setFullName(value); }
	public String getDescription() { return desc.getValue(); }
	public void setDescription(String value) throws QbwcException { prepareForChange(); desc.setValue(value); }
	public String getQuantity() { return quantity.getValue(); }
	public void setQuantity(String value) throws QbwcException { prepareForChange(); quantity.setValue(value); }
	public String getUnitOfMeasure() { return unitOfMeasure.getValue(); }
	public void setUnitOfMeasure(String value) throws QbwcException { prepareForChange(); unitOfMeasure.setValue(value); }
	public String getRate() { return rate.getValue(); }
	public void setRate(String value) throws QbwcException { prepareForChange(); rate.setValue(value); }
	public String getRatePercent() { return ratePercent.getValue(); }
	public void setRatePercent(String value) throws QbwcException { prepareForChange(); ratePercent.setValue(value); }
	public String getPriceLevelId() { return priceLevelRef.getListId(); }
	public void setPriceLevelId(String value) throws QbwcException { prepareForChange(); priceLevelRef.setListId(value); }
	public String getPriceLevelName() { return priceLevelRef.getFullName(); }
	public void setPriceLevelName(String value) throws QbwcException { prepareForChange(); priceLevelRef.setFullName(value); }
	public String getClassId() { return classRef.getListId(); }
	public void setClassId(String value) throws QbwcException { prepareForChange(); classRef.setListId(value); }
	public String getClassName() { return classRef.getFullName(); }
	public void setClassName(String value) throws QbwcException { prepareForChange(); classRef.setFullName(value); }
	/**
	 * Amount goes through AmountField's getAmount and setAmount, not through the plain value
	 * accessors that the string fields use.
	 */
	public String getAmount() { return amount.getAmount(); }
	public void setAmount(String value) throws QbwcException { prepareForChange(); amount.setAmount(value); }
	public String getTaxCodeId() { return salesTaxCodeRef.getListId(); }
	public void setTaxCodeId(String value) throws QbwcException { prepareForChange(); salesTaxCodeRef.setListId(value); }
	public String getTaxCodeName() { return salesTaxCodeRef.getFullName(); }
	public void setTaxCodeName(String value) throws QbwcException { prepareForChange(); salesTaxCodeRef.setFullName(value); }
	public String getOther1() { return other1.getValue(); }
	public void setOther1(String value) throws QbwcException { prepareForChange(); other1.setValue(value); }
	public String getOther2() { return other2.getValue(); }
	public void setOther2(String value) throws QbwcException { prepareForChange(); other2.setValue(value); }
	public String getGroupId() { return groupRef.getListId(); }
	public void setGroupId(String value) throws QbwcException { prepareForChange(); groupRef.setListId(value); }
	public String getGroupName() { return groupRef.getFullName(); }
	public void setGroupName(String value) throws QbwcException { prepareForChange(); groupRef.setFullName(value); }
	public String getServiceDate() { return serviceDate.getValue(); }
	public void setServiceDate(String value) throws QbwcException { prepareForChange(); serviceDate.setValue(value); }
	public String getOverrideAccountId() { return overrideItemAccountRef.getListId(); }
	public void setOverrideAccountId(String value) throws QbwcException { prepareForChange(); overrideItemAccountRef.setListId(value); }
	public String getOverrideAccountName() { return overrideItemAccountRef.getFullName(); }
	public void setOverrideAccountName(String value) throws QbwcException { prepareForChange(); overrideItemAccountRef.setFullName(value); }
	public String getCustomerId() { return customerRef.getListId(); }
	public void setCustomerId(String value) throws QbwcException { prepareForChange(); customerRef.setListId(value); }
	public String getCustomerName() { return customerRef.getFullName(); }
	public void setCustomerName(String value) throws QbwcException { prepareForChange(); customerRef.setFullName(value); }
	public String getCost() { return cost.getValue(); }
	public void setCost(String value) throws QbwcException { prepareForChange(); cost.setValue(value); }
	/** 0 not set, 1 Billable, 2 NotBillable, 3 HasBeenBilled. */
	public int getBillableStatus() { return billableStatus.selectedIndex; }
	/**
	 * Takes the same 0 to 3 indexes that getBillableStatus returns.
	 */
	public void setBillableStatus(int value) throws QbwcException { prepareForChange(); billableStatus.setIndex(value); }
	public String getAccountId() { return accountRef.getListId(); }
	public void setAccountId(String value) throws QbwcException { prepareForChange(); accountRef.setListId(value); }
	public String getAccountName() { return accountRef.getFullName(); }
	public void setAccountName(String value) throws QbwcException { prepareForChange(); accountRef.setFullName(value); }
	public String getMemo() { return memo.getValue(); }
	public void setMemo(String value) throws QbwcException { prepareForChange(); memo.setValue(value); }
	public String getEntityId() { return entityRef.getListId(); }
	public void setEntityId(String value) throws QbwcException { prepareForChange(); entityRef.setListId(value); }
	public String getEntityName() { return entityRef.getFullName(); }
	public void setEntityName(String value) throws QbwcException { prepareForChange(); entityRef.setFullName(value); }
}

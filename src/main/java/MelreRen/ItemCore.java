package MelreRen;

/**
 * The core of inqb.Item: a QuickBooks item of any type. The item type (inqb.Item's it* values)
 * names the requests (ItemServiceAdd, ItemInventoryMod, ListDel of ItemGroup, ...) and picks the
 * fields that are written and their tags:
 * <ul><li>service, non-inventory and other charge: SalesOrPurchase (Desc, Price or PricePercent,
 * AccountRef), or SalesAndPurchase (SalesDesc, SalesPrice, IncomeAccountRef and the purchase
 * fields) once the item has purchase data;</li>
 * <li>inventory and inventory assembly: SalesDesc, SalesPrice, IncomeAccountRef, the purchase
 * fields with COGSAccountRef and AssetAccountRef, ReorderPoint (BuildPoint for an assembly),
 * QuantityOnHand and TotalValue; an assembly writes its lines as ItemInventoryAssemblyLine;</li>
 * <li>fixed asset: the purchase fields with PurchaseDate and AssetAccountRef, and
 * FixedAssetSalesInfo (SalesDesc, SalesDate from DateSold, SalesPrice);</li>
 * <li>discount: ItemDesc, DiscountRate (Price) or DiscountRatePercent (PricePercent), AccountRef;
 * payment: ItemDesc, DepositToAccountRef (the account); sales tax: ItemDesc, TaxRate
 * (PricePercent), TaxVendorRef (the purchase data's preferred vendor); subtotal: ItemDesc;
 * group: ItemDesc and ItemGroupLine lines; sales tax group: ItemDesc and ItemSalesTaxRef
 * items.</li></ul>
 * get and getByName ask with ItemQueryRq, so any item comes back, and the name of the returned
 * XxxRet sets the item type.
 */
public class ItemCore extends RecordBase {

	/**
	 * An index into this array is an item type constant; for example, ITEM_TYPES[ASSEMBLY] is
	 * "ItemInventoryAssembly". Index 0 is "" for no type, so typeName gives "" until a type is
	 * set.
	 */
	static final String[] ITEM_TYPES = {"", "ItemService", "ItemInventory", "ItemNonInventory", "ItemPayment",
		"ItemDiscount", "ItemSalesTax", "ItemSubtotal", "ItemOtherCharge", "ItemInventoryAssembly", "ItemGroup",
		"ItemSalesTaxGroup", "ItemFixedAsset"};
	static final int SERVICE = 1, INVENTORY = 2, NON_INVENTORY = 3, PAYMENT = 4, DISCOUNT = 5, SALES_TAX = 6,
		SUBTOTAL = 7, OTHER_CHARGE = 8, ASSEMBLY = 9, GROUP = 10, SALES_TAX_GROUP = 11, FIXED_ASSET = 12;

	private int itemType;
	private StringField name;
	private RefField parentRef;
	private RefField salesTaxCodeRef;
	private StringField desc;
	private AmountField price;
	private StringField pricePercent;
	private RefField accountRef;
	private ItemPurchaseData purchase;
	private StringField reorderPoint;
	private StringField quantityOnHand;
	private StringField totalValue;
	private StringField dateSold;
	private ElementList lineItems;
	private ElementList salesTaxItems;
	private SalesPart salesPart;
	private Part fixedAssetSales;

	public ItemCore(Object sink, Object owner) {
		super(owner);
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return ITEM_TYPES[itemType];
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		// Every defineFields starts untyped, so arrange below places the default fields only.
		itemType = 0;
		name = new StringField(this, "", "ItemName", "Name", 0, 1, 2, 31);
		parentRef = new RefField(this, "", "Parent", "ParentRef", 1, 1, 2);
		salesTaxCodeRef = new RefField(this, "", "SalesTaxCode", "SalesTaxCodeRef", 1, 1, 2);
		desc = new StringField(this, "", "Description", "ItemDesc", 1, 1, 2);
		price = new AmountField(this, "", "Price", "SalesPrice", 1, 1, 2);
		pricePercent = new StringField(this, "", "PricePercent", "PricePercent", 1, 1, 2);
		accountRef = new RefField(this, "", "Account", "AccountRef", 1, 1, 2);
		// arrange and SalesPart read purchase.children by position (p[0] to p[6]), so those
		// positions follow ItemPurchaseData's child order.
		purchase = new ItemPurchaseData();
		reorderPoint = new StringField(this, "0", "InventoryReorderPoint", "ReorderPoint", 1, 1, 2);
		quantityOnHand = new StringField(this, "0", "InventoryQuantityOnHand", "QuantityOnHand", 1, 2, 2);
		totalValue = new StringField(this, "0", "InventoryTotalValue", "TotalValue", 1, 2, 2);
		dateSold = new StringField(this, "", "DateSold", "SalesDate", 1, 1, 2);
		lineItems = new ItemLines();
		salesTaxItems = lineList("SalesTaxItems", "ItemSalesTaxRef", SalesTaxItemData.class, 1, 1);
		salesPart = new SalesPart();
		fixedAssetSales = new Part("FixedAssetSalesInfo");
		// This runs last because arrange reads every field created above.
		arrange();
	}

	/**
	 * Puts the fields of the item type in the body, with the tags that the type gives them.
	 */
	private void arrange() {
		// p[1] is written only for a fixed asset, and p[4] only inside SalesAndPurchase.
		QbElement[] p = purchase.children;
		boolean inventory = itemType == INVENTORY || itemType == ASSEMBLY;
		// Every tag is set for every type, so switching type also undoes the tags of the previous
		// one.
		desc.setTagName(inventory || itemType == FIXED_ASSET ? "SalesDesc" : "ItemDesc");
		price.setTagName(itemType == DISCOUNT ? "DiscountRate" : "SalesPrice");
		pricePercent.setTagName(itemType == DISCOUNT ? "DiscountRatePercent" : "TaxRate");
		accountRef.setTagName(itemType == PAYMENT ? "DepositToAccountRef" : itemType == DISCOUNT ? "AccountRef" : "IncomeAccountRef");
		// p[5] is the preferred vendor, written as TaxVendorRef for a sales tax item.
		p[5].setTagName(itemType == SALES_TAX ? "TaxVendorRef" : "PrefVendorRef");
		reorderPoint.setTagName(itemType == ASSEMBLY ? "BuildPoint" : "ReorderPoint");
		lineItems.setTagName(itemType == ASSEMBLY ? "ItemInventoryAssemblyLine" : "ItemGroupLine");
		switch (itemType) {
			case SERVICE:
			case NON_INVENTORY:
			case OTHER_CHARGE:
				// SalesPart.use overwrites the tags set above for desc, price, pricePercent and
				// accountRef when it builds or loads, so those tags do not decide what these types
				// write.
				order(name, parentRef, salesTaxCodeRef, salesPart);
				break;
			case INVENTORY:
				order(name, parentRef, salesTaxCodeRef, desc, price, accountRef, p[0], p[2], p[3], p[5], p[6], reorderPoint,
					quantityOnHand, totalValue);
				break;
			case ASSEMBLY:
				order(name, parentRef, salesTaxCodeRef, desc, price, accountRef, p[0], p[2], p[3], p[5], p[6], reorderPoint,
					quantityOnHand, totalValue, lineItems);
				break;
			case FIXED_ASSET:
				// The aggregate is rebuilt on each arrange, and desc is SalesDesc here through the
				// tag set above.
				fixedAssetSales.children = new QbElement[] {desc, dateSold, price};
				fixedAssetSales.childCount = 3;
				order(name, p[0], p[1], p[2], p[6], fixedAssetSales);
				break;
			case DISCOUNT:
				order(name, parentRef, desc, salesTaxCodeRef, price, pricePercent, accountRef);
				break;
			case PAYMENT:
				order(name, desc, accountRef);
				break;
			case SALES_TAX:
				order(name, desc, pricePercent, p[5]);
				break;
			case GROUP:
				order(name, desc, lineItems);
				break;
			case SALES_TAX_GROUP:
				order(name, desc, salesTaxItems);
				break;
			// This covers SUBTOTAL and the untyped item 0.
			default:
				order(name, desc);
		}
	}

	/**
	 * The returned XxxRet names the item type, which places the fields before they load.
	 */
	@Override
	void loadRet(XmlNode ret) throws QbwcException {
		// For example, "ItemServiceRet" becomes "ItemService", which sets itemType to 1. An
		// unknown name leaves itemType as it was.
		String type = ret.getName().replaceAll("Ret$", "");
		for (int i = 1; i < ITEM_TYPES.length; i++) {
			if (ITEM_TYPES[i].equals(type)) {
				itemType = i;
				// The type and tags must be set before super.loadRet, so the returned elements
				// meet fields with matching tags.
				arrange();
			}
		}
		super.loadRet(ret);
	}

	/**
	 * Empties the fields of every item type, not only those of the current one.
	 */
	@Override
	void clearFields() {
		super.clearFields();
		// A later load may change the type, so fields outside the current order are cleared too.
		// Otherwise they would keep values from an earlier item.
		for (QbElement field : new QbElement[] {name, parentRef, salesTaxCodeRef, desc, price, pricePercent, accountRef,
			purchase, reorderPoint, quantityOnHand, totalValue, dateSold, lineItems, salesTaxItems})
			field.clear();
	}

	@Override
	String queryOpenTag() {
		return "<ItemQueryRq><ListID>";
	}

	@Override
	String queryCloseTag() {
		return "</ListID></ItemQueryRq>";
	}

	@Override
	public void getByName(String name) throws QbwcException {
		if (name == null || name.trim().length() == 0)
			throw new QbwcFatalException(110, "A full name must be specified to GetByName.");
		// This asks by FullName, not ListID. The name is trimmed and XML-encoded; blank or null
		// names are refused above.
		sendRequest(header() + "<ItemQueryRq><FullName>" + TextCodec.encode(TextCodec.XML, name.trim())
			+ "</FullName></ItemQueryRq>" + footer(), 0);
	}

	@Override
	public void add() throws QbwcException {
		// Without a type, typeName is "" and the add would name no item request.
		if (itemType == 0) throw new QbwcFatalException(110, "The ItemType must be set to add an item.");
		super.add();
	}

	public int getItemType() { return itemType; }

	public void setItemType(int value) throws QbwcException {
		// 0 to 12 are accepted. 0 clears the type, but add refuses it.
		if (value < 0 || value >= ITEM_TYPES.length) throw new QbwcFatalException(104, "Illegal value " + value + " for ItemType.");
		itemType = value;
		arrange();
	}

	public String getItemName() { return name.getValue(); }
	public void setItemName(String value) throws QbwcException { name.setValue(value); }
	public String getParentId() { return parentRef.getListId(); }
	public void setParentId(String value) throws QbwcException { parentRef.setListId(value); }
	public String getParentName() { return parentRef.getFullName(); }
	public void setParentName(String value) throws QbwcException { parentRef.setFullName(value); }
	public String getSalesTaxCodeId() { return salesTaxCodeRef.getListId(); }
	public void setSalesTaxCodeId(String value) throws QbwcException { salesTaxCodeRef.setListId(value); }
	public String getSalesTaxCodeName() { return salesTaxCodeRef.getFullName(); }
	public void setSalesTaxCodeName(String value) throws QbwcException { salesTaxCodeRef.setFullName(value); }
	public String getDescription() { return desc.getValue(); }
	public void setDescription(String value) throws QbwcException { desc.setValue(value); }
	public String getPrice() { return price.getAmount(); }
	public void setPrice(String value) throws QbwcException { price.setAmount(value); }
	public String getPricePercent() { return pricePercent.getValue(); }
	public void setPricePercent(String value) throws QbwcException { pricePercent.setValue(value); }
	public String getAccountId() { return accountRef.getListId(); }
	public void setAccountId(String value) throws QbwcException { accountRef.setListId(value); }
	public String getAccountName() { return accountRef.getFullName(); }
	public void setAccountName(String value) throws QbwcException { accountRef.setFullName(value); }
	public String getInventoryReorderPoint() { return reorderPoint.getValue(); }
	public void setInventoryReorderPoint(String value) throws QbwcException { reorderPoint.setValue(value); }
	public String getInventoryQuantityOnHand() { return quantityOnHand.getValue(); }
	public void setInventoryQuantityOnHand(String value) throws QbwcException { quantityOnHand.setValue(value); }
	public String getInventoryTotalValue() { return totalValue.getValue(); }
	public void setInventoryTotalValue(String value) throws QbwcException { totalValue.setValue(value); }
	public String getDateSold() { return dateSold.getValue(); }
	public void setDateSold(String value) throws QbwcException { dateSold.setValue(value); }

	/** The lines of a group (or an inventory assembly), as ItemLineData. */
	public java.util.Vector getLineItems() { return items(lineItems); }

	/** The sales tax items of a sales tax group, as SalesTaxItemData. */
	public java.util.Vector getSalesTaxItems() { return items(salesTaxItems); }

	/**
	 * The item's purchase data, or null when it has none; changes to it reach the item.
	 */
	public ItemPurchaseData getPurchase() {
		// The held object itself is returned, not a copy; hasValue decides between it and null.
		return purchase.hasValue() ? purchase : null;
	}

	/**
	 * The item holds the data object given (its values count as set, so a modify request writes
	 * them); null drops the purchase data.
	 */
	public void setPurchase(ItemPurchaseData value) throws QbwcException {
		// markChanged runs before the object is stored, so a modify request writes its values.
		if (value != null) value.markChanged();
		purchase = value != null ? value : new ItemPurchaseData();
		// The orders built by arrange hold the old purchase object's children, so arrange must run
		// again to point at the new ones.
		arrange();
	}

	/**
	 * An aggregate of item fields, written as Tag in an add request and TagMod in a modify request.
	 */
	static class Part extends ContainerElement {

		Part(String tag) {
			super(null, tag, tag, 1, 1, 2);
		}

		@Override
		String buildXml() throws QbwcException {
			// The suffix is chosen on every build, so one Part writes Tag in an add and TagMod in
			// a modify.
			suffixText = buildMode == MODE_MOD ? "Mod" : "";
			return super.buildXml();
		}
	}

	/**
	 * The sales side of a service, non-inventory or other charge item: SalesOrPurchase, or
	 * SalesAndPurchase when the item has purchase data (or QuickBooks returned one).
	 */
	private class SalesPart extends Part {

		SalesPart() {
			super("SalesOrPurchase");
		}

		private void use(boolean both) {
			setTagName(both ? "SalesAndPurchase" : "SalesOrPurchase");
			desc.setTagName(both ? "SalesDesc" : "Desc");
			price.setTagName(both ? "SalesPrice" : "Price");
			pricePercent.setTagName("PricePercent");
			accountRef.setTagName(both ? "IncomeAccountRef" : "AccountRef");
			QbElement[] p = purchase.children;
			// SalesAndPurchase drops pricePercent and adds p[0], p[2], p[4] and p[5] after the
			// sales fields.
			children = both ? new QbElement[] {desc, price, accountRef, p[0], p[2], p[4], p[5]}
				: new QbElement[] {desc, price, pricePercent, accountRef};
			childCount = children.length;
		}

		@Override
		String buildXml() throws QbwcException {
			// The choice is made at build time, so purchase data set after arrange still switches
			// the tag.
			use(purchase.hasValue());
			return super.buildXml();
		}

		@Override
		boolean accepts(String nodeName) {
			return nodeName.equals("SalesOrPurchase") || nodeName.equals("SalesAndPurchase");
		}

		@Override
		void load(XmlNode node) throws QbwcException {
			// The returned element's name, not the current purchase data, picks the tags the node
			// is loaded into.
			use(node.getName().equals("SalesAndPurchase"));
			super.load(node);
		}
	}

	/**
	 * The lines of a group (ItemGroupLine with ItemRef) or of an inventory assembly
	 * (ItemInventoryAssemblyLine with ItemInventoryRef).
	 */
	private class ItemLines extends ElementList {

		ItemLines() {
			super(ItemCore.this, "LineItems", "", "", "ItemGroupLine", 1, 1, 2);
			wholeList = true;
		}

		private QbElement withRefTag(QbElement line) {
			((ContainerElement)line).children[0].setTagName(itemType == ASSEMBLY ? "ItemInventoryRef" : "ItemRef");
			return line;
		}

		@Override
		QbElement newItem() {
			return withRefTag(new ItemLineData());
		}

		@Override
		String buildXml() throws QbwcException {
			// Lines are retagged at each build, because the item type may change after they are
			// created.
			for (Object line : items) withRefTag((QbElement)line);
			return super.buildXml();
		}
	}
}

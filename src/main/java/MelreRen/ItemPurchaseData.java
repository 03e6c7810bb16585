/*
 * Holds an item's purchase fields as children of a container element and passes each property
 * straight through to its field. Description and date are plain text, cost is an amount, and each
 * of the four references is a list id and full name pair.
 */
package MelreRen;

/**
 * The purchase side of an item: its purchase description, date (of a fixed asset), cost, the
 * accounts it is bought to and its preferred vendor, in qbXML order. The item record writes
 * these among its own fields (an inventory item holds them itself, other items inside
 * SalesAndPurchase), so the tag here is neutral.
 */
public class ItemPurchaseData extends ContainerElement {

	/**
	 * Field initializers run in declaration order before the constructor body, so add registers
	 * the children in this order. Moving a line moves its child among the others.
	 */
	private final StringField description = (StringField)add(new StringField(this, "", "Description", "PurchaseDesc", 1, 1, 2));
	private final StringField date = (StringField)add(new StringField(this, "", "Date", "PurchaseDate", 1, 1, 2));
	/**
	 * Cost is an AmountField, so its accessors use getAmount and setAmount instead of the plain
	 * value.
	 */
	private final AmountField cost = (AmountField)add(new AmountField(this, "", "Cost", "PurchaseCost", 1, 1, 2));
	/**
	 * Each RefField carries both a list id and a full name, and the accessors below expose the two
	 * separately.
	 */
	private final RefField cogsAccountRef = (RefField)add(new RefField(this, "", "COGSAccount", "COGSAccountRef", 1, 1, 2));
	private final RefField expenseAccountRef = (RefField)add(new RefField(this, "", "ExpenseAccount", "ExpenseAccountRef", 1, 1, 2));
	private final RefField preferredVendorRef = (RefField)add(new RefField(this, "", "PreferredVendor", "PrefVendorRef", 1, 1, 2));
	private final RefField assetAccountRef = (RefField)add(new RefField(this, "", "AssetAccount", "AssetAccountRef", 1, 1, 2));

	public ItemPurchaseData() {
		// Runs after all seven children are added; the tag is PurchaseInfo whichever record holds
		// these fields.
		setTagName("PurchaseInfo");
	}

	public String getDescription() { return description.getValue(); }
	/**
	 * The setters hand the value straight to the field, so any QbwcException it throws reaches the
	 * caller.
	 */
	public void setDescription(String value) throws QbwcException { description.setValue(value); }
	public String getDate() { return date.getValue(); }
	public void setDate(String value) throws QbwcException { date.setValue(value); }
	public String getCost() { return cost.getAmount(); }
	public void setCost(String value) throws QbwcException { cost.setAmount(value); }
	public String getCOGSAccountId() { return cogsAccountRef.getListId(); }
	public void setCOGSAccountId(String value) throws QbwcException { cogsAccountRef.setListId(value); }
	public String getCOGSAccountName() { return cogsAccountRef.getFullName(); }
	public void setCOGSAccountName(String value) throws QbwcException { cogsAccountRef.setFullName(value); }
	public String getExpenseAccountId() { return expenseAccountRef.getListId(); }
	public void setExpenseAccountId(String value) throws QbwcException { expenseAccountRef.setListId(value); }
	public String getExpenseAccountName() { return expenseAccountRef.getFullName(); }
	public void setExpenseAccountName(String value) throws QbwcException { expenseAccountRef.setFullName(value); }
	public String getPreferredVendorId() { return preferredVendorRef.getListId(); }
	public void setPreferredVendorId(String value) throws QbwcException { preferredVendorRef.setListId(value); }
	public String getPreferredVendorName() { return preferredVendorRef.getFullName(); }
	public void setPreferredVendorName(String value) throws QbwcException { preferredVendorRef.setFullName(value); }
	public String getAssetAccountId() { return assetAccountRef.getListId(); }
	public void setAssetAccountId(String value) throws QbwcException { assetAccountRef.setListId(value); }
	public String getAssetAccountName() { return assetAccountRef.getFullName(); }
	public void setAssetAccountName(String value) throws QbwcException { assetAccountRef.setFullName(value); }
}

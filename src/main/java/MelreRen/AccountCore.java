/*
 * Models a QuickBooks account record. defineFields builds one field object for each account
 * property, and each public getter and setter reads or writes through that field. The parent
 * reference is one RefField that is exposed both as an id and as a name. The account type is
 * exposed as an index into ACCOUNT_TYPES, and Balance has only a getter.
 */
package MelreRen;

/**
 * The core of inqb.Account: a QuickBooks account.
 */
public class AccountCore extends RecordBase {

	/**
	 * Index 0 is the empty entry, so the AccountType field's default of 0 means no type is set.
	 * The other sixteen names each sit at the index that getAccountType returns, for example 3 for
	 * Bank and 16 for NonPosting.
	 */
	static final String[] ACCOUNT_TYPES = {"", "AccountsPayable", "AccountsReceivable", "Bank",
		"CostOfGoodsSold", "CreditCard", "Equity", "Expense", "FixedAsset", "Income", "LongTermLiability",
		"OtherAsset", "OtherCurrentAsset", "OtherCurrentLiability", "OtherExpense", "OtherIncome", "NonPosting"};

	private StringField name;
	private BoolField isActive;
	private RefField parentRef;
	private EnumField accountType;
	private StringField accountNumber;
	private StringField bankNumber;
	private StringField desc;
	private AmountField balance;
	private AmountField openBalance;
	private StringField openBalanceDate;

	public AccountCore(Object sink, Object owner) {
		super(owner);
		// A sink that does not implement ExternalRequestProcessor is ignored, and requestProcessor
		// keeps whatever RecordBase gave it.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "Account";
	}

	@Override
	protected void defineFields() {
		// The base record's fields are defined before this record's own fields.
		super.defineFields();
		name = new StringField(this, "", "AccountName", "Name", 0, 1, 2, 31);
		isActive = new BoolField(this, true, "IsActive", "IsActive", 1, 1, 2);
		parentRef = new RefField(this, "", "Parent", "ParentRef", 1, 1, 2);
		// The last argument is the highest index: ACCOUNT_TYPES has seventeen entries, so it is
		// 16, which covers the empty entry at 0 and every name.
		accountType = new EnumField(this, 0, "AccountType", "AccountType", 0, 1, 2, ACCOUNT_TYPES.length - 1);
		// The loop starts at 1 so the empty name is never mapped. Each name is tied to its own
		// array index, so setting "CreditCard" selects 5.
		for (int i = 1; i < ACCOUNT_TYPES.length; i++) accountType.setValue(ACCOUNT_TYPES[i], i);
		accountNumber = new StringField(this, "", "AccountNumber", "AccountNumber", 1, 1, 2, 7);
		bankNumber = new StringField(this, "", "BankNumber", "BankNumber", 1, 1, 2, 25);
		desc = new StringField(this, "", "Description", "Desc", 1, 1, 2, 200);
		// Balance has no setter, and its fifth and sixth arguments are both 2, the same pair given
		// to AdjustmentData's read-only ValueDifference.
		balance = new AmountField(this, "", "Balance", "Balance", 2, 2, 0);
		openBalance = new AmountField(this, "", "OpeningBalance", "OpenBalance", 1, 2, 2);
		openBalanceDate = new StringField(this, "", "OpeningBalanceDate", "OpenBalanceDate", 1, 2, 2);
		order(name, isActive, parentRef, accountType, accountNumber, bankNumber, desc, balance, openBalance, openBalanceDate);
	}

	public String getAccountName() { return name.getValue(); }
	public void setAccountName(String value) throws QbwcException { name.setValue(value); }
	public boolean isIsActive() { return isActive.getValue(); }
	public void setIsActive(boolean value) throws QbwcException { isActive.setValue(value); }
	/**
	 * Parent id and parent name are two views of the one parentRef field.
	 */
	public String getParentId() { return parentRef.getListId(); }
	public void setParentId(String value) throws QbwcException { parentRef.setListId(value); }
	public String getParentName() { return parentRef.getFullName(); }
	public void setParentName(String value) throws QbwcException { parentRef.setFullName(value); }
	/**
	 * Returns selectedIndex directly, so 0 means no type is set. setAccountType takes the same
	 * index and not the type name.
	 */
	public int getAccountType() { return accountType.selectedIndex; }
	public void setAccountType(int value) throws QbwcException { accountType.setIndex(value); }
	public String getAccountNumber() { return accountNumber.getValue(); }
	public void setAccountNumber(String value) throws QbwcException { accountNumber.setValue(value); }
	public String getBankNumber() { return bankNumber.getValue(); }
	public void setBankNumber(String value) throws QbwcException { bankNumber.setValue(value); }
	public String getDescription() { return desc.getValue(); }
	public void setDescription(String value) throws QbwcException { desc.setValue(value); }
	public String getBalance() { return balance.getAmount(); }
	public String getOpeningBalance() { return openBalance.getAmount(); }
	public void setOpeningBalance(String value) throws QbwcException { openBalance.setAmount(value); }
	public String getOpeningBalanceDate() { return openBalanceDate.getValue(); }
	public void setOpeningBalanceDate(String value) throws QbwcException { openBalanceDate.setValue(value); }
}

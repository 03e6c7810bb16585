/*
 * Holds the filters of a list or transaction query as plain strings and indices, and turns them
 * into qbXML fragments. The setters turn null text into "" and reject out-of-range indices, so
 * buildFilters can test length() and index its tables without further checks. buildFilters
 * composes its output from small helpers: element escapes and wraps one value, aggregate wraps
 * content already built, and refFilter and matchFilter pick the first alternative that is set.
 * Each helper returns "" when it has nothing, so an unset filter vanishes from the result. clone
 * gives an independent copy of all the criteria.
 */
package MelreRen;

/**
 * The criteria of an Objsearch: the filters of its XxxQueryRq, as plain values. The int values
 * are inqb.SearchCriteria's constants; 0 leaves the filter out (for ItemType: all items).
 * <p>Where qbXML takes only one of several filters, the first in schema order that is set is
 * written: an exact RefNumber alone (no other filter of a transaction, and no MaxReturned, may go
 * with it), a NameFilter or RefNumberFilter before a range filter, StartsWith before Contains
 * before EndsWith, the modified dates before the transaction dates, a ListID before a FullName,
 * the minimum total balance before the maximum.</p>
 */
public class SearchCriteriaImpl implements Cloneable {

	/**
	 * Indexed by activeStatus and paidStatus. Index 0 maps to "", which element turns into no
	 * output at all.
	 */
	private static final String[] ACTIVE_STATUS = {"", "ActiveOnly", "InactiveOnly", "All"};
	private static final String[] PAID_STATUS = {"", "All", "PaidOnly", "NotPaidOnly"};
	/** Each ItemType's query, after "Item". */
	private static final String[] ITEM_TYPES = {"", "Service", "Inventory", "NonInventory", "Payment", "Discount",
		"SalesTax", "Subtotal", "OtherCharge", "InventoryAssembly", "Group", "SalesTaxGroup", "FixedAsset"};

	/**
	 * Every text criterion starts as "" and never holds null, because each setter routes through
	 * text.
	 */
	private String accountId = "";
	private String accountName = "";
	private String entityId = "";
	private String entityName = "";
	private String modifiedDateStart = "";
	private String modifiedDateEnd = "";
	private String nameStartsWith = "";
	private String nameContains = "";
	private String nameEndsWith = "";
	private String nameRangeStart = "";
	private String nameRangeEnd = "";
	private String refNumber = "";
	private String refNumberStartsWith = "";
	private String refNumberContains = "";
	private String refNumberEndsWith = "";
	private String refNumberRangeStart = "";
	private String refNumberRangeEnd = "";
	private String totalBalanceMinimum = "";
	private String totalBalanceMaximum = "";
	private String transactionDateStart = "";
	private String transactionDateEnd = "";
	/**
	 * These four indices start at 0, and checked keeps each one within its lookup table.
	 */
	private int accountType;
	private int activeStatus;
	private int itemType;
	private int paidStatus;

	/**
	 * The filters that are set, as qbXML in schema order for the body of an XxxQueryRq, after its
	 * MaxReturned: for a list, ActiveStatus, FromModifiedDate/ToModifiedDate, NameFilter or
	 * NameRangeFilter, TotalBalanceFilter and AccountType; for a transaction, RefNumber, or
	 * ModifiedDateRangeFilter or TxnDateRangeFilter, EntityFilter, AccountFilter, RefNumberFilter
	 * or RefNumberRangeFilter and PaidStatus.
	 */
	String buildFilters(boolean transaction) {
		// The transaction and list branches share no output: each writes its own set of filters.
		StringBuilder sb = new StringBuilder();
		if (transaction) {
			// An exact RefNumber returns at once and drops every other transaction filter. For
			// example, refNumber "1001" with an entity also set yields only the RefNumber element,
			// with no EntityFilter.
			if (refNumber.length() > 0) return element("RefNumber", refNumber);
			// If either modified date is set, the transaction dates are ignored. When all four
			// dates are empty, both aggregates get "" and nothing is written.
			String modified = element("FromModifiedDate", modifiedDateStart) + element("ToModifiedDate", modifiedDateEnd);
			sb.append(modified.length() > 0 ? aggregate("ModifiedDateRangeFilter", modified)
				: aggregate("TxnDateRangeFilter", element("FromTxnDate", transactionDateStart) + element("ToTxnDate", transactionDateEnd)));
			// Each filter is written only if its ListID or FullName is set. With both set, only
			// the ListID goes out.
			sb.append(refFilter("EntityFilter", entityId, entityName));
			sb.append(refFilter("AccountFilter", accountId, accountName));
			// A match filter beats the range. With refNumberContains "A" and refNumberRangeStart
			// "100", only a RefNumberFilter with MatchCriterion Contains and RefNumber A is
			// written.
			String match = matchFilter("RefNumber", refNumberStartsWith, refNumberContains, refNumberEndsWith);
			sb.append(match.length() > 0 ? aggregate("RefNumberFilter", match)
				: aggregate("RefNumberRangeFilter", element("FromRefNumber", refNumberRangeStart) + element("ToRefNumber", refNumberRangeEnd)));
			sb.append(element("PaidStatus", PAID_STATUS[paidStatus]));
		}
		else {
			// For a list, the modified dates are written bare rather than inside a range
			// aggregate.
			sb.append(element("ActiveStatus", ACTIVE_STATUS[activeStatus]));
			sb.append(element("FromModifiedDate", modifiedDateStart)).append(element("ToModifiedDate", modifiedDateEnd));
			// With nameStartsWith "Ab" and nameRangeStart "M" both set, only a NameFilter with
			// MatchCriterion StartsWith is written, and the range is dropped.
			String match = matchFilter("Name", nameStartsWith, nameContains, nameEndsWith);
			sb.append(match.length() > 0 ? aggregate("NameFilter", match)
				: aggregate("NameRangeFilter", element("FromName", nameRangeStart) + element("ToName", nameRangeEnd)));
			// Only one bound is written even when both are set. A minimum "10" with a maximum "50"
			// gives Operator GreaterThanEqual and Amount 10, and the maximum is lost.
			if (totalBalanceMinimum.length() > 0 || totalBalanceMaximum.length() > 0) {
				boolean min = totalBalanceMinimum.length() > 0;
				sb.append(aggregate("TotalBalanceFilter", element("Operator", min ? "GreaterThanEqual" : "LessThanEqual")
					+ element("Amount", min ? totalBalanceMinimum : totalBalanceMaximum)));
			}
			// setAccountType keeps accountType within AccountCore.ACCOUNT_TYPES, so this lookup
			// cannot go out of bounds.
			sb.append(element("AccountType", AccountCore.ACCOUNT_TYPES[accountType]));
		}
		return sb.toString();
	}

	/**
	 * The object that an item search queries: Item for every item, else ItemService and so on.
	 */
	String itemQueryName() {
		// itemType 0 gives "Item" and 2 gives "ItemInventory". setItemType keeps the index inside
		// ITEM_TYPES.
		return "Item" + ITEM_TYPES[itemType];
	}

	/** &lt;tag&gt;value&lt;/tag&gt; with the value escaped; "" for no value. */
	private static String element(String tag, String value) {
		return value.length() == 0 ? "" : "<" + tag + ">" + TextCodec.encode(TextCodec.XML, value) + "</" + tag + ">";
	}

	/**
	 * The inner text is not escaped: callers pass content already built by element, and escaping
	 * it again would turn &amp; into &amp;amp;.
	 */
	private static String aggregate(String tag, String inner) {
		return inner.length() == 0 ? "" : "<" + tag + ">" + inner + "</" + tag + ">";
	}

	private static String refFilter(String tag, String listId, String fullName) {
		// The ListID wins over the FullName. If both are empty, aggregate gets "" and the whole
		// filter is left out.
		return aggregate(tag, listId.length() > 0 ? element("ListID", listId) : element("FullName", fullName));
	}

	/** MatchCriterion and the value tag of a NameFilter or RefNumberFilter; "" when none is set. */
	private static String matchFilter(String tag, String startsWith, String contains, String endsWith) {
		// Checked in this order, so only the first non-empty value is used and the later ones are
		// ignored.
		if (startsWith.length() > 0) return element("MatchCriterion", "StartsWith") + element(tag, startsWith);
		if (contains.length() > 0) return element("MatchCriterion", "Contains") + element(tag, contains);
		if (endsWith.length() > 0) return element("MatchCriterion", "EndsWith") + element(tag, endsWith);
		return "";
	}

	private static String text(String value) {
		// Turns null into "", so every String field stays non-null and the length() calls in
		// buildFilters cannot throw.
		return value == null ? "" : value;
	}

	private static int checked(int value, int max, String name) throws QbwcException {
		// Accepts 0 through max inclusive. For ActiveStatus, max is 3, so 4 or -1 throws
		// QbwcFatalException 104 before the assignment and the field keeps its old value.
		if (value < 0 || value > max) throw new QbwcFatalException(104, "Illegal value " + value + " for " + name + ".");
		return value;
	}

	public String getAccountId() { return accountId; }
	public void setAccountId(String value) throws QbwcException { accountId = text(value); }
	public String getAccountName() { return accountName; }
	public void setAccountName(String value) throws QbwcException { accountName = text(value); }
	public int getAccountType() { return accountType; }
	/**
	 * The bound is the table length minus one, so every accepted index is a valid position in that
	 * table.
	 */
	public void setAccountType(int value) throws QbwcException { accountType = checked(value, AccountCore.ACCOUNT_TYPES.length - 1, "AccountType"); }
	public int getActiveStatus() { return activeStatus; }
	public void setActiveStatus(int value) throws QbwcException { activeStatus = checked(value, ACTIVE_STATUS.length - 1, "ActiveStatus"); }
	public String getEntityId() { return entityId; }
	public void setEntityId(String value) throws QbwcException { entityId = text(value); }
	public String getEntityName() { return entityName; }
	public void setEntityName(String value) throws QbwcException { entityName = text(value); }
	public int getItemType() { return itemType; }
	public void setItemType(int value) throws QbwcException { itemType = checked(value, ITEM_TYPES.length - 1, "ItemType"); }
	public String getModifiedDateStart() { return modifiedDateStart; }
	public void setModifiedDateStart(String value) throws QbwcException { modifiedDateStart = text(value); }
	public String getModifiedDateEnd() { return modifiedDateEnd; }
	public void setModifiedDateEnd(String value) throws QbwcException { modifiedDateEnd = text(value); }
	public String getNameStartsWith() { return nameStartsWith; }
	public void setNameStartsWith(String value) throws QbwcException { nameStartsWith = text(value); }
	public String getNameContains() { return nameContains; }
	public void setNameContains(String value) throws QbwcException { nameContains = text(value); }
	public String getNameEndsWith() { return nameEndsWith; }
	public void setNameEndsWith(String value) throws QbwcException { nameEndsWith = text(value); }
	public String getNameRangeStart() { return nameRangeStart; }
	public void setNameRangeStart(String value) throws QbwcException { nameRangeStart = text(value); }
	public String getNameRangeEnd() { return nameRangeEnd; }
	public void setNameRangeEnd(String value) throws QbwcException { nameRangeEnd = text(value); }
	public int getPaidStatus() { return paidStatus; }
	public void setPaidStatus(int value) throws QbwcException { paidStatus = checked(value, PAID_STATUS.length - 1, "PaidStatus"); }
	public String getRefNumber() { return refNumber; }
	public void setRefNumber(String value) throws QbwcException { refNumber = text(value); }
	public String getRefNumberStartsWith() { return refNumberStartsWith; }
	public void setRefNumberStartsWith(String value) throws QbwcException { refNumberStartsWith = text(value); }
	public String getRefNumberContains() { return refNumberContains; }
	public void setRefNumberContains(String value) throws QbwcException { refNumberContains = text(value); }
	public String getRefNumberEndsWith() { return refNumberEndsWith; }
	public void setRefNumberEndsWith(String value) throws QbwcException { refNumberEndsWith = text(value); }
	public String getRefNumberRangeStart() { return refNumberRangeStart; }
	public void setRefNumberRangeStart(String value) throws QbwcException { refNumberRangeStart = text(value); }
	public String getRefNumberRangeEnd() { return refNumberRangeEnd; }
	public void setRefNumberRangeEnd(String value) throws QbwcException { refNumberRangeEnd = text(value); }
	public String getTotalBalanceMinimum() { return totalBalanceMinimum; }
	public void setTotalBalanceMinimum(String value) throws QbwcException { totalBalanceMinimum = text(value); }
	public String getTotalBalanceMaximum() { return totalBalanceMaximum; }
	public void setTotalBalanceMaximum(String value) throws QbwcException { totalBalanceMaximum = text(value); }
	public String getTransactionDateStart() { return transactionDateStart; }
	public void setTransactionDateStart(String value) throws QbwcException { transactionDateStart = text(value); }
	public String getTransactionDateEnd() { return transactionDateEnd; }
	public void setTransactionDateEnd(String value) throws QbwcException { transactionDateEnd = text(value); }

	@Override
	public Object clone() {
		try {
			// Object.clone copies each field. The fields are immutable Strings and ints, so the
			// copy and the original can be changed independently.
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this branch is not reached in practice. If it is,
			// it is reported as QbwcFatalException 107.
			throw new QbwcFatalException(107, "Cannot copy the search criteria.");
		}
	}
}

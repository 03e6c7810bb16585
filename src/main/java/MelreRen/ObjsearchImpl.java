package MelreRen;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * The core of inqb.Objsearch: sends the XxxQueryRq that QueryType names, with the filters of its
 * SearchCriteria, and keeps each object found as an ObjSearchResultCore.
 * <p>MaxResults above 0 is written as MaxReturned (not with an exact RefNumber, which allows
 * none); with IterateResults as well the search starts a QuickBooks iterator, getNextResults
 * fetches the next page in place of the results, and RemainingResults tells how many are left.
 * The special queries (BillToPay ... TxnDeleted) are sent bare, by their qbXML names;
 * qtOtherTransactionSearch and qtOtherListSearch search the object that SpecialQueryType names.</p>
 */
public class ObjsearchImpl extends RequestBase {

	/** Each QueryType's object, by its value (inqb.Objsearch's constants 0 to 43). */
	private static final String[] QUERY_NAMES = {"", "Vendor", "Employee", "Bill", "Invoice", "CreditMemo", "VendorCredit",
		"SalesReceipt", "PurchaseOrder", "Check", "CreditCardCredit", "CreditCardCharge", "Customer", "Estimate", "SalesOrder",
		"TimeTracking", "ReceivePayment", "JournalEntry", "Item", "Account", "Deposit", "InventoryAdjustment", "PriceLevel",
		"Class", "CustomerType", "JobType", "PaymentMethod", "PayrollItemWage", "SalesTaxCode", "ShipMethod", "SalesRep",
		"VendorType", "BillToPay", "ItemAssembliesCanBuild", "ListDeleted", "Preferences", "ReceivePaymentToDeposit",
		"SalesTaxPaymentCheck", "TxnDeleted", "ItemReceipt", "BillPaymentCheck", "BillPaymentCreditCard", "Charge",
		"VehicleMileage"};
	/**
	 * Item's index. When criteria are set, SearchCriteriaImpl gives the item query name in its
	 * place.
	 */
	private static final int QT_ITEM = 18;
	/**
	 * QueryTypes 32 to 38 (BillToPay to TxnDeleted) are special and are sent with an empty body.
	 */
	private static final int FIRST_SPECIAL = 32;
	private static final int LAST_SPECIAL = 38;
	/**
	 * These two lie beyond QUERY_NAMES, and getEntity takes SpecialQueryType for them.
	 */
	private static final int QT_OTHER_TRANSACTION = 100;
	private static final int QT_OTHER_LIST = 101;
	/**
	 * Membership chooses the filters passed to buildFilters and the IncludeRetElement names. It
	 * also decides whether an exact RefNumber suppresses MaxReturned.
	 */
	private static final Set<String> TRANSACTIONS = new HashSet<String>(Arrays.asList(
		"Bill", "Invoice", "CreditMemo", "VendorCredit", "SalesReceipt", "PurchaseOrder", "Check", "CreditCardCredit",
		"CreditCardCharge", "Estimate", "SalesOrder", "TimeTracking", "ReceivePayment", "JournalEntry", "Deposit",
		"InventoryAdjustment", "ItemReceipt", "BillPaymentCheck", "BillPaymentCreditCard", "Charge", "VehicleMileage"));
	/** Transactions whose query takes neither IncludeLineItems nor IncludeLinkedTxns. */
	private static final Set<String> LINELESS = new HashSet<String>(Arrays.asList("TimeTracking", "VehicleMileage", "Charge"));

	private int queryType = 0;
	private String specialQueryType = "";
	private SearchCriteriaImpl searchCriteria = null;
	private int maxResults = 0;
	private boolean iterateResults = false;
	private boolean includeLineItems = false;
	private boolean includeLinkedTxns = false;
	private boolean retrieveNamesOnly = false;
	private final Vector results = new Vector();
	private String iteratorId = "";
	private int remainingResults = 0;

	public ObjsearchImpl(Object sink, Object owner) {
		super(owner);
		// Any other kind of sink is ignored.
		if (sink instanceof ExternalRequestProcessor) externalProcessor = (ExternalRequestProcessor)sink;
	}

	// ---- the request ----

	/** The object searched for, such as "Customer". */
	@Override
	String getEntity() {
		// SpecialQueryType is trimmed, so a blank value fails validate.
		if (queryType == QT_OTHER_TRANSACTION || queryType == QT_OTHER_LIST) return specialQueryType.trim();
		if (queryType == QT_ITEM && searchCriteria != null) return searchCriteria.itemQueryName();
		return QUERY_NAMES[queryType];
	}

	private boolean isSpecial() {
		return queryType >= FIRST_SPECIAL && queryType <= LAST_SPECIAL;
	}

	private boolean isTransaction() {
		// QT_OTHER_TRANSACTION always counts as a transaction, whatever it names. QT_OTHER_LIST
		// counts only if its name is in TRANSACTIONS.
		return queryType == QT_OTHER_TRANSACTION || TRANSACTIONS.contains(getEntity());
	}

	/** Not used: a search neither reads one object by id nor deletes. */
	@Override
	String queryOpenTag() { return ""; }
	@Override
	String queryCloseTag() { return ""; }
	@Override
	String delRqOpenTag() { return ""; }
	@Override
	String delRqCloseTag() { return ""; }

	@Override
	protected void validate() throws QbwcException {
		if (queryType == 0) throw new QbwcFatalException(110, "QueryType must be set to search.");
		// Only a QT_OTHER_* query with a blank SpecialQueryType reaches this check empty.
		if (getEntity().length() == 0) throw new QbwcFatalException(110, "SpecialQueryType must name the object to search for.");
	}

	/**
	 * The query's body: MaxReturned, the criteria's filters, the include flags of a transaction
	 * and, for names only, the IncludeRetElement of the id and the name.
	 */
	@Override
	protected String buildFieldsXml(int qbXmlVersion) throws QbwcException {
		// Special queries take no MaxReturned, filters or flags.
		if (isSpecial()) return "";
		boolean transaction = isTransaction();
		StringBuilder sb = new StringBuilder();
		// For example, MaxResults 50 writes <MaxReturned>50</MaxReturned>.
		if (isPaged()) sb.append("<MaxReturned>").append(maxResults).append("</MaxReturned>");
		if (searchCriteria != null) sb.append(searchCriteria.buildFilters(transaction));
		if (transaction && !LINELESS.contains(getEntity())) {
			if (includeLineItems) sb.append("<IncludeLineItems>true</IncludeLineItems>");
			if (includeLinkedTxns) sb.append("<IncludeLinkedTxns>true</IncludeLinkedTxns>");
		}
		if (retrieveNamesOnly) {
			// These are the only elements ObjSearchResultCore reads for an id and a name.
			String[] names = transaction ? new String[] {"TxnID", "RefNumber"} : new String[] {"ListID", "Name", "FullName"};
			for (String name : names) sb.append("<IncludeRetElement>").append(name).append("</IncludeRetElement>");
		}
		return sb.toString();
	}

	/** MaxReturned is written: MaxResults is set and no exact RefNumber or special query forbids it. */
	private boolean isPaged() {
		// MaxResults of 0 or less writes no MaxReturned.
		boolean exactRef = isTransaction() && searchCriteria != null && searchCriteria.getRefNumber().length() > 0;
		return maxResults > 0 && !exactRef && !isSpecial();
	}

	@Override
	protected String buildXml(int qbXmlVersion, String metaText, String fieldsString) throws QbwcException {
		// buildRequest passes the open tag as metaText and the close tag as fieldsString, so the
		// body lands between them.
		return headerForVersion(qbXmlVersion) + metaText + buildFieldsXml(qbXmlVersion) + fieldsString + footer();
	}

	/** The request, iterator attributes included: "Start", or "Continue" with the iterator's id. */
	private String buildRequest(boolean next) throws QbwcException {
		validate();
		String open = "<" + getEntity() + "QueryRq";
		// The iterator id is XML-encoded inside the attribute.
		if (next) open += " iterator=\"Continue\" iteratorID=\"" + TextCodec.encode(TextCodec.XML, iteratorId) + "\"";
		else if (iterateResults && isPaged()) open += " iterator=\"Start\"";
		return buildXml(0, open + ">", "</" + getEntity() + "QueryRq>");
	}

	@Override
	public String toXmlString() {
		try {
			return buildRequest(false);
		}
		catch (QbwcException e) {
			// An invalid setup gives an empty string instead of an exception.
			return "";
		}
	}

	/**
	 * Searches: the results are the objects found (offline, the request is only built).
	 */
	public void search() throws QbwcException {
		// The request is built and validated before the results are cleared, so a bad setup throws
		// with the old results kept.
		String request = buildRequest(false);
		initCollections();
		sendRequest(request, 0);
	}

	/**
	 * Fetches the next page of an iterated search in place of the results.
	 */
	public void getNextResults() throws QbwcException {
		// This needs the iterator of the previous answer and a remaining count above 0. A new
		// search, or a last page without the attributes, clears both.
		if (iteratorId.length() == 0 || remainingResults == 0)
			throw new QbwcFatalException(110, "No results remain: search with IterateResults and MaxResults first.");
		sendRequest(buildRequest(true), 0);
	}

	// ---- the answer ----

	/**
	 * Loads an answer: each message's status is checked (a warning fires the warning event, an
	 * error throws) and each XxxRet becomes a result. An answer may also be a bare XxxRet.
	 */
	@Override
	public void processResponse(String responseXML) throws QbwcException {
		responseXml = responseXML;
		// Results and iterator state are cleared first, so an empty answer leaves no old results.
		initCollections();
		if (responseXML.trim().length() == 0) return;
		parser.clear();
		parser.parse(responseXML);
		if (!parser.hasPath("/QBXML")) {
			// The answer is a bare XxxRet, without the QBXML envelope.
			parseResponseText(responseXML, true);
			return;
		}
		XmlNode messages = parser.find("/QBXML/QBXMLMsgsRs");
		if (messages == null) return;
		int index = 0;
		for (Object o : messages.getChildren()) {
			XmlNode rs = (XmlNode)o;
			index++;
			// Status paths count messages from 1.
			QbwcFatalException error = checkStatus(parser, index, "/QBXML/QBXMLMsgsRs/[" + index + "]");
			if (error != null) throw error;
			// Each message overwrites the iterator id and count, so the last message's values
			// stay. A missing count is 0, which ends getNextResults.
			iteratorId = rs.getAttribute("iteratorID");
			String remaining = rs.getAttribute("iteratorRemainingCount");
			remainingResults = remaining.length() == 0 ? 0 : toInt("iteratorRemainingCount", remaining);
			for (Object k : rs.getChildren()) {
				XmlNode ret = (XmlNode)k;
				// Only children whose tag ends in Ret become results; the others are skipped.
				if (ret.getName().endsWith("Ret")) results.add(new ObjSearchResultCore(ret));
			}
		}
	}

	@Override
	protected void parseResponseText(String responseText, boolean throwException) throws QbwcException {
		XmlParser textParser = new XmlParser();
		textParser.parse(responseText);
		// An answer that is not an XxxRet throws only when throwException is set.
		if (textParser.getElementName().endsWith("Ret")) results.add(new ObjSearchResultCore(textParser.getCurrent()));
		else if (throwException) throw new QbwcFatalException(901, "The answer holds no search result.", responseText);
	}

	@Override
	protected void initCollections() {
		results.clear();
		// Clearing also ends any iteration in progress.
		iteratorId = "";
		remainingResults = 0;
	}

	// ---- properties ----

	/** The ObjSearchResultCore items found. */
	public Vector getResults() { return results; }
	public int getRemainingResults() { return remainingResults; }

	public int getQueryType() { return queryType; }

	public void setQueryType(int value) throws QbwcException {
		// 0 to 43, 100 and 101 are accepted. 0 passes here but fails validate.
		if ((value < 0 || value >= QUERY_NAMES.length) && value != QT_OTHER_TRANSACTION && value != QT_OTHER_LIST)
			throw new QbwcFatalException(104, "Illegal value " + value + " for QueryType.");
		queryType = value;
	}

	public String getSpecialQueryType() { return specialQueryType; }
	/**
	 * Null is stored as empty.
	 */
	public void setSpecialQueryType(String value) throws QbwcException { specialQueryType = value == null ? "" : value; }
	public SearchCriteriaImpl getSearchCriteria() { return searchCriteria; }
	/**
	 * The criteria object is kept as given and read each time a request is built.
	 */
	public void setSearchCriteria(SearchCriteriaImpl value) throws QbwcException { searchCriteria = value; }
	public int getMaxResults() { return maxResults; }
	public void setMaxResults(int value) throws QbwcException { maxResults = value; }
	public boolean isIterateResults() { return iterateResults; }
	public void setIterateResults(boolean value) throws QbwcException { iterateResults = value; }
	public boolean isIncludeLineItems() { return includeLineItems; }
	public void setIncludeLineItems(boolean value) throws QbwcException { includeLineItems = value; }
	public boolean isIncludeLinkedTxns() { return includeLinkedTxns; }
	public void setIncludeLinkedTxns(boolean value) throws QbwcException { includeLinkedTxns = value; }
	public boolean isRetrieveNamesOnly() { return retrieveNamesOnly; }
	public void setRetrieveNamesOnly(boolean value) throws QbwcException { retrieveNamesOnly = value; }
}

package MelreRen;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * The core of a component that stands for one QuickBooks object. A subclass names the object
 * (typeName), declares its fields in defineFields() (as members without initializers, since
 * defineFields runs in this constructor) and puts them in qbXML schema order with order().
 * Getters and setters delegate to the fields; this class builds and sends add, query, modify,
 * delete and void requests from them and loads every answer back into them.
 * <p>An add request writes every field that holds a value; a modify request writes the
 * object's id and EditSequence (both from the last answer) and the fields changed since.</p>
 */
public abstract class RecordBase extends RequestBase {

	static final int MODE_DELETE = 3;

	/**
	 * Membership decides TxnID or ListID, TxnDelRq or ListDelRq, and whether queries ask for line
	 * items and linked transactions. A name not listed is handled as a list object.
	 */
	private static final Set<String> TRANSACTIONS = new HashSet<String>(Arrays.asList(
		"Invoice", "Estimate", "SalesOrder", "SalesReceipt", "CreditMemo", "StatementCharge", "Charge",
		"Bill", "BillPaymentCheck", "BillPaymentCreditCard", "Check", "VendorCredit", "PurchaseOrder",
		"ItemReceipt", "CreditCardCharge", "CreditCardCredit", "Deposit", "JournalEntry", "TimeTracking",
		"InventoryAdjustment", "ReceivePayment"));

	/** The component that receives this core's events. */
	ExternalRequestProcessor requestProcessor = null;

	StringField refId;
	StringField editSequence;
	StringField timeCreated;
	StringField timeModified;
	ContainerElement body;
	ElementList customFields;
	boolean includeLinkedTxns;
	private int mode;

	/**
	 * defineFields() runs before the subclass's field initializers. A subclass field given an
	 * initializer would overwrite what defineFields set.
	 */
	public RecordBase(Object parent) {
		super(parent);
		defineFields();
	}

	/** The qbXML name of the object, such as "Customer". */
	abstract String typeName();

	@Override
	String getEntity() {
		return typeName();
	}

	boolean isTransaction() {
		return TRANSACTIONS.contains(typeName());
	}

	String idTag() {
		return isTransaction() ? "TxnID" : "ListID";
	}

	protected void defineFields() {
		// The tag is ListID, but loadRet fills it from ListID or TxnID and the requests write it
		// under idTag().
		refId = new StringField(this, "", "RefId", "ListID", 2, 1, 2);
		editSequence = new StringField(this, "", "EditSequence", "EditSequence", 2, 1, 2);
		timeCreated = new StringField(this, "", "TimeCreated", "TimeCreated", 2, 2, 2);
		timeModified = new StringField(this, "", "TimeModified", "TimeModified", 2, 2, 2);
		body = new ContainerElement(this, "", "", 1, 1, 2);
		customFields = new ElementList(this, "CustomField", "", "", "DataExt", 1, 1, 2) {
			@Override
			QbElement newItem() {
				return new DataExtElement();
			}
		};
		includeLinkedTxns = false;
	}

	/**
	 * Sets the fields of the object in the order that they are written.
	 */
	void order(QbElement... fields) {
		// Each call starts body afresh, and customFields is always appended after the object's own
		// fields.
		body.children = new QbElement[0];
		body.childCount = 0;
		for (QbElement field : fields) body.add(field);
		body.add(customFields);
	}

	/**
	 * A list of transaction lines: items of itemClass, written with the tag; the group lines
	 * of the form (LineitemgroupsCore.groupTag) are among its items.
	 */
	ElementList lineList(String name, String tag, final Class<? extends QbElement> itemClass, int minOccurs, int maxOccurs) {
		ElementList list = new ElementList(this, name, "", "", tag, minOccurs, maxOccurs, 2) {
			@Override
			QbElement newItem() {
				try {
					// itemClass needs a no-argument constructor that reflection can reach. Without
					// one, every new item fails with 107.
					return itemClass.getDeclaredConstructor().newInstance();
				}
				catch (ReflectiveOperationException e) {
					throw new QbwcFatalException(107, "Cannot make a " + itemClass.getName() + ": " + QbwcException.describe(e));
				}
			}

			@Override
			boolean accepts(String nodeName) {
				// Group lines are accepted too, so they load into the same list as plain lines.
				return super.accepts(nodeName) || nodeName.equals(LineitemgroupsCore.groupTag(getTagName()) + "Ret");
			}
		};
		list.wholeList = true;
		return list;
	}

	/**
	 * A new element for an address aggregate such as BillAddress.
	 */
	AddressCore address(String tag) {
		AddressCore address = new AddressCore(null, this);
		address.setTagName(tag);
		return address;
	}

	// ---- the requests ----

	@Override
	String queryOpenTag() {
		return "<" + typeName() + "QueryRq><" + idTag() + ">";
	}

	@Override
	String queryCloseTag() {
		String close = "</" + idTag() + ">";
		if (isTransaction()) {
			close += "<IncludeLineItems>true</IncludeLineItems>";
			if (includeLinkedTxns) close += "<IncludeLinkedTxns>true</IncludeLinkedTxns>";
		}
		return close + "</" + typeName() + "QueryRq>";
	}

	@Override
	String delRqOpenTag() {
		String kind = isTransaction() ? "Txn" : "List";
		return "<" + kind + "DelRq><" + kind + "DelType>" + typeName() + "</" + kind + "DelType>";
	}

	@Override
	String delRqCloseTag() {
		return "</" + (isTransaction() ? "Txn" : "List") + "DelRq>";
	}

	@Override
	public String toXmlString() {
		// The request is shown as an add without changing the mode the next update or delete uses.
		// A failure gives "" instead of throwing.
		int saved = mode;
		try {
			mode = QbElement.MODE_ADD;
			return buildXml(0, getRequestOpen(), getRequestClose());
		}
		catch (QbwcException e) {
			return "";
		}
		finally {
			mode = saved;
		}
	}

	@Override
	protected String buildXml(int qbXmlVersion, String metaText, String fieldsString) throws QbwcException {
		return headerForVersion(qbXmlVersion) + metaText + buildFieldsXml(qbXmlVersion) + fieldsString + footer();
	}

	@Override
	protected String buildFieldsXml(int qbXmlVersion) throws QbwcException {
		String id = "<" + idTag() + ">" + TextCodec.encode(TextCodec.XML, refId.getValue()) + "</" + idTag() + ">";
		// A delete writes only the id.
		if (mode == MODE_DELETE) return id;
		// Version 0 means the object's own getXmlVersion(); otherwise 13, for example, becomes
		// "13.0".
		body.setContext(qbXmlVersion == 0 ? getXmlVersion() : qbXmlVersion + ".0");
		String fields = body.buildChildren();
		// A modify writes the id and the EditSequence from the last answer ahead of the changed
		// fields. An add writes neither.
		if (mode == QbElement.MODE_MOD)
			return id + "<EditSequence>" + TextCodec.encode(TextCodec.XML, editSequence.getValue()) + "</EditSequence>" + fields;
		return fields;
	}

	@Override
	protected void validate() throws QbwcException {
		// Only an add checks the required fields.
		if (mode != QbElement.MODE_ADD) return;
		for (int i = 0; i < body.childCount; i++) body.children[i].checkRequired();
	}

	private void requireId() throws QbwcException {
		// An empty RefId means nothing has been loaded or added yet. Update, delete and cancel all
		// need it.
		if (refId.getValue().length() == 0)
			throw new QbwcFatalException(110, "RefId is not set: get or add the " + typeName() + " first.");
	}

	@Override
	public void add() throws QbwcException {
		mode = QbElement.MODE_ADD;
		body.buildMode = mode;
		super.add();
	}

	@Override
	public void update() throws QbwcException {
		requireId();
		mode = QbElement.MODE_MOD;
		body.buildMode = mode;
		super.update();
	}

	@Override
	public void delete() throws QbwcException {
		requireId();
		mode = MODE_DELETE;
		super.delete();
	}

	/**
	 * Voids the transaction in QuickBooks: it stays, with its amounts set to zero.
	 */
	public void cancel() throws QbwcException {
		requireId();
		sendRequest(header() + "<TxnVoidRq><TxnVoidType>" + typeName() + "</TxnVoidType><TxnID>"
			+ TextCodec.encode(TextCodec.XML, refId.getValue()) + "</TxnID></TxnVoidRq>" + footer(), 0);
	}

	public void getByName(String name) throws QbwcException {
		// A null or blank name is refused, and the name is trimmed before it is sent.
		if (name == null || name.trim().length() == 0)
			throw new QbwcFatalException(110, "A full name must be specified to GetByName.");
		sendRequest(header() + "<" + typeName() + "QueryRq><FullName>" + TextCodec.encode(TextCodec.XML, name.trim())
			+ "</FullName></" + typeName() + "QueryRq>" + footer(), 0);
	}

	// ---- the answers ----

	/**
	 * Loads an answer: each message's status is checked (a warning fires the warning event, an
	 * error throws), the first object returned fills the fields, and a delete empties them. A
	 * query that returns nothing throws its status. An answer may also be a bare XxxRet.
	 */
	@Override
	public void processResponse(String responseXML) throws QbwcException {
		responseXml = responseXML;
		// An empty answer leaves the fields and the parser untouched, though responseXml still
		// keeps it.
		if (responseXML.trim().length() == 0) return;
		parser.clear();
		parser.parse(responseXML);
		if (!parser.hasPath("/QBXML")) {
			// An answer not rooted at QBXML is taken as a bare XxxRet, and it throws 901 when it
			// is not one.
			parseResponseText(responseXML, true);
			return;
		}
		if (parser.trySelect("/QBXML/QBXMLMsgsRs")) {
			// Any messageSetStatusCode is taken as a reused QBRequestId and fails with 511.
			if (parser.getAttribute(parser.getCurrent(), "messageSetStatusCode").length() > 0)
				throw new QbwcFatalException(511, "The QBRequestId has been used previously for another request. Please use a different Id.");
			int index = 0;
			for (Object o : parser.getChildren()) {
				XmlNode rs = (XmlNode)o;
				index++;
				// Messages are counted from 1 in the path, so the second is checked at
				// /QBXML/QBXMLMsgsRs/[2]. An error status throws before anything of that message
				// is loaded.
				QbwcFatalException error = checkStatus(parser, index, "/QBXML/QBXMLMsgsRs/[" + index + "]");
				if (error != null) throw error;
				XmlNode ret = null;
				// Only the first child whose name ends in Ret is loaded.
				for (Object k : rs.getChildren()) {
					if (((XmlNode)k).getName().endsWith("Ret")) {
						ret = (XmlNode)k;
						break;
					}
				}
				// loadRet clears before it loads, so with several messages that return an object
				// the fields end as the last one left them. A DelRs with no Ret empties them.
				if (ret != null) loadRet(ret);
				else if (rs.getName().endsWith("DelRs")) clearFields();
				else if (rs.getName().endsWith("QueryRs")) {
					// A query that returned nothing with status 0 fails with 500. The status
					// message is used when there is one.
					int code = RequestBase.toInt("statusCode", rs.getAttribute("statusCode"));
					throw new QbwcFatalException(code == 0 ? 500 : code, rs.getAttribute("statusMessage").length() > 0
						? rs.getAttribute("statusMessage") : "QuickBooks returned no " + typeName() + ".");
				}
			}
		}
		parser.trySelect("/");
	}

	@Override
	protected void parseResponseText(String responseText, boolean throwException) throws QbwcException {
		// A separate parser leaves the shared parser's state alone.
		XmlParser text = new XmlParser();
		text.parse(responseText);
		if (!text.getElementName().endsWith("Ret")) {
			if (throwException) throw new QbwcFatalException(901, "The answer holds no " + typeName() + ".", responseText);
			return;
		}
		loadRet(text.getCurrent());
	}

	/**
	 * Fills the fields from one returned object.
	 */
	void loadRet(XmlNode ret) throws QbwcException {
		// Fields are cleared first so that values missing from this answer don't survive from the
		// previous one.
		clearFields();
		for (Object o : ret.getChildren()) {
			XmlNode kid = (XmlNode)o;
			String name = kid.getName();
			if (name.equals("ListID") || name.equals("TxnID")) refId.load(kid);
			else if (name.equals("EditSequence")) editSequence.load(kid);
			else if (name.equals("TimeCreated")) timeCreated.load(kid);
			else if (name.equals("TimeModified")) timeModified.load(kid);
		}
		body.load(ret);
	}

	void clearFields() {
		refId.clear();
		editSequence.clear();
		timeCreated.clear();
		timeModified.clear();
		body.clear();
	}

	@Override
	protected void initCollections() {
		clearFields();
	}

	// ---- properties ----

	public String getRefId() {
		return refId.getValue();
	}

	public boolean isIncludeLinkedTxns() {
		return includeLinkedTxns;
	}

	public void setIncludeLinkedTxns(boolean value) {
		includeLinkedTxns = value;
	}

	/**
	 * The value of the custom field (DataExt) of that name, "" when there is none.
	 */
	public String getCustomField(String name) {
		DataExtElement field = findCustomField(name);
		return field == null ? "" : field.value.getValue();
	}

	public void setCustomField(String name, String value) throws QbwcException {
		DataExtElement field = findCustomField(name);
		if (field == null) {
			field = new DataExtElement();
			field.setTagName("DataExt");
			// An unknown name adds a new DataExt with OwnerID "0" to the live list.
			field.ownerId.setValue("0");
			field.name.setValue(name);
			customFields.items.add(field);
		}
		field.value.setValue(value);
	}

	private DataExtElement findCustomField(String name) {
		for (Object o : customFields.items) {
			DataExtElement field = (DataExtElement)o;
			// Names match without regard to case, and the first match wins.
			if (field.name.getValue().equalsIgnoreCase(name)) return field;
		}
		return null;
	}

	@Override
	protected String getValue(PropertyContext context) throws QbwcException {
		if (context.isProperty("EditSequence")) {
			if (context.isGet()) return editSequence.getValue();
			// A value set through config() is what the next modify writes as EditSequence.
			editSequence.setText(context.getStringValue(), false);
			return "";
		}
		// TimeCreated and TimeModified can only be read here; setting them falls through to super.
		if (context.isProperty("TimeCreated") && context.isGet()) return timeCreated.getValue();
		if (context.isProperty("TimeModified") && context.isGet()) return timeModified.getValue();
		if (context.isProperty("IncludeLinkedTxns")) {
			if (context.isGet()) return "" + includeLinkedTxns;
			includeLinkedTxns = context.getBooleanValue();
			return "";
		}
		return super.getValue(context);
	}

	@Override
	ExternalRequestProcessor sink() {
		// A sink given to the constructor wins; otherwise the shared externalProcessor is used.
		return requestProcessor != null ? requestProcessor : externalProcessor;
	}

	/**
	 * A list that the component reads and changes in place.
	 */
	Vector items(ElementList list) {
		// This is the live list, not a copy: the component's changes show in the next request.
		return list.items;
	}

	/**
	 * One custom field: DataExt with its owner, name and value, written whole when it changed.
	 */
	static class DataExtElement extends ListItemElement {

		final StringField ownerId = (StringField)add(new StringField(null, "", "OwnerID", "OwnerID", 1, 1, 2));
		final StringField name = (StringField)add(new StringField(null, "", "DataExtName", "DataExtName", 1, 1, 2));
		final StringField value = (StringField)add(new StringField(null, "", "DataExtValue", "DataExtValue", 1, 1, 2));

		DataExtElement() {
			setTagName("DataExt");
			alone = true;
		}
	}
}

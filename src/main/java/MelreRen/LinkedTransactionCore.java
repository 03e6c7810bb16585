/*
 * Holds the returned values of a linked transaction in six fields. Each field is built with no
 * parent and registered through add in declaration order, and only getters read them, with no
 * setter.
 */
package MelreRen;

/**
 * A transaction linked to a returned one (LinkedTxn). QuickBooks only returns it, so it is never
 * written in a request.
 */
public class LinkedTransactionCore extends ContainerElement {

	private final StringField txnId = field("TxnId", "TxnID");
	private final StringField txnType = field("TxnType", "TxnType");
	private final StringField txnDate = field("Date", "TxnDate");
	private final StringField refNumber = field("RefNumber", "RefNumber");
	private final StringField linkType = field("LinkType", "LinkType");
	/**
	 * Amount needs an AmountField, so it is added directly instead of through field, and is read
	 * with getAmount.
	 */
	private final AmountField amount = (AmountField)add(new AmountField(null, "", "Amount", "Amount", 2, 2, 2));

	public LinkedTransactionCore() {
		setTagName("LinkedTxn");
	}

	/**
	 * Builds every text field the same way; only the property name and the tag differ.
	 */
	private StringField field(String name, String tag) {
		return (StringField)add(new StringField(null, "", name, tag, 2, 2, 2));
	}

	public String getTxnId() { return txnId.getValue(); }
	public String getTxnType() { return txnType.getValue(); }
	public String getDate() { return txnDate.getValue(); }
	public String getRefNumber() { return refNumber.getValue(); }
	public String getLinkType() { return linkType.getValue(); }
	public String getAmount() { return amount.getAmount(); }
}

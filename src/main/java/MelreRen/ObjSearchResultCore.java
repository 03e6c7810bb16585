package MelreRen;

/**
 * One object that a search found: its id (ListID or TxnID), its name (FullName, or Name, or the
 * RefNumber of a transaction) and its qbXML (the XxxRet).
 */
public class ObjSearchResultCore implements Cloneable {

	private String resultId = "";
	private String resultName = "";
	private String aggregate = "";

	public ObjSearchResultCore() {
	}

	/**
	 * The strings are immutable, so clone can share them.
	 */
	private ObjSearchResultCore(String resultId, String resultName, String aggregate) {
		this.resultId = resultId;
		this.resultName = resultName;
		this.aggregate = aggregate;
	}

	/**
	 * The result for one returned object.
	 */
	ObjSearchResultCore(XmlNode ret) {
		String fullName = "";
		String name = "";
		String refNumber = "";
		for (Object o : ret.getChildren()) {
			XmlNode kid = (XmlNode)o;
			String tag = kid.getName();
			// If more than one id child appears, the last one wins.
			if (tag.equals("ListID") || tag.equals("TxnID")) resultId = kid.getText();
			else if (tag.equals("FullName")) fullName = kid.getText();
			else if (tag.equals("Name")) name = kid.getText();
			else if (tag.equals("RefNumber")) refNumber = kid.getText();
		}
		// The name is the first non-empty of FullName, Name and RefNumber. For example, a
		// transaction with only RefNumber 1001 is named "1001".
		resultName = fullName.length() > 0 ? fullName : name.length() > 0 ? name : refNumber;
		aggregate = ret.getOuterXml();
	}

	public String getResultId() {
		return resultId;
	}

	public String getResultName() {
		return resultName;
	}

	public String getAggregate() {
		return aggregate;
	}

	@Override
	public Object clone() {
		return new ObjSearchResultCore(resultId, resultName, aggregate);
	}
}

package MelreRen;

/**
 * An object that a response returned: the name of its type and its qbXML.
 */
public class ObjectResultData implements Cloneable {

	private String objName = "";
	private String aggregate = "";

	public ObjectResultData() {
	}

	ObjectResultData(String objName, String aggregate) {
		this.objName = objName;
		this.aggregate = aggregate;
	}

	public String getObjName() {
		return objName;
	}

	public String getAggregate() {
		return aggregate;
	}

	@Override
	public Object clone() {
		// Both strings are immutable and shared; super.clone is not used.
		return new ObjectResultData(objName, aggregate);
	}
}

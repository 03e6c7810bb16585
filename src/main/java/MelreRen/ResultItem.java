package MelreRen;

/**
 * One object of a response: its type name and its qbXML.
 */
class ResultItem extends ObjectResultData {

	ResultItem(String objName, String aggregate) throws QbwcException {
		// Adds nothing to ObjectResultData.
		super(objName, aggregate);
	}
}

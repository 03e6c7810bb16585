package MelreRen;

/**
 * An aggregate that QuickBooks takes whole in a modify request, replacing the one it holds with
 * the values given (CreditCardInfo, SickHours, DataExt; Earnings, AppliedToTxn and
 * PriceLevelPerItem in their lists): a modify request writes every value of it that an add request
 * writes. One that stands alone (a DataExt too, in its list of custom fields that is not written
 * whole) is written only once a value of it changed; the items of a list are written, all of them,
 * when ElementList writes the list whole.
 */
abstract class ListItemElement extends ContainerElement {

	/** True for an aggregate that is no item of a list. */
	boolean alone = false;

	@Override
	String buildXml() throws QbwcException {
		// Outside a modify request, it builds like any container.
		if (buildMode != MODE_MOD) return super.buildXml();
		// A standalone aggregate with no changed value is left out of the modify request.
		if (alone && !hasModifiedChild()) return "";
		// Building as an add writes every value, because QuickBooks replaces the aggregate whole.
		// The finally block restores MODE_MOD even when building throws.
		buildMode = MODE_ADD;
		try {
			return super.buildXml();
		}
		finally {
			buildMode = MODE_MOD;
		}
	}
}

package MelreRen;

/**
 * An item of a repeated aggregate that QuickBooks takes whole in a modify request (Earnings,
 * AppliedToTxn, PriceLevelPerItem): once a value of the item changed, a modify request writes
 * every value that an add request writes; an unchanged item writes nothing.
 */
abstract class ListItemElement extends ContainerElement {

	@Override
	String buildXml() throws QbwcException {
		if (buildMode != MODE_MOD) return super.buildXml();
		if (!hasModifiedChild()) return "";
		buildMode = MODE_ADD;
		try {
			return super.buildXml();
		}
		finally {
			buildMode = MODE_MOD;
		}
	}
}

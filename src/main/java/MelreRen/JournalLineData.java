package MelreRen;

/**
 * A journal entry line. LineType chooses its form: in an add it is written as
 * &lt;JournalDebitLine&gt; (0) or &lt;JournalCreditLine&gt; (1), in a modify as
 * &lt;JournalLineMod&gt; with its TxnLineID and JournalLineType; a returned line takes its type
 * from its element name.
 */
public class JournalLineData extends OrderLineBase {

	private EnumField lineType;
	private RefField itemSalesTaxRef;

	public JournalLineData() {
		super.init("JournalLine", 1, 1, 2);
	}

	@Override
	protected void onInit() {
		super.onInit();
		// Debit is index 0. buildXml writes every index other than 1 as a debit line.
		lineType = new EnumField(this, 0, "LineType", "JournalLineType", 2, 1, 2, 1);
		lineType.setValue("Debit", 0);
		lineType.setValue("Credit", 1);
		itemSalesTaxRef = new RefField(this, "", "TaxItem", "ItemSalesTaxRef", 1, 1, 2);
		// txnLineId and lineType must stay children 0 and 1. buildXml skips the first two children
		// and writes them itself, in the modify form only.
		setChildren(txnLineId, lineType, accountRef, amount, memo, entityRef, classRef, itemSalesTaxRef, billableStatus);
	}

	@Override
	String buildXml() throws QbwcException {
		// In MODE_ALL, a line that has a TxnLineID is written as a modify and one without it as an
		// add.
		boolean mod = buildMode == MODE_MOD || (buildMode == MODE_ALL && txnLineId.hasValue());
		StringBuilder inner = new StringBuilder();
		// TxnLineID and JournalLineType (children 0 and 1) are written below, in the modify form only.
		for (int i = 2; i < childCount; i++) {
			children[i].context = context;
			inner.append(children[i].build(buildMode));
		}
		if (!mod) {
			// An add line with no field set is left out, not written as an empty element.
			if (inner.length() == 0) return "";
			String tag = lineType.selectedIndex == 1 ? "JournalCreditLine" : "JournalDebitLine";
			return "<" + tag + ">" + inner + "</" + tag + ">";
		}
		// -1 stands in as the TxnLineID of a line that is new within a modify request.
		String id = txnLineId.hasValue() ? TextCodec.encode(TextCodec.XML, txnLineId.getValue()) : "-1";
		return "<JournalLineMod><TxnLineID>" + id + "</TxnLineID>" + lineType.toXmlElement() + inner + "</JournalLineMod>";
	}

	@Override
	void load(XmlNode node) throws QbwcException {
		super.load(node);
		// A returned line has no JournalLineType, so its element name sets the type. Any other
		// name leaves the type as it was.
		if (node.getName().startsWith("JournalCredit")) lineType.selectedIndex = 1;
		else if (node.getName().startsWith("JournalDebit")) lineType.selectedIndex = 0;
	}

	/** 0 debit, 1 credit. */
	public int getLineType() { return lineType.selectedIndex; }
	public void setLineType(int value) throws QbwcException { prepareForChange(); lineType.setIndex(value); }
	public String getTaxItemId() { return itemSalesTaxRef.getListId(); }
	public void setTaxItemId(String value) throws QbwcException { prepareForChange(); itemSalesTaxRef.setListId(value); }
	public String getTaxItemName() { return itemSalesTaxRef.getFullName(); }
	public void setTaxItemName(String value) throws QbwcException { prepareForChange(); itemSalesTaxRef.setFullName(value); }
}

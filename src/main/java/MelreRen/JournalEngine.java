package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Journalentry: a QuickBooks journal entry and its debit and credit lines.
 * QuickBooks refuses an entry whose debits and credits differ.
 */
public class JournalEngine extends RecordBase {

	private StringField txnDate;
	private StringField refNumber;
	private EnumField isAdjustment;
	private ElementList lines;

	public JournalEngine(Object sink, Object owner) {
		super(owner);
		// Any other kind of sink is ignored.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "JournalEntry";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		refNumber = new StringField(this, "", "RefNumber", "RefNumber", 1, 1, 2, 11);
		isAdjustment = new EnumField(this, 0, "Adjustment", "IsAdjustment", 1, 1, 2, 2);
		// Index 0 is left as "not set", and getAdjustment reports it as 0.
		isAdjustment.setValue("true", 1);
		isAdjustment.setValue("false", 2);
		// Each JournalLineData writes its own tag; QuickBooks returns JournalDebitLine and JournalCreditLine.
		lines = new ElementList(this, "JournalLines", "", "", "JournalLine", 1, 1, 2) {
			@Override
			QbElement newItem() {
				return new JournalLineData();
			}

			@Override
			boolean accepts(String nodeName) {
				// The list has its own tag of JournalLine, but QuickBooks returns neither that nor
				// the list's name. Without this check, loading would not recognise the returned
				// debit and credit lines.
				return nodeName.equals("JournalDebitLine") || nodeName.equals("JournalCreditLine");
			}
		};
		// The lines are written as a whole list, so a modify request carries every line and not
		// only the changed ones.
		lines.wholeList = true;
		order(txnDate, refNumber, isAdjustment, lines);
	}

	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getRefNumber() { return refNumber.getValue(); }
	public void setRefNumber(String value) throws QbwcException { refNumber.setValue(value); }
	/** 0 not set, 1 an adjustment, 2 not an adjustment. */
	public int getAdjustment() { return isAdjustment.selectedIndex; }
	public void setAdjustment(int value) throws QbwcException { isAdjustment.setIndex(value); }

	/** The JournalLineData items; the component changes them in place. */
	public Vector getJournalLines() {
		return items(lines);
	}
}

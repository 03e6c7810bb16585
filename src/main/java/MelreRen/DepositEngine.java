/*
 * Models a deposit record. defineFields creates the date, target account, memo and read-only
 * total, a nested cash back element and the list of deposit lines, and order() fixes their
 * sequence. The cash back accessors reach into the nested element's own fields. CashBackElement
 * decides for itself how the cash back is written: as an add block, as a modify block that carries
 * its line id, or not at all.
 */
package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Deposit: a QuickBooks deposit, with its cash back and its deposit lines.
 */
public class DepositEngine extends RecordBase {

	private StringField txnDate;
	private RefField depositToAccountRef;
	private StringField memo;
	private AmountField depositTotal;
	private CashBackElement cashBack;
	private ElementList lines;

	public DepositEngine(Object sink, Object owner) {
		super(owner);
		// The sink becomes the request processor only if it implements ExternalRequestProcessor.
		// Otherwise, including for null, it is dropped.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "Deposit";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		depositToAccountRef = new RefField(this, "", "DepositToAccount", "DepositToAccountRef", 0, 1, 2);
		memo = new StringField(this, "", "Memo", "Memo", 1, 1, 2, 4095);
		depositTotal = new AmountField(this, "", "TotalDeposit", "DepositTotal", 2, 2, 0);
		cashBack = new CashBackElement();
		lines = lineList("DepositLineItems", "DepositLine", DepositLineData.class, 1, 1);
		order(txnDate, depositToAccountRef, memo, depositTotal, cashBack, lines);
	}

	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getDepositToAccountId() { return depositToAccountRef.getListId(); }
	public void setDepositToAccountId(String value) throws QbwcException { depositToAccountRef.setListId(value); }
	public String getDepositToAccountName() { return depositToAccountRef.getFullName(); }
	public void setDepositToAccountName(String value) throws QbwcException { depositToAccountRef.setFullName(value); }
	public String getMemo() { return memo.getValue(); }
	public void setMemo(String value) throws QbwcException { memo.setValue(value); }
	public String getTotalDeposit() { return depositTotal.getAmount(); }
	/** The TxnLineID of the cash back, as returned. */
	public String getCashBackId() { return cashBack.txnLineId.getValue(); }
	/**
	 * The cash back accessors go straight to the fields of the nested element. Callers get no
	 * separate cash back object.
	 */
	public String getCashBackAccountId() { return cashBack.accountRef.getListId(); }
	public void setCashBackAccountId(String value) throws QbwcException { cashBack.accountRef.setListId(value); }
	public String getCashBackAccountName() { return cashBack.accountRef.getFullName(); }
	public void setCashBackAccountName(String value) throws QbwcException { cashBack.accountRef.setFullName(value); }
	public String getCashBackMemo() { return cashBack.memo.getValue(); }
	public void setCashBackMemo(String value) throws QbwcException { cashBack.memo.setValue(value); }
	public String getCashBackAmount() { return cashBack.amount.getAmount(); }
	public void setCashBackAmount(String value) throws QbwcException { cashBack.amount.setAmount(value); }

	/** The DepositLineData items; the component changes them in place. */
	public Vector getDepositLineItems() {
		return items(lines);
	}

	/**
	 * CashBackInfo: written as CashBackInfoAdd, or, once changed, as CashBackInfoMod with its
	 * TxnLineID (-1 when QuickBooks holds none); returned as CashBackInfoRet.
	 */
	static class CashBackElement extends ContainerElement {

		/**
		 * Each child is created with a null owner and registered through add(), whose result is
		 * cast back to the field type. Because these fields are final, the four references never
		 * change after construction.
		 */
		final StringField txnLineId = (StringField)add(new StringField(null, "", "CashBackId", "TxnLineID", 2, 2, 2));
		final RefField accountRef = (RefField)add(new RefField(null, "", "CashBackAccount", "AccountRef", 1, 1, 2));
		final StringField memo = (StringField)add(new StringField(null, "", "CashBackMemo", "Memo", 1, 1, 2, 4095));
		final AmountField amount = (AmountField)add(new AmountField(null, "", "CashBackAmount", "Amount", 1, 1, 2));

		CashBackElement() {
			setTagName("CashBackInfo");
		}

		@Override
		boolean accepts(String nodeName) {
			// Only the returned form is parsed into this element. Nodes named CashBackInfoAdd or
			// CashBackInfoMod are not accepted.
			return nodeName.equals("CashBackInfoRet");
		}

		@Override
		String buildXml() throws QbwcException {
			// In a modify request nothing is written unless some child changed, so an untouched
			// cash back is not resent.
			if (buildMode == MODE_MOD && !hasModifiedChild()) return "";
			String inner = buildChildren();
			// When the children produce no output, the wrapper is dropped as well, so no empty add
			// or modify block is written.
			if (inner.length() == 0) return "";
			if (buildMode != MODE_MOD) return "<CashBackInfoAdd>" + inner + "</CashBackInfoAdd>";
			// The line id is XML-encoded before it goes between the TxnLineID tags.
			String id = txnLineId.hasValue() ? TextCodec.encode(TextCodec.XML, txnLineId.getValue()) : "-1";
			return "<CashBackInfoMod><TxnLineID>" + id + "</TxnLineID>" + inner + "</CashBackInfoMod>";
		}
	}
}

/*
 * Covers how the line classes split fields between the add and modify forms. A loaded line writes
 * only what changed, while an item group line is always written whole. A line list in modify mode
 * gives the modify form of its changed line, and a linked transaction is read but never written.
 */
package MelreRen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The add and modify forms of transaction lines, and the lines that are not transaction lines.
 */
public class LineDataTest {

	@Test
	public void addAndModifyWriteEachFieldWhereTheSchemaAllowsIt() {
		LineItemData line = new LineItemData();
		line.setTagName("InvoiceLine");
		// IsManuallyClosed is left out of the add form, and LinkToTxn is left out of the modify
		// form, as the expected strings show.
		line.setManuallyClosed(1);
		line.setLinkToTxnId("T-1");
		line.setItemName("A");
		assertEquals("<InvoiceLineAdd><ItemRef><FullName>A</FullName></ItemRef><LinkToTxn><TxnID>T-1</TxnID></LinkToTxn>"
			+ "</InvoiceLineAdd>", line.build(QbElement.MODE_ADD));
		// A line that was never loaded still writes a TxnLineID in its modify form, and here that
		// value is -1.
		assertEquals("<InvoiceLineMod><TxnLineID>-1</TxnLineID><ItemRef><FullName>A</FullName></ItemRef>"
			+ "<IsManuallyClosed>true</IsManuallyClosed></InvoiceLineMod>", line.build(QbElement.MODE_MOD));
	}

	@Test
	public void modifyOfALoadedLineWritesItsIdAndOnlyWhatChanged() {
		LineItemData line = new LineItemData();
		line.setTagName("InvoiceLine");
		line.parseXml("<InvoiceLineRet><TxnLineID>5-1</TxnLineID><ItemRef><FullName>A</FullName></ItemRef>"
			+ "<Quantity>1</Quantity><Rate>2</Rate></InvoiceLineRet>");
		line.setQuantity("3");
		// ItemRef and Rate match what was loaded, so only TxnLineID and the changed Quantity are
		// written.
		assertEquals("<InvoiceLineMod><TxnLineID>5-1</TxnLineID><Quantity>3</Quantity></InvoiceLineMod>", line.build(QbElement.MODE_MOD));
	}

	@Test
	public void aChangeToTheLastFieldOfALoadedLineRewritesTheLineList() {
		// Overriding newItem decides which class the load creates for each line it reads.
		ElementList list = new ElementList(null, "Expenses", "", "", "ExpenseLine", 1, 1, 2) {
			@Override
			QbElement newItem() {
				return new ExpenseLineData();
			}
		};
		list.wholeList = true;
		XmlParser parser = new XmlParser();
		parser.parse("<ExpenseLineRet><TxnLineID>1-1</TxnLineID><Amount>4.00</Amount></ExpenseLineRet>");
		// The parser's current node is the ExpenseLineRet root, and that node is what load is
		// given.
		list.load(parser.getCurrent());
		((ExpenseLineData)list.items.get(0)).setBillableStatus(2);
		// BillableStatus 2 comes out as NotBillable. Amount is unchanged, so only the line id and
		// the changed field reach the list's output.
		assertEquals("<ExpenseLineMod><TxnLineID>1-1</TxnLineID><BillableStatus>NotBillable</BillableStatus></ExpenseLineMod>",
			list.build(QbElement.MODE_MOD));
	}

	@Test
	public void salesOrderLineReadsIsManuallyClosedAndWritesItsPriceLevel() {
		SalesOrderLine line = new SalesOrderLine();
		line.setAggregate("<SalesOrderLineRet><TxnLineID>9-1</TxnLineID><IsManuallyClosed>true</IsManuallyClosed></SalesOrderLineRet>");
		assertEquals(1, line.getIsManuallyClosed());
		line.setIsManuallyClosed(2);
		line.setPriceLevelName("Retail");
		// PriceLevelRef comes before IsManuallyClosed even though it was set after it.
		assertEquals("<SalesOrderLineMod><TxnLineID>9-1</TxnLineID><PriceLevelRef><FullName>Retail</FullName></PriceLevelRef>"
			+ "<IsManuallyClosed>false</IsManuallyClosed></SalesOrderLineMod>", line.build(QbElement.MODE_MOD));
	}

	@Test
	public void itemGroupLineIsWrittenWholeInAModify() {
		ItemLineData line = new ItemLineData();
		line.parseXml("<ItemGroupLine><ItemRef><FullName>A</FullName></ItemRef><Quantity>1</Quantity></ItemGroupLine>");
		line.setQuantity("2");
		// The tag has no Ret or Mod form, and the unchanged ItemRef is written along with the new
		// Quantity.
		assertEquals("<ItemGroupLine><ItemRef><FullName>A</FullName></ItemRef><Quantity>2</Quantity></ItemGroupLine>",
			line.build(QbElement.MODE_MOD));
	}

	@Test
	public void linkedTransactionIsLoadedButNeverWritten() {
		LinkedTransactionCore txn = new LinkedTransactionCore();
		txn.parseXml("<LinkedTxn><TxnID>9</TxnID><TxnType>Invoice</TxnType><TxnDate>2024-01-01</TxnDate><RefNumber>12</RefNumber>"
			+ "<LinkType>AMTTYPE</LinkType><Amount>-5.00</Amount></LinkedTxn>");
		assertEquals("9 Invoice 2024-01-01 12 AMTTYPE -5.00", txn.getTxnId() + " " + txn.getTxnType() + " " + txn.getDate() + " "
			+ txn.getRefNumber() + " " + txn.getLinkType() + " " + txn.getAmount());
		// Both forms return an empty string, so joining them gives "".
		assertEquals("", txn.build(QbElement.MODE_ADD) + txn.build(QbElement.MODE_MOD));
	}
}

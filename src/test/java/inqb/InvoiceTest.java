/*
 * Covers Invoice online and offline: the full life of an invoice, how an update treats lines,
 * lines given as raw aggregates, group lines, and the order of elements in an offline add. Tests
 * that use the connection read results back through a second Invoice, so they check stored data.
 * Offline tests inspect the request XML and load a response with importQBXML. The line helper
 * leaves unset any value passed as null, so each request holds only the values a test chose.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

	private static Invoice invoice() throws Exception {
		Invoice invoice = new Invoice(RuntimeEnvironment.getApplication());
		invoice.setQBConnectionString(StandIn.connectionString());
		return invoice;
	}

	private static InvoiceItem line(String item, String quantity, String rate, String amount) throws Exception {
		InvoiceItem line = new InvoiceItem();
		line.setItemName(item);
		if (quantity != null) line.setQuantity(quantity);
		if (rate != null) line.setRate(rate);
		if (amount != null) line.setAmount(amount);
		return line;
	}

	@Test
	public void addGetUpdateVoidAndDeleteAnInvoice() throws Exception {
		Invoice invoice = invoice();
		invoice.getLineItems().add(line("Bolt", "2", "1.50", null));
		try {
			// A line is already present, so the add fails for the missing customer alone, with
			// code 110.
			invoice.add();
			fail("invoice without a customer added");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
		invoice.setCustomerName("Jo " + System.nanoTime());
		invoice.setTransactionDate("2024-05-01");
		invoice.setDueDate("2024-06-01");
		invoice.setBillingAddress("<BillAddress><Addr1>1 Main St</Addr1><City>Town</City></BillAddress>");
		InvoiceItem nut = line("Nut", null, null, "4.00");
		nut.setClassName("East");
		nut.setTaxCodeName("Non");
		invoice.getLineItems().add(nut);
		invoice.add();
		String id = invoice.getRefId();
		assertFalse(id.isEmpty());

		Invoice other = invoice();
		other.get(id);
		assertEquals(2, other.getLineItems().size());
		// The Bolt line was given no amount; 2 at 1.50 comes back as 3.00, and with Nut's 4.00 the
		// subtotal and balance are 7.00.
		assertEquals("3.00", other.getLineItems().item(0).getAmount());
		assertEquals("East", other.getLineItems().item(1).getClassName());
		assertEquals("7.00", other.getSubtotal());
		assertEquals("7.00", other.getBalanceRemaining());
		assertEquals("2024-06-01", other.getDueDate());
		assertTrue(other.getBillingAddress().contains("<City>Town</City>"));
		other.setMemo("Thanks");
		other.getLineItems().item(0).setQuantity("4");
		other.update();
		assertEquals("Thanks", other.getMemo());
		// Quantity 4 at 1.50 is 6.00, plus 4.00 gives 10.00.
		assertEquals("10.00", other.getSubtotal());

		other.cancel();
		other.get(id);
		// After cancel the invoice can still be read, with a zero subtotal.
		assertEquals("0.00", other.getSubtotal());
		other.delete();
		try {
			invoice.get(id);
			fail("deleted invoice found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void anUpdateModifiesLinesByTxnLineIdAddsNewOnesAndDropsThoseLeftOut() throws Exception {
		Invoice invoice = invoice();
		invoice.setCustomerName("Lines " + System.nanoTime());
		invoice.getLineItems().add(line("Bolt", "2", "1.50", null));
		invoice.getLineItems().add(line("Nut", null, null, "4.00"));
		invoice.add();
		// The add fills in the line ids, so they can be compared after the update.
		String kept = invoice.getLineItems().item(0).getLineId();
		String dropped = invoice.getLineItems().item(1).getLineId();

		invoice.getLineItems().item(0).setRate("2.00");
		invoice.getLineItems().remove(1);
		invoice.getLineItems().add(line("Washer", null, null, "1.00"));
		invoice.update();
		// The kept line is sent with its id and only the changed rate, the new line with id -1 and
		// its values, and the removed line is not listed at all.
		assertTrue(invoice.getQBRequestAggregate().contains("<InvoiceLineMod><TxnLineID>" + kept + "</TxnLineID><Rate>2.00</Rate></InvoiceLineMod>"
			+ "<InvoiceLineMod><TxnLineID>-1</TxnLineID><ItemRef><FullName>Washer</FullName></ItemRef><Amount>1.00</Amount></InvoiceLineMod>"));
		assertEquals(2, invoice.getLineItems().size());
		assertEquals(kept, invoice.getLineItems().item(0).getLineId());
		// The kept line now reads 2 at 2.00, or 4.00, and with Washer's 1.00 the subtotal is 5.00;
		// the second line has a new id, not the dropped one's.
		assertEquals("4.00", invoice.getLineItems().item(0).getAmount());
		assertFalse(invoice.getLineItems().item(1).getLineId().equals(dropped));
		assertEquals("5.00", invoice.getSubtotal());
	}

	@Test
	public void aLineGivenByItsAggregateIsSentWithAllItsValuesInAnUpdate() throws Exception {
		Invoice invoice = invoice();
		invoice.setCustomerName("Aggregate " + System.nanoTime());
		invoice.getLineItems().add(line("Bolt", "2", "1.50", null));
		invoice.add();
		InvoiceItem shackle = new InvoiceItem();
		// A line built from an aggregate rather than by setters still has its item and amount sent
		// in the update, as the fresh read shows.
		shackle.setAggregate("<InvoiceLine><ItemRef><FullName>Shackle</FullName></ItemRef><Amount>8.00</Amount></InvoiceLine>");
		invoice.getLineItems().add(shackle);
		invoice.update();
		Invoice fresh = invoice();
		fresh.get(invoice.getRefId());
		assertEquals("Shackle", fresh.getLineItems().item(1).getItemName());
		assertEquals("8.00", fresh.getLineItems().item(1).getAmount());
	}

	@Test
	public void aLineWithAGroupIsSentAsTheGroupLineAndReadBackWithItsGroup() throws Exception {
		Invoice invoice = invoice();
		invoice.setCustomerName("Group " + System.nanoTime());
		InvoiceItem kit = new InvoiceItem();
		kit.setGroupName("Kit");
		kit.setQuantity("2");
		invoice.getLineItems().add(kit);
		invoice.getLineItems().add(line("Bolt", "2", "1.50", null));
		invoice.add();
		// A line with a group name is written as InvoiceLineGroupAdd with an ItemGroupRef instead
		// of an ItemRef.
		assertTrue(invoice.getQBRequestAggregate().contains("<InvoiceLineGroupAdd><ItemGroupRef><FullName>Kit</FullName></ItemGroupRef>"
			+ "<Quantity>2</Quantity></InvoiceLineGroupAdd>"));
		invoice.getLineItems().item(1).setQuantity("3");
		invoice.update();
		Invoice fresh = invoice();
		fresh.get(invoice.getRefId());
		// The group comes back as one line and Bolt as the second, carrying the quantity set by
		// the update.
		assertEquals(2, fresh.getLineItems().size());
		assertEquals("Kit", fresh.getLineItems().item(0).getGroupName());
		assertEquals("3", fresh.getLineItems().item(1).getQuantity());
		Lineitemgroups group = new Lineitemgroups(RuntimeEnvironment.getApplication());
		// Lineitemgroups can parse a group line's aggregate to read its group name and quantity.
		group.parseAggregate(fresh.getLineItems().item(0).getAggregate());
		assertEquals("Kit", group.getGroupName());
		assertEquals("2", group.getQuantity());
	}

	@Test
	public void offlineModeBuildsTheAddInSchemaOrderAndImportLoadsLinkedTxns() throws Exception {
		Invoice invoice = new Invoice(RuntimeEnvironment.getApplication());
		invoice.setQBRequestMode(Invoice.rmOffline);
		invoice.setLinkToTxnId("SO-1");
		invoice.setIsToBePrinted(true);
		invoice.setFinanceCharge(Invoice.fcNotFinanceCharge);
		invoice.setPONumber("PO-1");
		invoice.setARAccountName("A/R");
		invoice.setCustomerName("Off");
		invoice.getLineItems().add(line("Bolt", "1", null, null));
		invoice.add();
		// The setters were called in a different order, yet the add lists customer, A/R account,
		// finance charge flag, PO number, print flag and link id in this fixed order, then the
		// lines; fcNotFinanceCharge becomes IsFinanceCharge false.
		assertTrue(invoice.getQBRequestAggregate().contains("<InvoiceAdd><CustomerRef><FullName>Off</FullName></CustomerRef>"
			+ "<ARAccountRef><FullName>A/R</FullName></ARAccountRef><IsFinanceCharge>false</IsFinanceCharge><PONumber>PO-1</PONumber>"
			+ "<IsToBePrinted>true</IsToBePrinted><LinkToTxnID>SO-1</LinkToTxnID><InvoiceLineAdd><ItemRef><FullName>Bolt</FullName></ItemRef>"
			+ "<Quantity>1</Quantity></InvoiceLineAdd></InvoiceAdd>"));
		invoice.importQBXML("<QBXML><QBXMLMsgsRs><InvoiceQueryRs statusCode=\"0\"><InvoiceRet><TxnID>9-1</TxnID><EditSequence>3</EditSequence>"
			+ "<CustomerRef><FullName>Off</FullName></CustomerRef><AppliedAmount>-2.00</AppliedAmount><BalanceRemaining>3.00</BalanceRemaining>"
			+ "<IsPaid>false</IsPaid><LinkedTxn><TxnID>7-7</TxnID><TxnType>ReceivePayment</TxnType><TxnDate>2024-05-02</TxnDate>"
			+ "<RefNumber>11</RefNumber><LinkType>AMTTYPE</LinkType><Amount>-2.00</Amount></LinkedTxn>"
			+ "<InvoiceLineRet><TxnLineID>9-2</TxnLineID><Amount>5.00</Amount></InvoiceLineRet></InvoiceRet></InvoiceQueryRs></QBXMLMsgsRs></QBXML>");
		// Import takes the whole response envelope and fills ids, amounts, lines and linked
		// transactions from it.
		assertEquals("9-1", invoice.getRefId());
		assertEquals("-2.00", invoice.getAppliedAmount());
		assertEquals(1, invoice.getLineItems().size());
		assertEquals(1, invoice.getLinkedTxns().size());
		assertEquals("ReceivePayment", invoice.getLinkedTxns().item(0).getTxnType());
		assertEquals("-2.00", invoice.getLinkedTxns().item(0).getAmount());
	}
}

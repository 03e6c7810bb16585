/*
 * Tests the purchase order component online and offline. The online test shows that add is refused
 * until a vendor is named and that the total is computed from the lines. A second instance then
 * reads the fields back before closing and deleting the order. The offline test checks the add
 * request and shows that an import sets the total and the flags.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseorderTest {

	/**
	 * Builds one order line from item name, quantity and rate. No amount is set, yet the read-back
	 * first line reports 100 × 0.25 = 25.00.
	 */
	private static PurchaseOrderItem line(String item, String quantity, String rate) throws InQBException {
		PurchaseOrderItem line = new PurchaseOrderItem();
		line.setItemName(item);
		line.setQuantity(quantity);
		line.setRate(rate);
		return line;
	}

	@Test
	public void addGetUpdateAndDeleteAPurchaseOrder() throws Exception {
		Purchaseorder order = new Purchaseorder(RuntimeEnvironment.getApplication());
		order.setQBConnectionString(StandIn.connectionString());
		order.setTransactionDate("2024-09-01");
		order.setExpectedDate("2024-09-15");
		order.setRefNumber("PO-1");
		order.setMemo("Autumn stock");
		order.setVendorMessage("Please ship by truck");
		order.setShipToName("Warehouse");
		order.setShippingAddress("<ShipAddress><Addr1>2 Dock Rd</Addr1></ShipAddress>");
		order.getLineItems().add(line("Bolts", "100", "0.25"));
		order.getLineItems().add(line("Nuts", "100", "0.10"));
		// Error code 110 is expected while the vendor name is empty.
		try {
			order.add();
			fail("order without a vendor added");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
		order.setVendorName("Hardware Co " + System.nanoTime());
		order.add();
		// The total is 100 × 0.25 + 100 × 0.10 = 25.00 + 10.00 = 35.00.
		assertEquals("35.00", order.getTotalAmount());

		Purchaseorder other = new Purchaseorder(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(order.getRefId());
		assertEquals("2024-09-15", other.getExpectedDate());
		assertEquals("Please ship by truck", other.getVendorMessage());
		// The shipping address comes back as an XML fragment, so only its street line is checked.
		assertTrue(other.getShippingAddress().contains("<Addr1>2 Dock Rd</Addr1>"));
		assertEquals("25.00", other.getLineItems().item(0).getAmount());
		// The update writes the flag as the text true, and the property reads back as closed
		// afterwards.
		other.setManuallyClosed(Purchaseorder.mcManuallyClosed);
		other.update();
		assertTrue(other.getQBRequestAggregate().contains("<IsManuallyClosed>true</IsManuallyClosed>"));
		assertEquals(Purchaseorder.mcManuallyClosed, other.getManuallyClosed());
		other.delete();
		assertEquals("", other.getRefId());
	}

	@Test
	public void offlineRequestAndImport() throws Exception {
		Purchaseorder order = new Purchaseorder(RuntimeEnvironment.getApplication());
		order.setQBRequestMode(Purchaseorder.rmOffline);
		order.setVendorName("Acme");
		order.setShipToName("Warehouse");
		order.setVendorAddress("<VendorAddress><City>Springfield</City></VendorAddress>");
		// The manually-closed flag is not part of the expected add request, which goes straight
		// from VendorAddress to IsToBePrinted.
		order.setManuallyClosed(Purchaseorder.mcManuallyClosed);
		order.setIsToBePrinted(false);
		order.setOther1("o1");
		order.add();
		assertTrue(order.getQBRequestAggregate().contains("<PurchaseOrderAdd><VendorRef><FullName>Acme</FullName></VendorRef>"
			+ "<ShipToEntityRef><FullName>Warehouse</FullName></ShipToEntityRef><VendorAddress><City>Springfield</City></VendorAddress>"
			+ "<IsToBePrinted>false</IsToBePrinted><Other1>o1</Other1></PurchaseOrderAdd>"));
		// The imported IsManuallyClosed false overrides the value set before add.
		order.importQBXML("<QBXML><QBXMLMsgsRs><PurchaseOrderQueryRs statusCode=\"0\"><PurchaseOrderRet><TxnID>2-1</TxnID>"
			+ "<TotalAmount>10.00</TotalAmount><IsManuallyClosed>false</IsManuallyClosed><IsFullyReceived>true</IsFullyReceived>"
			+ "</PurchaseOrderRet></PurchaseOrderQueryRs></QBXMLMsgsRs></QBXML>");
		assertEquals("10.00", order.getTotalAmount());
		assertEquals(Purchaseorder.mcNotManuallyClosed, order.getManuallyClosed());
		assertTrue(order.isIsFullyReceived());
	}
}

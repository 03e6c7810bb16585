/*
 * Tests Salesorder over the StandIn connection. It adds an order with two lines, reads it through
 * a second instance, closes one line and sets Other by update, then cancels and deletes it.
 * Finally, importQBXML of a SalesOrderRet fills the invoiced state.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SalesorderTest {

	@Test
	public void addGetCloseALineVoidAndDeleteASalesOrder() throws Exception {
		Salesorder order = new Salesorder(RuntimeEnvironment.getApplication());
		order.setQBConnectionString(StandIn.connectionString());
		order.setCustomerName("SO " + System.nanoTime());
		order.setShippingAddress("<ShipAddress><Addr1>2 Side St</Addr1></ShipAddress>");
		order.setShipDate("2024-04-02");
		order.setManuallyClosed(Salesorder.mcNotManuallyClosed);
		for (String item : new String[] {"Bolt", "Nut"}) {
			SalesOrderItem line = new SalesOrderItem();
			line.setItemName(item);
			line.setQuantity("2");
			line.setRate("1.25");
			order.getLineItems().add(line);
		}
		order.add();
		// mcNotManuallyClosed is sent as IsManuallyClosed false, placed right before the first
		// line add.
		assertTrue(order.getQBRequestAggregate().contains("<IsManuallyClosed>false</IsManuallyClosed><SalesOrderLineAdd>"));

		Salesorder other = new Salesorder(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(order.getRefId());
		// 5.00 is the sum of the two lines: 2 × 1.25 for Bolt plus 2 × 1.25 for Nut.
		assertEquals("5.00", other.getAmount());
		assertEquals(Salesorder.mcNotManuallyClosed, other.getManuallyClosed());
		assertEquals("2024-04-02", other.getShipDate());
		// item(1) is the Nut line; only that line is closed, and the update must keep the closed
		// state.
		other.getLineItems().item(1).setManuallyClosed(SalesOrderItem.mcManuallyClosed);
		other.setOther("rush");
		other.update();
		assertEquals(SalesOrderItem.mcManuallyClosed, other.getLineItems().item(1).getManuallyClosed());
		assertEquals("rush", other.getOther());

		other.cancel();
		other.delete();

		// The imported order has one line, so item(0) is that line, and its Invoiced value reads
		// through getInvoicedAmount.
		other.importQBXML("<SalesOrderRet><TxnID>5-1</TxnID><IsFullyInvoiced>true</IsFullyInvoiced><SalesOrderLineRet><TxnLineID>5-2</TxnLineID>"
			+ "<Invoiced>2</Invoiced></SalesOrderLineRet></SalesOrderRet>");
		assertTrue(other.isIsFullyInvoiced());
		assertEquals("2", other.getLineItems().item(0).getInvoicedAmount());
	}
}

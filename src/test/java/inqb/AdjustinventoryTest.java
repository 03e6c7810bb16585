/*
 * Covers Adjustinventory against the server and in offline mode. Lines are Adjustment objects
 * added to getAdjustments(). A line with a quantity difference is written as a quantity
 * adjustment, and a line with a new quantity and value as a value adjustment. The online test
 * adds, reloads into a second object, voids with cancel and deletes. The offline test checks the
 * request XML and what importQBXML reads back from a response.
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
public class AdjustinventoryTest {

	/**
	 * Every online object needs the connection string before add or get.
	 */
	private static Adjustinventory online() throws Exception {
		Adjustinventory adjustment = new Adjustinventory(RuntimeEnvironment.getApplication());
		adjustment.setQBConnectionString(StandIn.connectionString());
		return adjustment;
	}

	/**
	 * Builds a quantity line that names the item by its full name; the difference is passed as
	 * text, so "-2" is sent as written.
	 */
	private static Adjustment line(String item, String difference) throws Exception {
		Adjustment line = new Adjustment();
		line.setItemName(item);
		line.setQuantityDifference(difference);
		return line;
	}

	@Test
	public void addGetCancelAndDeleteAnAdjustment() throws Exception {
		Adjustinventory adjustment = online();
		adjustment.setAccountName("Inventory Adjustments");
		adjustment.setRefNumber("IA1");
		adjustment.getAdjustments().add(line("Widget", "-2"));
		adjustment.getAdjustments().add(line("Gadget", "5"));
		adjustment.add();

		Adjustinventory other = online();
		other.get(adjustment.getRefId());
		assertEquals(2, other.getAdjustments().size());
		// item counts from zero, so index 1 is the second line added, Gadget.
		assertEquals("Gadget", other.getAdjustments().item(1).getItemName());
		assertEquals("5", other.getAdjustments().item(1).getQuantityDifference());
		other.cancel();
		other.get(adjustment.getRefId());
		// cancel voids the transaction rather than removing it, so it can still be read and its
		// memo now starts with VOID.
		assertTrue(other.getMemo().startsWith("VOID"));
		other.delete();
		try {
			other.get(adjustment.getRefId());
			fail("deleted adjustment found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void offlineModeWritesQuantityAndValueAdjustmentsAndImportReadsTheLines() throws Exception {
		Adjustinventory adjustment = new Adjustinventory(RuntimeEnvironment.getApplication());
		adjustment.setQBRequestMode(Adjustinventory.rmOffline);
		// An account given by ID is written inside AccountRef as ListID.
		adjustment.setAccountId("A-1");
		adjustment.setMemo("Count");
		adjustment.getAdjustments().add(line("Widget", "1"));
		Adjustment valued = new Adjustment();
		valued.setItemId("I-2");
		valued.setNewQuantity("4");
		valued.setNewValue("40.00");
		adjustment.getAdjustments().add(valued);
		adjustment.add();
		// The line given by name is written with ItemRef FullName and QuantityAdjustment, the line
		// given by ID with ItemRef ListID and ValueAdjustment, in the order they were added.
		assertTrue(adjustment.getQBRequestAggregate().contains("<InventoryAdjustmentAdd><AccountRef><ListID>A-1</ListID>"
			+ "</AccountRef><Memo>Count</Memo><InventoryAdjustmentLineAdd><ItemRef><FullName>Widget</FullName></ItemRef>"
			+ "<QuantityAdjustment><QuantityDifference>1</QuantityDifference></QuantityAdjustment></InventoryAdjustmentLineAdd>"
			+ "<InventoryAdjustmentLineAdd><ItemRef><ListID>I-2</ListID></ItemRef><ValueAdjustment><NewQuantity>4</NewQuantity>"
			+ "<NewValue>40.00</NewValue></ValueAdjustment></InventoryAdjustmentLineAdd></InventoryAdjustmentAdd>"));
		adjustment.importQBXML("<QBXML><QBXMLMsgsRs><InventoryAdjustmentQueryRs statusCode=\"0\"><InventoryAdjustmentRet>"
			+ "<TxnID>8-1</TxnID><AccountRef><FullName>Shrink</FullName></AccountRef><InventoryAdjustmentLineRet>"
			+ "<TxnLineID>8-2</TxnLineID><ItemRef><FullName>Widget</FullName></ItemRef><QuantityDifference>1</QuantityDifference>"
			+ "<ValueDifference>10.00</ValueDifference></InventoryAdjustmentLineRet></InventoryAdjustmentRet>"
			+ "</InventoryAdjustmentQueryRs></QBXMLMsgsRs></QBXML>");
		// Only a FullName came back in AccountRef, and it fills the account name.
		assertEquals("Shrink", adjustment.getAccountName());
		assertEquals("8-2", adjustment.getAdjustments().item(0).getLineId());
		assertEquals("10.00", adjustment.getAdjustments().item(0).getValueDifference());
	}
}

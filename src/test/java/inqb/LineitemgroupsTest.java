/*
 * Parses group line aggregates and builds their update aggregates. The element names of the parsed
 * Ret decide the group type. The update then uses the matching Mod element names for the group and
 * for each child line.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineitemgroupsTest {

	@Test
	public void parseAnInvoiceGroupAndBuildItsUpdateAggregate() throws Exception {
		Lineitemgroups group = new Lineitemgroups(RuntimeEnvironment.getApplication());
		// The invoice group holds its own fields plus two child InvoiceLineRet elements.
		group.parseAggregate("<InvoiceLineGroupRet><TxnLineID>9-1</TxnLineID><ItemGroupRef><ListID>80-5</ListID>"
			+ "<FullName>Kit</FullName></ItemGroupRef><Desc>Starter kit</Desc><Quantity>1</Quantity>"
			+ "<IsPrintItemsInGroup>true</IsPrintItemsInGroup><TotalAmount>30.00</TotalAmount>"
			+ "<InvoiceLineRet><TxnLineID>9-2</TxnLineID><ItemRef><FullName>Bolt</FullName></ItemRef><Quantity>2</Quantity>"
			+ "<Amount>10.00</Amount></InvoiceLineRet><InvoiceLineRet><TxnLineID>9-3</TxnLineID><ItemRef><FullName>Nut</FullName>"
			+ "</ItemRef><Amount>20.00</Amount></InvoiceLineRet></InvoiceLineGroupRet>");
		assertEquals(Lineitemgroups.gtInvoice, group.getGroupType());
		assertEquals("9-1", group.getLineId());
		assertEquals("Kit", group.getGroupName());
		assertEquals("Starter kit", group.getDescription());
		assertTrue(group.isPrintItemsInGroup());
		assertEquals("30.00", group.getTotalAmount());
		assertEquals(2, group.getLineItems().size());
		assertEquals("Bolt", group.getLineItems().item(0).getItemName());

		// Besides the group id, the update lists only the changed quantity. Each child appears
		// with its TxnLineID, and only the changed child carries its amount.
		group.setQuantity("3");
		group.getLineItems().item(1).setAmount("25.00");
		assertEquals("<InvoiceLineGroupMod><TxnLineID>9-1</TxnLineID><Quantity>3</Quantity>"
			+ "<InvoiceLineMod><TxnLineID>9-2</TxnLineID></InvoiceLineMod>"
			+ "<InvoiceLineMod><TxnLineID>9-3</TxnLineID><Amount>25.00</Amount></InvoiceLineMod></InvoiceLineGroupMod>",
			group.getGroupUpdateAggregate());
	}

	@Test
	public void theStandardGroupOfABillUsesItemGroupLineAndItemLine() throws Exception {
		Lineitemgroups group = new Lineitemgroups(RuntimeEnvironment.getApplication());
		// A bill group uses ItemGroupLineRet with ItemLineRet children, which maps to the standard
		// group type.
		group.parseAggregate("<ItemGroupLineRet><TxnLineID>4-1</TxnLineID><Quantity>1</Quantity><ItemLineRet>"
			+ "<TxnLineID>4-2</TxnLineID><Cost>3.00</Cost></ItemLineRet></ItemGroupLineRet>");
		assertEquals(Lineitemgroups.gtStandardGroup, group.getGroupType());
		// The child's cost is unchanged, so it is left out of the ItemLineMod.
		group.setUnitOfMeasure("Box");
		assertEquals("<ItemGroupLineMod><TxnLineID>4-1</TxnLineID><UnitOfMeasure>Box</UnitOfMeasure>"
			+ "<ItemLineMod><TxnLineID>4-2</TxnLineID></ItemLineMod></ItemGroupLineMod>", group.getGroupUpdateAggregate());
	}
}

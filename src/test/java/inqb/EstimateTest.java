/*
 * Checks Estimate round trips and one config switch. The online test adds a two-line estimate,
 * reads it back in another object, changes a quantity and the PO number, then deletes it. The
 * offline test shows that config("IncludeLinkedTxns=true") adds that flag to the query a get
 * builds.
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
public class EstimateTest {

	@Test
	public void addGetUpdateAndDeleteAnEstimate() throws Exception {
		Estimate estimate = new Estimate(RuntimeEnvironment.getApplication());
		estimate.setQBConnectionString(StandIn.connectionString());
		estimate.setCustomerName("Est " + System.nanoTime());
		estimate.setIsActive(false);
		estimate.setTransactionDate("2024-03-01");
		EstimateItem bolt = new EstimateItem();
		bolt.setItemName("Bolt");
		bolt.setQuantity("2");
		bolt.setRate("3.00");
		bolt.setMarkupRate("10");
		estimate.getLineItems().add(bolt);
		EstimateItem labor = new EstimateItem();
		labor.setItemName("Labor");
		labor.setAmount("1.00");
		labor.setTaxCodeName("Non");
		estimate.getLineItems().add(labor);
		estimate.add();
		String id = estimate.getRefId();

		Estimate other = new Estimate(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(id);
		assertFalse(other.isIsActive());
		// Bolt is 2 at 3.00, or 6.00, and Labor's fixed 1.00 brings the amount to 7.00; the markup
		// rate is stored on the line but does not change this amount.
		assertEquals("7.00", other.getAmount());
		assertEquals("10", other.getLineItems().item(0).getMarkupRate());
		assertEquals("Non", other.getLineItems().item(1).getTaxCodeName());
		other.getLineItems().item(0).setQuantity("1");
		other.setPONumber("PO-7");
		other.update();
		assertEquals("PO-7", other.getPONumber());
		// With Bolt's quantity at 1 the amount is 3.00 plus 1.00, or 4.00.
		assertEquals("4.00", other.getAmount());

		other.delete();
		try {
			estimate.get(id);
			fail("deleted estimate found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void configAsksAGetForLinkedTransactions() throws Exception {
		Estimate estimate = new Estimate(RuntimeEnvironment.getApplication());
		estimate.setQBRequestMode(Estimate.rmOffline);
		estimate.config("IncludeLinkedTxns=true");
		estimate.get("7-1");
		// The query asks for line items and then, because of the config call, for linked
		// transactions, in that order.
		assertTrue(estimate.getQBRequestAggregate().contains(
			"<EstimateQueryRq><TxnID>7-1</TxnID><IncludeLineItems>true</IncludeLineItems><IncludeLinkedTxns>true</IncludeLinkedTxns></EstimateQueryRq>"));
	}
}

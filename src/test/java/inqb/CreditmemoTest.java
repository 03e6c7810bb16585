/*
 * Drives one credit memo through add, get, update, cancel and delete against a live connection.
 * Each change is read back through a second Creditmemo object, so the assertions check what the
 * connection returned rather than local state. The final get of the deleted id is expected to fail
 * with code 500.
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
public class CreditmemoTest {

	@Test
	public void addGetUpdateVoidAndDeleteACreditMemo() throws Exception {
		Creditmemo memo = new Creditmemo(RuntimeEnvironment.getApplication());
		memo.setQBConnectionString(StandIn.connectionString());
		// The nanoTime suffix keeps the customer name distinct between runs.
		memo.setCustomerName("CM " + System.nanoTime());
		memo.setARAccountName("A/R");
		memo.setTransactionDate("2024-02-01");
		for (String item : new String[] {"Bolt", "Nut"}) {
			CreditMemoItem line = new CreditMemoItem();
			line.setItemName(item);
			line.setQuantity("1");
			line.setRate("2.50");
			line.setTaxCodeName("Tax");
			memo.getLineItems().add(line);
		}
		memo.add();
		assertTrue(memo.getQBRequestAggregate().contains("<CreditMemoLineAdd><ItemRef><FullName>Bolt</FullName></ItemRef>"));

		Creditmemo other = new Creditmemo(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(memo.getRefId());
		// Two lines of quantity 1 at 2.50 each give 5.00.
		assertEquals("5.00", other.getTotalAmount());
		assertEquals("A/R", other.getARAccountName());
		assertEquals("Tax", other.getLineItems().item(1).getTaxCodeName());
		other.getLineItems().item(0).setRate("1.50");
		other.setIsPending(true);
		other.update();
		assertTrue(other.isIsPending());
		// With the first rate lowered to 1.50, the subtotal is 1.50 plus 2.50, or 4.00.
		assertEquals("4.00", other.getSubtotal());

		other.cancel();
		other.get(memo.getRefId());
		assertEquals("0.00", other.getTotalAmount());
		other.delete();
		try {
			memo.get(memo.getRefId());
			fail("deleted credit memo found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}
}

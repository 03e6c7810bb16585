/*
 * Runs one credit-card charge through the server: an add refused for lack of an account, then add,
 * reload, update, void and delete. The lines stay on the object between the two add calls, so the
 * second add sends all four of them.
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
public class CcchargeTest {

	@Test
	public void addGetUpdateCancelAndDeleteACharge() throws Exception {
		Cccharge charge = new Cccharge(RuntimeEnvironment.getApplication());
		charge.setQBConnectionString(StandIn.connectionString());
		charge.setPayeeName("Office Shop " + System.nanoTime());
		charge.setTransactionDate("2024-06-01");
		charge.setRefNumber("C-7");
		charge.setMemo("Supplies");
		charge.getExpenses().add(Purchases.expense("Office", "30.00"));
		charge.getExpenses().add(Purchases.expense("Postage", "5.00"));
		charge.getLineItems().add(Purchases.item("Paper", "12.00"));
		charge.getLineItems().add(Purchases.item("Toner", "60.00"));
		try {
			charge.add();
			fail("charge without an account added");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
		charge.setAccountName("Visa");
		charge.add();
		// Expenses of 30.00 and 5.00 plus items of 12.00 and 60.00 give 107.00.
		assertEquals("107.00", charge.getAmount());
		// In this request TxnDate comes before RefNumber, then Memo, then the expense lines.
		assertTrue(charge.getQBRequestAggregate().contains("<CreditCardChargeAdd><AccountRef><FullName>Visa</FullName></AccountRef>"
			+ "<PayeeEntityRef><FullName>" + charge.getPayeeName() + "</FullName></PayeeEntityRef><TxnDate>2024-06-01</TxnDate>"
			+ "<RefNumber>C-7</RefNumber><Memo>Supplies</Memo><ExpenseLineAdd>"));

		Cccharge other = new Cccharge(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(charge.getRefId());
		assertEquals("Visa", other.getAccountName());
		assertEquals("Toner", other.getLineItems().item(1).getItemName());
		other.setMemo("Office supplies");
		other.update();
		assertEquals("Office supplies", other.getMemo());
		other.cancel();
		// charge is reloaded by other's ID to see the zero total left by the void.
		charge.get(other.getRefId());
		assertEquals("0.00", charge.getAmount());
		charge.delete();
		// delete clears the ref ID to an empty string.
		assertEquals("", charge.getRefId());
	}
}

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
public class StatementchargeTest {

	@Test
	public void addGetUpdateVoidAndDeleteACharge() throws Exception {
		Statementcharge charge = new Statementcharge(RuntimeEnvironment.getApplication());
		charge.setQBConnectionString(StandIn.connectionString());
		charge.setItemName("Fee");
		charge.setQuantity("2");
		charge.setRate("5.00");
		try {
			charge.add();
			fail("charge without a customer added");
		}
		catch (InQBException e) {
			// Code 110 comes from the component itself: with no customer set, add() fails before
			// anything is sent.
			assertEquals(110, e.getCode());
		}
		Qbobject raw = new Qbobject(RuntimeEnvironment.getApplication());
		raw.setQBConnectionString(StandIn.connectionString());
		raw.setObjectName("Charge");
		raw.setObjectType("Txn");
		raw.addProperty("Amount", "1.00");
		try {
			raw.add();
			fail("charge without a customer taken by QuickBooks");
		}
		catch (InQBException e) {
			assertEquals(3180, e.getCode());
		}
		charge.setCustomerName("CH " + System.nanoTime());
		charge.setClassName("East");
		charge.setBilledDate("2024-01-01");
		charge.add();
		assertTrue(charge.getQBRequestAggregate().contains("<ChargeAdd><CustomerRef>"));

		Statementcharge other = new Statementcharge(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(charge.getRefId());
		assertFalse(other.getQBRequestAggregate().contains("IncludeLineItems"));
		assertEquals("10.00", other.getAmount());
		assertEquals("2024-01-01", other.getBilledDate());
		other.setDescription("Late fee");
		other.update();
		assertEquals("Late fee", other.getDescription());

		other.cancel();
		other.get(charge.getRefId());
		// Voiding sets the amounts to 0.00.
		assertEquals("0.00", other.getAmount());
		other.delete();

		// A bare ChargeRet with no QBXML envelope is also accepted by import.
		other.importQBXML("<ChargeRet><TxnID>4-1</TxnID><Amount>10.00</Amount><BalanceRemaining>6.00</BalanceRemaining><IsPaid>false</IsPaid>"
			+ "<LinkedTxn><TxnID>4-2</TxnID><TxnType>ReceivePayment</TxnType><Amount>-4.00</Amount></LinkedTxn></ChargeRet>");
		assertEquals("6.00", other.getBalanceRemaining());
		assertFalse(other.isIsPaid());
		assertEquals("4-2", other.getLinkedTxns().item(0).getTxnId());
	}
}

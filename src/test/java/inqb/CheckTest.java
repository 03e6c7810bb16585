/*
 * Tests Check against the server and offline. The online test includes an item line priced by
 * quantity and cost instead of an amount, and checks that both the line amount and the total are
 * derived from them. The offline test pins the element order of CheckAdd, where RefNumber comes
 * before TxnDate, and reads a response with one expense line.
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
public class CheckTest {

	@Test
	public void addGetUpdateCancelAndDeleteACheck() throws Exception {
		Check check = new Check(RuntimeEnvironment.getApplication());
		check.setQBConnectionString(StandIn.connectionString());
		check.setPayeeName("Landlord " + System.nanoTime());
		check.setTransactionDate("2024-05-01");
		check.setRefNumber("2001");
		check.setMemo("May rent");
		// The address is passed as a raw Address aggregate and comes back the same way from get.
		check.setAddress("<Address><Addr1>1 Main St</Addr1><City>Springfield</City></Address>");
		check.getExpenses().add(Purchases.expense("Rent", "900.00"));
		check.getExpenses().add(Purchases.expense("Parking", "50.00"));
		check.getLineItems().add(Purchases.item("Keys", "10.00"));
		// The amount is empty, so the line's value must come from quantity 4 times cost 10.00.
		StandardItem locks = Purchases.item("Locks", "");
		locks.setQuantity("4");
		locks.setCost("10.00");
		check.getLineItems().add(locks);
		try {
			check.add();
			fail("check without an account added");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
		check.setAccountName("Checking");
		check.add();
		// 900.00 + 50.00 + 10.00 + 4 × 10.00 = 1000.00.
		assertEquals("1000.00", check.getAmount());

		Check other = new Check(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(check.getRefId());
		assertEquals("Checking", other.getAccountName());
		assertEquals("2001", other.getRefNumber());
		assertTrue(other.getAddress().contains("<City>Springfield</City>"));
		assertEquals(2, other.getLineItems().size());
		// The Locks line comes back with its derived amount of 40.00.
		assertEquals("40.00", other.getLineItems().item(1).getAmount());
		other.setIsToBePrinted(true);
		other.update();
		// The flag set before update is still set after it, and the cancel that follows zeroes the
		// amount.
		assertTrue(other.isIsToBePrinted());
		other.cancel();
		other.get(check.getRefId());
		assertEquals("0.00", other.getAmount());
		other.delete();
		assertEquals("", other.getRefId());
	}

	@Test
	public void offlineRequestWritesRefNumberBeforeTheDateAndImportLoadsAnAnswer() throws Exception {
		Check check = new Check(RuntimeEnvironment.getApplication());
		check.setQBRequestMode(Check.rmOffline);
		check.setAccountName("Checking");
		check.setTransactionDate("2024-05-01");
		check.setRefNumber("2001");
		check.setIsToBePrinted(true);
		check.add();
		assertTrue(check.getQBRequestAggregate().contains("<CheckAdd><AccountRef><FullName>Checking</FullName></AccountRef>"
			+ "<RefNumber>2001</RefNumber><TxnDate>2024-05-01</TxnDate><IsToBePrinted>true</IsToBePrinted></CheckAdd>"));
		check.importQBXML("<QBXML><QBXMLMsgsRs><CheckQueryRs statusCode=\"0\"><CheckRet><TxnID>5-1</TxnID><Amount>12.00</Amount>"
			+ "<ExpenseLineRet><TxnLineID>5-2</TxnLineID><Amount>12.00</Amount></ExpenseLineRet></CheckRet></CheckQueryRs></QBXMLMsgsRs></QBXML>");
		assertEquals("12.00", check.getAmount());
		// The ExpenseLineRet fills the first expense line.
		assertEquals("12.00", check.getExpenses().item(0).getAmount());
	}
}

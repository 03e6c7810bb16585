/*
 * Covers Deposit with a cash-back part, both online and offline. Online, a two-line deposit with
 * cash back is added, read into another object, changed, cancelled and deleted. Offline, the test
 * checks the element order of the add request, that import reads totals and line ids from a full
 * response envelope, and that an update sends only the changed cash-back amount.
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
public class DepositTest {

	private static Deposit online() throws Exception {
		Deposit deposit = new Deposit(RuntimeEnvironment.getApplication());
		deposit.setQBConnectionString(StandIn.connectionString());
		return deposit;
	}

	@Test
	public void addGetUpdateCancelAndDeleteADepositWithCashBack() throws Exception {
		Deposit deposit = online();
		deposit.setDepositToAccountName("Checking");
		deposit.setTransactionDate("2024-05-01");
		deposit.setCashBackAccountName("Petty Cash");
		deposit.setCashBackAmount("20.00");
		for (String amount : new String[] {"100.00", "50.00"}) {
			DepositLine line = new DepositLine();
			line.setAccountName("Sales");
			line.setAmount(amount);
			deposit.getDepositLineItems().add(line);
		}
		deposit.add();
		String id = deposit.getRefId();
		// Adding with cash back gives the cash-back part its own line id.
		assertFalse(deposit.getCashBackId().isEmpty());

		Deposit other = online();
		other.get(id);
		assertEquals(2, other.getDepositLineItems().size());
		assertEquals("50.00", other.getDepositLineItems().item(1).getAmount());
		assertEquals("20.00", other.getCashBackAmount());
		// Lines of 100.00 plus 50.00, less 20.00 cash back, give 130.00.
		assertEquals("130.00", other.getTotalDeposit());
		other.getDepositLineItems().item(0).setAmount("120.00");
		other.setMemo("May");
		other.update();
		assertEquals("120.00", other.getDepositLineItems().item(0).getAmount());
		assertEquals(2, other.getDepositLineItems().size());
		assertEquals("May", other.getMemo());
		// With the first line at 120.00 the total becomes 120.00 plus 50.00 less 20.00, or 150.00;
		// the line count stays 2, so the update kept the untouched line.
		assertEquals("150.00", other.getTotalDeposit());

		other.cancel();
		other.get(id);
		// A cancelled deposit stays readable with zero amounts; only the delete makes get fail.
		assertEquals("0.00", other.getDepositLineItems().item(1).getAmount());
		assertEquals("0.00", other.getTotalDeposit());
		other.delete();
		try {
			other.get(id);
			fail("deleted deposit found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void offlineModeWritesCashBackBeforeTheLinesAndImportReadsTheTotals() throws Exception {
		Deposit deposit = new Deposit(RuntimeEnvironment.getApplication());
		deposit.setQBRequestMode(Deposit.rmOffline);
		deposit.setDepositToAccountName("Checking");
		deposit.setCashBackMemo("Float");
		DepositLine line = new DepositLine();
		line.setPaymentId("77-1");
		deposit.getDepositLineItems().add(line);
		deposit.add();
		// CashBackInfoAdd comes before DepositLineAdd, and the line carries only its payment id.
		assertTrue(deposit.getQBRequestAggregate().contains("<DepositAdd><DepositToAccountRef><FullName>Checking</FullName>"
			+ "</DepositToAccountRef><CashBackInfoAdd><Memo>Float</Memo></CashBackInfoAdd><DepositLineAdd>"
			+ "<PaymentTxnID>77-1</PaymentTxnID></DepositLineAdd></DepositAdd>"));
		deposit.importQBXML("<QBXML><QBXMLMsgsRs><DepositQueryRs statusCode=\"0\"><DepositRet><TxnID>5-1</TxnID>"
			+ "<EditSequence>3</EditSequence><DepositTotal>80.00</DepositTotal><CashBackInfoRet><TxnLineID>5-2</TxnLineID>"
			+ "<Amount>20.00</Amount></CashBackInfoRet><DepositLineRet><TxnLineID>5-3</TxnLineID><Amount>100.00</Amount>"
			+ "</DepositLineRet></DepositRet></DepositQueryRs></QBXMLMsgsRs></QBXML>");
		// Import accepts the whole response envelope and reads the deposit, cash-back and line ids
		// from it.
		assertEquals("80.00", deposit.getTotalDeposit());
		assertEquals("5-2", deposit.getCashBackId());
		assertEquals("5-3", deposit.getDepositLineItems().item(0).getLineId());
		deposit.setCashBackAmount("25.00");
		deposit.update();
		// Only the cash-back amount changed, so the modify carries its line id and amount and no
		// deposit lines.
		assertTrue(deposit.getQBRequestAggregate().contains("<DepositMod><TxnID>5-1</TxnID><EditSequence>3</EditSequence>"
			+ "<CashBackInfoMod><TxnLineID>5-2</TxnLineID><Amount>25.00</Amount></CashBackInfoMod></DepositMod>"));
	}
}

package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VendorcreditTest {

	@Test
	public void addGetUpdateCancelAndDeleteAVendorCredit() throws Exception {
		Vendorcredit credit = new Vendorcredit(RuntimeEnvironment.getApplication());
		credit.setQBConnectionString(StandIn.connectionString());
		credit.setAPAccountName("Accounts Payable");
		credit.setTransactionDate("2024-07-01");
		credit.setRefNumber("VC-1");
		credit.setMemo("Damaged goods");
		credit.getExpenses().add(Purchases.expense("Freight", "8.00"));
		credit.getExpenses().add(Purchases.expense("Handling", "2.00"));
		credit.getLineItems().add(Purchases.item("Chair", "45.00"));
		credit.getLineItems().add(Purchases.item("Desk", "120.00"));
		try {
			credit.add();
			fail("credit without a vendor added");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
		credit.setVendorName("Furniture Co " + System.nanoTime());
		credit.add();
		assertEquals("175.00", credit.getAmount());

		Vendorcredit other = new Vendorcredit(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(credit.getRefId());
		assertEquals("Accounts Payable", other.getAPAccountName());
		assertEquals("Handling", other.getExpenses().item(1).getAccountName());
		other.getLineItems().remove(1);
		other.update();
		assertEquals("55.00", other.getAmount());
		other.cancel();
		other.delete();
		// After the delete, the component is expected to hold no reference id.
		assertEquals("", other.getRefId());
	}

	@Test
	public void offlineRequestAndImport() throws Exception {
		Vendorcredit credit = new Vendorcredit(RuntimeEnvironment.getApplication());
		credit.setQBRequestMode(Vendorcredit.rmOffline);
		credit.setVendorName("Acme");
		credit.setAPAccountName("A/P");
		credit.setRefNumber("VC-2");
		credit.add();
		assertTrue(credit.getQBRequestAggregate().contains("<VendorCreditAdd><VendorRef><FullName>Acme</FullName></VendorRef>"
			+ "<APAccountRef><FullName>A/P</FullName></APAccountRef><RefNumber>VC-2</RefNumber></VendorCreditAdd>"));
		credit.importQBXML("<QBXML><QBXMLMsgsRs><VendorCreditQueryRs statusCode=\"0\"><VendorCreditRet><TxnID>3-1</TxnID>"
			+ "<CreditAmount>25.00</CreditAmount><LinkedTxn><TxnID>2-1</TxnID><TxnType>Bill</TxnType></LinkedTxn></VendorCreditRet>"
			+ "</VendorCreditQueryRs></QBXMLMsgsRs></QBXML>");
		assertEquals("25.00", credit.getAmount());
		assertEquals("2-1", credit.getLinkedTxns().item(0).getTxnId());
	}
}

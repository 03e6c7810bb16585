/*
 * Drives Account both against the server named by StandIn.connectionString() and in offline mode,
 * where add only builds the qbXML request and importQBXML loads a response. The first test uses
 * two Account objects that share nothing but the server record, so each change must round-trip
 * through the server before the other object sees it. The other tests check the request text, how
 * a response is parsed, and that a refused add both fires the error event and throws InQBException
 * with the same code.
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
public class AccountTest {

	@Test
	public void addGetUpdateAndDeleteAnAccount() throws Exception {
		Account account = new Account(RuntimeEnvironment.getApplication());
		account.setQBConnectionString(StandIn.connectionString());
		// The nanoTime suffix keeps the name unique per run, because the third test shows the
		// server refuses a name already in use.
		account.setAccountName("Checking " + System.nanoTime());
		account.setAccountType(Account.atBank);
		account.setAccountNumber("1001");
		account.setOpeningBalance("250.00");
		account.add();
		String id = account.getRefId();
		assertFalse(id.isEmpty());
		assertEquals("250.00", account.getBalance());

		Account other = new Account(RuntimeEnvironment.getApplication());
		other.setQBConnectionString(StandIn.connectionString());
		other.get(id);
		assertEquals(Account.atBank, other.getAccountType());
		assertEquals("1001", other.getAccountNumber());
		other.setDescription("Main account");
		other.update();
		assertEquals("Main account", other.getDescription());

		// Reloading by name is what makes the description written through other visible here;
		// account still holds what it had after add.
		account.getByName(account.getAccountName());
		assertEquals("Main account", account.getDescription());
		account.delete();
		try {
			other.get(id);
			fail("deleted account found");
		}
		catch (InQBException e) {
			// Looking up the ID of a deleted account is expected to fail with code 500.
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void offlineModeBuildsTheRequestAndImportLoadsAnAnswer() throws Exception {
		Account account = new Account(RuntimeEnvironment.getApplication());
		account.setQBRequestMode(Account.rmOffline);
		account.setAccountName("Savings & Loans");
		account.setAccountType(Account.atOtherCurrentAsset);
		account.add();
		// The ampersand in the name must appear escaped as &amp; in the request XML.
		assertTrue(account.getQBRequestAggregate().contains(
			"<AccountAddRq><AccountAdd><Name>Savings &amp; Loans</Name><AccountType>OtherCurrentAsset</AccountType></AccountAdd></AccountAddRq>"));
		account.importQBXML("<QBXML><QBXMLMsgsRs><AccountQueryRs statusCode=\"0\"><AccountRet><ListID>80-1</ListID>"
			+ "<EditSequence>7</EditSequence><Name>Petty</Name><AccountType>Bank</AccountType><Balance>12.50</Balance>"
			+ "</AccountRet></AccountQueryRs></QBXMLMsgsRs></QBXML>");
		assertEquals("80-1", account.getRefId());
		assertEquals("12.50", account.getBalance());
		// The text Bank in the response maps back to the atBank constant.
		assertEquals(Account.atBank, account.getAccountType());
	}

	@Test
	public void aRefusedAddFiresTheErrorEvent() throws Exception {
		final StringBuilder seen = new StringBuilder();
		Account account = new Account(RuntimeEnvironment.getApplication());
		account.setQBConnectionString(StandIn.connectionString());
		account.addAccountEventListener(new DefaultAccountEventListener() {
			@Override
			public void error(AccountErrorEvent e) {
				seen.append(e.errorCode + " " + e.description);
			}
		});
		account.setAccountName("Twice " + System.nanoTime());
		account.setAccountType(Account.atBank);
		account.add();
		try {
			account.add();
			fail("a name in use was added");
		}
		catch (InQBException e) {
			assertEquals(3100, e.getCode());
			// The listener has already run by the time the exception lands here, and it saw the
			// same code and text that the exception carries.
			assertEquals(3100 + " " + e.getMessage(), seen.toString());
		}
	}
}

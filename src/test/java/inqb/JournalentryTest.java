/*
 * Covers the journal entry component: the full life cycle of a balanced entry online, the error
 * returned for an unbalanced entry, and offline request building. The offline test also shows that
 * importing a query response replaces the line list. The next update then becomes line
 * modifications keyed by the imported line ids.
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
public class JournalentryTest {

	/**
	 * Returns a fresh entry bound to the shared connection string, so each caller starts with no
	 * lines and no reference id.
	 */
	private static Journalentry online() throws Exception {
		Journalentry entry = new Journalentry(RuntimeEnvironment.getApplication());
		entry.setQBConnectionString(StandIn.connectionString());
		return entry;
	}

	/**
	 * Builds one line whose type decides whether it is written as a debit line or a credit line.
	 */
	private static JournalLine line(int type, String account, String amount) throws Exception {
		JournalLine line = new JournalLine();
		line.setLineType(type);
		line.setAccountName(account);
		line.setAmount(amount);
		return line;
	}

	@Test
	public void addGetUpdateCancelAndDeleteABalancedEntry() throws Exception {
		Journalentry entry = online();
		// The modulo keeps the reference number to "JE" plus at most five digits while still
		// varying between runs.
		entry.setRefNumber("JE" + System.nanoTime() % 100000);
		entry.setAdjustment(Journalentry.jeaIsAdjustment);
		entry.getJournalLines().add(line(JournalLine.jltDebit, "Rent", "300.00"));
		entry.getJournalLines().add(line(JournalLine.jltCredit, "Checking", "300.00"));
		entry.add();

		Journalentry other = online();
		other.get(entry.getRefId());
		assertEquals(Journalentry.jeaIsAdjustment, other.getAdjustment());
		assertEquals(JournalLine.jltCredit, other.getJournalLines().item(1).getLineType());
		// Both sides are raised together so the entry stays balanced at 350.00.
		other.getJournalLines().item(0).setAmount("350.00");
		other.getJournalLines().item(1).setAmount("350.00");
		other.update();
		assertEquals("350.00", other.getJournalLines().item(1).getAmount());
		// The line type survives the update round trip unchanged.
		assertEquals(JournalLine.jltCredit, other.getJournalLines().item(1).getLineType());

		// After cancel, reading the entry again reports the first line's amount as 0.00.
		other.cancel();
		other.get(entry.getRefId());
		assertEquals("0.00", other.getJournalLines().item(0).getAmount());
		other.delete();
		assertEquals("", other.getRefId());
	}

	@Test
	public void anUnbalancedEntryComesBackAsQuickBooksError() throws Exception {
		Journalentry entry = online();
		// Debits of 300.00 against credits of 200.00 leave the entry 100.00 out of balance, and
		// add must fail with code 3180.
		entry.getJournalLines().add(line(JournalLine.jltDebit, "Rent", "300.00"));
		entry.getJournalLines().add(line(JournalLine.jltCredit, "Checking", "200.00"));
		try {
			entry.add();
			fail("unbalanced entry added");
		}
		catch (InQBException e) {
			assertEquals(3180, e.getCode());
		}
	}

	@Test
	public void offlineModeWritesDebitAndCreditLinesAndLineModsAfterImport() throws Exception {
		Journalentry entry = new Journalentry(RuntimeEnvironment.getApplication());
		entry.setQBRequestMode(Journalentry.rmOffline);
		entry.setAdjustment(Journalentry.jeaIsNotAdjustment);
		// The credit is added first, and the request keeps that list order rather than putting
		// debits first.
		entry.getJournalLines().add(line(JournalLine.jltCredit, "Bank", "5.00"));
		entry.getJournalLines().add(line(JournalLine.jltDebit, "Fees", "5.00"));
		entry.add();
		assertTrue(entry.getQBRequestAggregate().contains("<JournalEntryAdd><IsAdjustment>false</IsAdjustment>"
			+ "<JournalCreditLine><AccountRef><FullName>Bank</FullName></AccountRef><Amount>5.00</Amount></JournalCreditLine>"
			+ "<JournalDebitLine><AccountRef><FullName>Fees</FullName></AccountRef><Amount>5.00</Amount></JournalDebitLine>"
			+ "</JournalEntryAdd>"));
		// The response lists the debit before the credit, so after import item 1 is the credit
		// even though it was item 0 before.
		entry.importQBXML("<QBXML><QBXMLMsgsRs><JournalEntryQueryRs statusCode=\"0\"><JournalEntryRet><TxnID>9-1</TxnID>"
			+ "<EditSequence>4</EditSequence><RefNumber>R1</RefNumber><JournalDebitLine><TxnLineID>9-2</TxnLineID>"
			+ "<Amount>5.00</Amount></JournalDebitLine><JournalCreditLine><TxnLineID>9-3</TxnLineID><Amount>5.00</Amount>"
			+ "</JournalCreditLine></JournalEntryRet></JournalEntryQueryRs></QBXMLMsgsRs></QBXML>");
		assertEquals(2, entry.getJournalLines().size());
		assertEquals(JournalLine.jltCredit, entry.getJournalLines().item(1).getLineType());
		// Only the second line changes, but the update still lists both lines with their ids and
		// types, and only the changed one carries the memo.
		entry.getJournalLines().item(1).setMemo("fee");
		entry.update();
		assertTrue(entry.getQBRequestAggregate().contains("<JournalEntryMod><TxnID>9-1</TxnID><EditSequence>4</EditSequence>"
			+ "<JournalLineMod><TxnLineID>9-2</TxnLineID><JournalLineType>Debit</JournalLineType></JournalLineMod>"
			+ "<JournalLineMod><TxnLineID>9-3</TxnLineID><JournalLineType>Credit</JournalLineType><Memo>fee</Memo>"
			+ "</JournalLineMod></JournalEntryMod>"));
	}
}

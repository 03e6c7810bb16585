/*
 * Tests the search component against a live company file and offline. It covers paging through
 * results and filters for active status, account type, entity, dates and reference number. It also
 * covers the request options for line items, linked transactions and names-only results, special
 * and item queries, and the error for query types that cannot be sent. The helpers bind a search
 * to the shared connection string and check for error code 110.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjsearchTest {

	/**
	 * The criteria may be null, as in the special query test.
	 */
	private static Objsearch online(int queryType, SearchCriteria criteria) throws Exception {
		Objsearch search = new Objsearch(RuntimeEnvironment.getApplication());
		search.setQBConnectionString(StandIn.connectionString());
		search.setQueryType(queryType);
		search.setSearchCriteria(criteria);
		return search;
	}

	/**
	 * Calls getNextResults when next is true and search otherwise, and requires that call to fail
	 * with error code 110.
	 */
	private static void fails(Objsearch search, boolean next) {
		try {
			if (next) search.getNextResults();
			else search.search();
			fail("no error");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
	}

	@Test
	public void fiveCustomersComeTwoAtATime() throws Exception {
		// The nanoTime prefix keeps these customers apart from any made by earlier runs.
		String prefix = "Pg" + System.nanoTime();
		for (int i = 0; i < 5; i++) {
			Customer customer = new Customer(RuntimeEnvironment.getApplication());
			customer.setQBConnectionString(StandIn.connectionString());
			customer.setCustomerName(prefix + " " + i);
			customer.add();
		}
		SearchCriteria criteria = new SearchCriteria();
		criteria.setNameStartsWith(prefix);
		Objsearch search = online(Objsearch.qtCustomerSearch, criteria);
		// With five matches and two per page, the remaining counts after each page are 5 - 2 = 3,
		// then 3 - 2 = 1, then 1 - 1 = 0.
		search.setMaxResults(2);
		search.search();
		Set<String> names = new HashSet<String>();
		int[] remaining = {3, 1, 0};
		for (int page = 0; page < 3; page++) {
			if (page > 0) search.getNextResults();
			assertEquals(remaining[page], search.getRemainingResults());
			// The names go into a set, so the size check proves that five distinct customers came
			// back across the three pages.
			for (ObjSearchResult result : search.getResults()) names.add(result.getResultName());
		}
		assertEquals(5, names.size());
		// Once nothing remains, asking for the next page fails.
		fails(search, true);

		// The criteria object is changed in place and searched again without being set anew, and
		// none of the customers just added match an inactive-only filter.
		criteria.setActiveStatus(SearchCriteria.asInactiveOnly);
		search.search();
		assertEquals(0, search.getResults().size());

		for (int type : new int[] {Account.atBank, Account.atExpense}) {
			Account account = new Account(RuntimeEnvironment.getApplication());
			account.setQBConnectionString(StandIn.connectionString());
			account.setAccountName(prefix + " " + type);
			account.setAccountType(type);
			account.add();
		}
		criteria = new SearchCriteria();
		criteria.setNameStartsWith(prefix);
		// Of one bank account and one expense account with this prefix, only the bank account must
		// match.
		criteria.setAccountType(SearchCriteria.atBankAccount);
		search = online(Objsearch.qtAccountSearch, criteria);
		search.search();
		assertEquals(1, search.getResults().size());
		assertEquals(prefix + " " + Account.atBank, search.getResults().item(0).getResultName());
	}

	@Test
	public void transactionCriteriaRefNumbersAndNamesOnly() throws Exception {
		String employee = "Emp" + System.nanoTime();
		// One entry falls in March and one in April, and the March date range admits only the
		// first.
		for (String date : new String[] {"2024-03-05", "2024-04-05"}) {
			Timetracking time = new Timetracking(RuntimeEnvironment.getApplication());
			time.setQBConnectionString(StandIn.connectionString());
			time.setEmployeeName(employee);
			time.setDuration("PT1H");
			time.setTransactionDate(date);
			time.add();
		}
		SearchCriteria criteria = new SearchCriteria();
		criteria.setEntityName(employee);
		criteria.setTransactionDateStart("2024-03-01");
		criteria.setTransactionDateEnd("2024-03-31");
		Objsearch search = online(Objsearch.qtTimeTrackingSearch, criteria);
		search.search();
		assertEquals(1, search.getResults().size());
		assertTrue(search.getResults().item(0).getAggregate().contains("2024-03-05"));
		// A time tracking search does not write IncludeLineItems.
		assertFalse(search.getQBRequestAggregate().contains("IncludeLineItems"));

		String ref = "R" + System.nanoTime() % 1000000;
		Journalentry entry = new Journalentry(RuntimeEnvironment.getApplication());
		entry.setQBConnectionString(StandIn.connectionString());
		entry.setRefNumber(ref);
		JournalLine line = new JournalLine();
		line.setAccountName("Cash");
		line.setAmount("1.00");
		entry.getJournalLines().add(line);
		line = new JournalLine();
		line.setLineType(JournalLine.jltCredit);
		line.setAccountName("Equity");
		line.setAmount("1.00");
		entry.getJournalLines().add(line);
		entry.add();
		criteria = new SearchCriteria();
		criteria.setRefNumber(ref);
		search = online(Objsearch.qtOtherTransactionSearch, criteria);
		// The other-transaction query type takes its request element name from the special query
		// type.
		search.setSpecialQueryType("JournalEntry");
		search.setMaxResults(5);
		search.setIncludeLinkedTxns(true);
		search.search();
		// IncludeLineItems is written as true here, although only linked transactions were
		// switched on.
		assertTrue(search.getQBRequestAggregate().contains("<JournalEntryQueryRq><RefNumber>" + ref + "</RefNumber>"
			+ "<IncludeLineItems>true</IncludeLineItems><IncludeLinkedTxns>true</IncludeLinkedTxns></JournalEntryQueryRq>"));
		assertEquals(entry.getRefId(), search.getResults().item(0).getResultId());
		assertTrue(search.getResults().item(0).getAggregate().contains("<JournalCreditLine>"));

		// Names only limits the returned elements to TxnID and RefNumber, and the result name then
		// reads the reference number.
		search.setRetrieveNamesOnly(true);
		search.setIncludeLineItems(false);
		search.setIncludeLinkedTxns(false);
		search.search();
		assertTrue(search.getQBRequestAggregate().contains("<RefNumber>" + ref + "</RefNumber>"
			+ "<IncludeRetElement>TxnID</IncludeRetElement><IncludeRetElement>RefNumber</IncludeRetElement>"));
		assertEquals(ref, search.getResults().item(0).getResultName());
	}

	@Test
	public void specialAndItemQueriesAndMissingTypes() throws Exception {
		// Offline mode builds the request without sending it, and with null criteria the bill
		// query element is empty.
		Objsearch search = online(Objsearch.qtBillToPayQuery, null);
		search.setQBRequestMode(Objsearch.rmOffline);
		search.setMaxResults(3);
		search.setRetrieveNamesOnly(true);
		search.search();
		assertTrue(search.getQBRequestAggregate().contains("<BillToPayQueryRq></BillToPayQueryRq>"));
		SearchCriteria criteria = new SearchCriteria();
		criteria.setItemType(SearchCriteria.sitService);
		criteria.setNameContains("Labor");
		// Switching the type and criteria on the same search keeps the maximum of 3, which the
		// item query writes together with a Start iterator.
		search.setQueryType(Objsearch.qtItemSearch);
		search.setSearchCriteria(criteria);
		search.setRetrieveNamesOnly(false);
		search.search();
		assertTrue(search.getQBRequestAggregate().contains("<ItemServiceQueryRq iterator=\"Start\"><MaxReturned>3</MaxReturned>"
			+ "<NameFilter><MatchCriterion>Contains</MatchCriterion><Name>Labor</Name></NameFilter></ItemServiceQueryRq>"));
		// Without a special query type the other-list query fails, and so does the none type.
		search.setQueryType(Objsearch.qtOtherListSearch);
		fails(search, false);
		search.setQueryType(Objsearch.qtNone);
		fails(search, false);
	}

	@Test
	public void criteriaListAddAllKeepsAnItemThatCannotBeCopied() throws Exception {
		// A subclass whose clone always throws.
		SearchCriteria kept = new SearchCriteria() {
			@Override
			public Object clone() throws CloneNotSupportedException {
				throw new CloneNotSupportedException();
			}
		};
		kept.setEntityName("Kept");
		SearchCriteria copied = new SearchCriteria();
		copied.setEntityName("Copied");
		SearchCriteriaList list = new SearchCriteriaList(new java.util.Vector<MelreRen.SearchCriteriaImpl>(), false);
		// addAll still adds the item that cannot be cloned and keeps the given order.
		list.addAll(java.util.Arrays.asList(kept, copied));
		assertEquals(2, list.size());
		assertEquals("Kept", list.item(0).getEntityName());
		assertEquals("Copied", list.item(1).getEntityName());
	}
}

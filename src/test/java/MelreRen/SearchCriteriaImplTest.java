/*
 * buildFilters(false) gives the filters of a list query and buildFilters(true) those of a
 * transaction query. Elements come out in schema order whatever order the setters ran in. When
 * several filters that exclude each other are set, only one is written, and a filter that the
 * requested kind of query lacks is dropped. Enumeration setters take numbers and write their text.
 */
package MelreRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SearchCriteriaImplTest {

	@Test
	public void listFiltersAreWrittenInSchemaOrder() {
		SearchCriteriaImpl criteria = new SearchCriteriaImpl();
		// With both bounds set, only the minimum is written, as GreaterThanEqual.
		criteria.setTotalBalanceMinimum("100.00");
		criteria.setTotalBalanceMaximum("500.00");
		criteria.setNameRangeStart("M");
		// NameContains takes precedence over the NameRangeStart set before it, and becomes a
		// NameFilter with Contains.
		criteria.setNameContains("A&B");
		// In the list form the modified dates are bare From and To elements with no range wrapper,
		// and the From date comes first.
		criteria.setModifiedDateEnd("2024-12-31");
		criteria.setModifiedDateStart("2024-01-01");
		criteria.setActiveStatus(2);
		criteria.setPaidStatus(2);
		// PaidStatus and EntityName have no place in the list form, so the output leaves them out.
		criteria.setEntityName("Bob");
		assertEquals("<ActiveStatus>InactiveOnly</ActiveStatus><FromModifiedDate>2024-01-01</FromModifiedDate>"
			+ "<ToModifiedDate>2024-12-31</ToModifiedDate><NameFilter><MatchCriterion>Contains</MatchCriterion>"
			+ "<Name>A&amp;B</Name></NameFilter><TotalBalanceFilter><Operator>GreaterThanEqual</Operator>"
			+ "<Amount>100.00</Amount></TotalBalanceFilter>", criteria.buildFilters(false));
		criteria.setTotalBalanceMinimum("");
		criteria.setNameContains(null);
		// ActiveStatus 0 writes nothing. With the minimum and the name filter cleared,
		// NameRangeFilter and the maximum bound, as LessThanEqual, appear instead.
		criteria.setActiveStatus(0);
		criteria.setModifiedDateStart("");
		criteria.setModifiedDateEnd("");
		// AccountType 3 is written as Bank, after the balance filter.
		criteria.setAccountType(3);
		assertEquals("<NameRangeFilter><FromName>M</FromName></NameRangeFilter><TotalBalanceFilter><Operator>LessThanEqual</Operator>"
			+ "<Amount>500.00</Amount></TotalBalanceFilter><AccountType>Bank</AccountType>", criteria.buildFilters(false));
	}

	@Test
	public void transactionFiltersAreWrittenInSchemaOrder() {
		SearchCriteriaImpl criteria = new SearchCriteriaImpl();
		criteria.setPaidStatus(3);
		criteria.setRefNumberRangeEnd("2000");
		criteria.setRefNumberStartsWith("INV");
		criteria.setAccountName("Checking");
		criteria.setAccountId("80000001-1");
		// The apostrophe and the angle brackets in the entity name are escaped when the filter is
		// written.
		criteria.setEntityName("Bob's <Shop>");
		criteria.setTransactionDateEnd("2024-02-29");
		criteria.setTransactionDateStart("2024-02-01");
		criteria.setActiveStatus(1);
		// ActiveStatus and NameStartsWith are list filters, so the transaction form drops them.
		criteria.setNameStartsWith("x");
		assertEquals("<TxnDateRangeFilter><FromTxnDate>2024-02-01</FromTxnDate><ToTxnDate>2024-02-29</ToTxnDate></TxnDateRangeFilter>"
			+ "<EntityFilter><FullName>Bob&apos;s &lt;Shop&gt;</FullName></EntityFilter><AccountFilter><ListID>80000001-1</ListID></AccountFilter>"
			+ "<RefNumberFilter><MatchCriterion>StartsWith</MatchCriterion><RefNumber>INV</RefNumber></RefNumberFilter>"
			+ "<PaidStatus>NotPaidOnly</PaidStatus>", criteria.buildFilters(true));
		criteria.setModifiedDateStart("2024-03-01");
		// A modified date range takes the place of the transaction date range, inside its own
		// range element.
		assertTrue(criteria.buildFilters(true).startsWith(
			"<ModifiedDateRangeFilter><FromModifiedDate>2024-03-01</FromModifiedDate></ModifiedDateRangeFilter><EntityFilter>"));
		criteria.setRefNumber("1001");
		// An exact RefNumber replaces every other filter in the transaction form.
		assertEquals("<RefNumber>1001</RefNumber>", criteria.buildFilters(true));
		try {
			criteria.setPaidStatus(4);
			fail("PaidStatus 4 was taken");
		}
		catch (QbwcException e) {
			// PaidStatus 4 is out of range and is refused with code 104.
			assertEquals(104, e.getCode());
		}
	}
}

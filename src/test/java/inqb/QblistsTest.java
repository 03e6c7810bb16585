/*
 * Exercises Qblists, a single list-entry object whose list type picks which QuickBooks list it
 * adds to, reads, changes and deletes. The first test runs a full cycle for each list type over
 * the StandIn connection. It uses two instances, so each read shows what the company stored rather
 * than what the instance holds. The second test uses offline mode to read the request built for
 * several list types, and to see add refused before any type is set.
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
public class QblistsTest {

	/**
	 * Each call gives a fresh, connected instance, so a get on one instance can confirm what
	 * another one stored.
	 */
	private static Qblists entry(int listType) throws Exception {
		Qblists entry = new Qblists(RuntimeEnvironment.getApplication());
		entry.setQBConnectionString(StandIn.connectionString());
		entry.setListType(listType);
		return entry;
	}

	@Test
	public void everyListTypeAddsGetsUpdatesFindsAndDeletesAnEntry() throws Exception {
		// Walks every int from ltClass through ltDateDrivenTerms, so each value in that range is
		// used as a list type.
		for (int type = Qblists.ltClass; type <= Qblists.ltDateDrivenTerms; type++) {
			Qblists entry = entry(type);
			String name = "E" + System.nanoTime();
			entry.setQBName(name);
			// Every type-specific field is set for every type. The checks below show which type
			// keeps which field; a type that does not use a field reads back "", false or 0.
			entry.setPayrollWageType("HourlyRegular");
			entry.setIsTaxable(true);
			entry.setTermsDueDay(10);
			entry.add();

			Qblists other = entry(type);
			other.get(entry.getRefId());
			assertEquals(name, other.getQBName());
			assertEquals(type == Qblists.ltPayrollItemWage ? "HourlyRegular" : "", other.getPayrollWageType());
			assertEquals(type == Qblists.ltSalesTaxCode, other.isIsTaxable());
			// For example, ltStandardTerms and ltDateDrivenTerms read back 10, while a type below
			// ltStandardTerms reads back 0.
			assertEquals(type >= Qblists.ltStandardTerms ? 10 : 0, other.getTermsDueDay());
			// The entry is made inactive through one instance and read back by name through the
			// other, so the check proves that update reached the company.
			other.setIsActive(false);
			other.update();
			entry.getByName(name);
			assertFalse(entry.isIsActive());
			String id = entry.getRefId();
			entry.delete();
			try {
				other.get(id);
				fail("deleted entry found");
			}
			catch (InQBException e) {
				// Code 500 is what get gives here for an id whose entry has been deleted.
				assertEquals(500, e.getCode());
			}
		}
	}

	@Test
	public void theListTypePicksTheRequestTypeAndItsFields() throws Exception {
		Qblists entry = new Qblists(RuntimeEnvironment.getApplication());
		entry.setQBRequestMode(Qblists.rmOffline);
		entry.setQBName("N");
		entry.setTermsDueDay(10);
		entry.setTermsDiscountDay(5);
		entry.setSalesRepEntityName("Pat");
		entry.setParentName("Top");
		try {
			// No list type has been set yet, so add fails with code 110 before building anything.
			entry.add();
			fail("added with no list type");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
		entry.setListType(Qblists.ltStandardTerms);
		entry.add();
		// The same two terms fields come out as StdDueDays and StdDiscountDays for standard terms,
		// and as DayOfMonthDue and DiscountDayOfMonth for date-driven terms.
		assertTrue(entry.getQBRequestAggregate().contains("<StandardTermsAdd><Name>N</Name><StdDueDays>10</StdDueDays>"
			+ "<StdDiscountDays>5</StdDiscountDays></StandardTermsAdd>"));
		entry.setListType(Qblists.ltDateDrivenTerms);
		entry.add();
		assertTrue(entry.getQBRequestAggregate().contains("<DateDrivenTermsAdd><Name>N</Name><DayOfMonthDue>10</DayOfMonthDue>"
			+ "<DiscountDayOfMonth>5</DiscountDayOfMonth></DateDrivenTermsAdd>"));
		entry.setListType(Qblists.ltSalesRep);
		entry.add();
		// For a sales rep, QBName is sent as Initial and SalesRepEntityName as the FullName of
		// SalesRepEntityRef.
		assertTrue(entry.getQBRequestAggregate().contains("<SalesRepAdd><Initial>N</Initial>"
			+ "<SalesRepEntityRef><FullName>Pat</FullName></SalesRepEntityRef></SalesRepAdd>"));
		entry.setListType(Qblists.ltClass);
		entry.add();
		// The whole ClassAdd is matched, so a class sends only Name and ParentRef and none of the
		// terms or sales rep fields.
		assertTrue(entry.getQBRequestAggregate().contains("<ClassAdd><Name>N</Name><ParentRef><FullName>Top</FullName></ParentRef></ClassAdd>"));
	}
}

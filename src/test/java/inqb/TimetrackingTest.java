package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimetrackingTest {

	private static Timetracking online() throws Exception {
		Timetracking time = new Timetracking(RuntimeEnvironment.getApplication());
		time.setQBConnectionString(StandIn.connectionString());
		return time;
	}

	@Test
	public void addGetUpdateAndDeleteAnEntry() throws Exception {
		Timetracking time = online();
		time.setEmployeeName("Ann");
		time.setCustomerName("Acme");
		time.setServiceItemName("Consulting");
		time.setDuration("PT2H30M");
		time.setBillableStatus(Timetracking.bsBillable);
		time.add();

		Timetracking other = online();
		other.get(time.getRefId());
		assertEquals("PT2H30M", other.getDuration());
		assertEquals(Timetracking.bsBillable, other.getBillableStatus());
		other.setNotes("On site");
		other.setBillableStatus(Timetracking.bsHasBeenBilled);
		other.update();
		assertEquals("On site", other.getNotes());
		assertEquals("Ann", other.getEmployeeName());
		other.delete();
		try {
			time.get(time.getRefId());
			fail("deleted entry found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void offlineModeNeedsTheEmployeeAndImportReadsAnEntry() throws Exception {
		Timetracking time = new Timetracking(RuntimeEnvironment.getApplication());
		time.setQBRequestMode(Timetracking.rmOffline);
		time.setDuration("PT1H");
		try {
			time.add();
			fail("added without an employee");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
		// Given by id, the employee goes into EntityRef as a ListID, as the assertion below shows.
		time.setEmployeeId("E-1");
		time.setPayrollWageItemName("Hourly");
		time.add();
		assertTrue(time.getQBRequestAggregate().contains("<TimeTrackingAdd><EntityRef><ListID>E-1</ListID></EntityRef>"
			+ "<Duration>PT1H</Duration><PayrollItemWageRef><FullName>Hourly</FullName></PayrollItemWageRef></TimeTrackingAdd>"));
		time.get("T-9");
		assertTrue(time.getQBRequestAggregate().contains("<TimeTrackingQueryRq><TxnID>T-9</TxnID></TimeTrackingQueryRq>"));
		time.importQBXML("<QBXML><QBXMLMsgsRs><TimeTrackingQueryRs statusCode=\"0\"><TimeTrackingRet><TxnID>T-9</TxnID>"
			+ "<TxnDate>2024-02-03</TxnDate><EntityRef><FullName>Bo</FullName></EntityRef><Duration>PT3H</Duration>"
			+ "<BillableStatus>NotBillable</BillableStatus></TimeTrackingRet></TimeTrackingQueryRs></QBXMLMsgsRs></QBXML>");
		assertEquals("T-9", time.getRefId());
		assertEquals("Bo", time.getEmployeeName());
		assertEquals(Timetracking.bsNotBillable, time.getBillableStatus());
	}
}

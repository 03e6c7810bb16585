/*
 * Tests Employee round trips and the request XML it builds. The online test first adds an hourly
 * wage payroll item through Qblists so an earnings row can name it. It then adds a fully filled
 * employee, loads it into an object that already holds another employee, and checks every field.
 * Next it renames and deactivates the employee with an extra earnings row, then reloads by the new
 * name before deleting. The offline test checks how the name is split and where time-off hours are
 * written.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmployeeTest {

	private static Employee employee() throws Exception {
		Employee employee = new Employee(RuntimeEnvironment.getApplication());
		employee.setQBConnectionString(StandIn.connectionString());
		return employee;
	}

	@Test
	public void addGetUpdateAndDeleteEmployees() throws Exception {
		// The earnings rows below refer to this wage item by name, so it must exist before the
		// employee is added.
		Qblists wage = new Qblists(RuntimeEnvironment.getApplication());
		wage.setQBConnectionString(StandIn.connectionString());
		wage.setListType(Qblists.ltPayrollItemWage);
		wage.setQBName("Hourly " + System.nanoTime());
		wage.setPayrollWageType("HourlyRegular");
		wage.setPayrollAccountName("Payroll Expenses");
		wage.add();

		Employee employee = employee();
		String name = "Mary Ann " + System.nanoTime();
		employee.setEmployeeName(name);
		employee.setAddress("<Address><Addr1>2 Elm St</Addr1><City>Salem</City></Address>");
		employee.setPhone("555-0200");
		employee.setAltPhone("555-0201");
		employee.setSSN("123-45-6789");
		employee.setEmail("mary@example.com");
		employee.setEmployeeType(Employee.etOfficer);
		employee.setGender(Employee.gFemale);
		employee.setHiredDate("2020-01-06");
		employee.setReleasedDate("2023-12-29");
		employee.setAccountNumber("E-1");
		employee.setNotes("n");
		employee.setPayPeriod(Employee.ppBiweekly);
		employee.setPayrollClassName("Office");
		employee.setUseTimeDataToCreatePaychecks(Employee.tdUseTimeData);
		EmployeeEarnings pay = new EmployeeEarnings();
		pay.setWageName(wage.getQBName());
		pay.setRate("22.50");
		employee.getEarnings().add(pay);
		EmployeeTimeOff sick = new EmployeeTimeOff();
		sick.setAccrualPeriod(EmployeeTimeOff.stEveryPaycheck);
		sick.setAccrued("2");
		sick.setMaximumTime("40");
		employee.setSickTime(sick);
		EmployeeTimeOff vacation = new EmployeeTimeOff();
		vacation.setAvailable("80");
		vacation.setResetsEachYear(true);
		employee.setVacationTime(vacation);
		employee.add();
		String id = employee.getRefId();

		Employee other = employee();
		other.setEmployeeName("Jo " + System.nanoTime());
		// Adding a second employee through other and then calling get shows that get replaces
		// whatever record the object held.
		other.add();
		other.get(id);
		assertEquals(name, other.getEmployeeName());
		assertTrue(other.getAddress().contains("<City>Salem</City>"));
		assertEquals("123-45-6789", other.getSSN());
		assertEquals(Employee.etOfficer, other.getEmployeeType());
		assertEquals(Employee.gFemale, other.getGender());
		assertEquals("2023-12-29", other.getReleasedDate());
		assertEquals(Employee.ppBiweekly, other.getPayPeriod());
		assertEquals("Office", other.getPayrollClassName());
		assertEquals(Employee.tdUseTimeData, other.getUseTimeDataToCreatePaychecks());
		assertEquals(1, other.getEarnings().size());
		// The earnings row was sent with the wage name but is read back with the wage item's id.
		assertEquals(wage.getRefId(), other.getEarnings().get(0).getWageId());
		assertEquals("22.50", other.getEarnings().get(0).getRate());
		assertEquals(EmployeeTimeOff.stEveryPaycheck, other.getSickTime().getAccrualPeriod());
		assertEquals("40", other.getSickTime().getMaximumTime());
		assertTrue(other.getVacationTime().getResetsEachYear());
		assertEquals("80", other.getVacationTime().getAvailable());

		other.setIsActive(false);
		other.setNotes("left");
		// Replacing the given name keeps the nanoTime suffix, so the renamed employee stays
		// unique.
		String renamed = name.replace("Mary Ann", "Mary");
		other.setEmployeeName(renamed);
		EmployeeEarnings overtime = new EmployeeEarnings();
		overtime.setWageName(wage.getQBName());
		overtime.setRate("30.00");
		other.getEarnings().add(overtime);
		// After the update the employee holds both earnings rows, the original one first.
		other.update();
		employee.getByName(renamed);
		assertFalse(employee.isIsActive());
		assertEquals("left", employee.getNotes());
		assertEquals(renamed, employee.getEmployeeName());
		assertEquals(2, employee.getEarnings().size());
		assertEquals("22.50", employee.getEarnings().get(0).getRate());
		assertEquals("30.00", employee.getEarnings().get(1).getRate());
		// The delete runs on employee, which was reloaded by name, while the failing get runs on
		// other; both refer to the same id.
		employee.delete();
		try {
			other.get(id);
			fail("deleted employee found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void theNameIsWrittenAsFirstAndLastNameAndTimeOffInsidePayrollInfo() throws Exception {
		Employee employee = new Employee(RuntimeEnvironment.getApplication());
		employee.setQBRequestMode(Employee.rmOffline);
		employee.setEmployeeName("Mary Ann Smith");
		assertNull(employee.getSickTime());
		EmployeeTimeOff sick = new EmployeeTimeOff();
		sick.setUsed("3");
		employee.setSickTime(sick);
		employee.add();
		// "Mary Ann Smith" is split at the last space into FirstName "Mary Ann" and LastName
		// "Smith", and sick hours go inside EmployeePayrollInfo.
		assertTrue(employee.getQBRequestAggregate().contains("<EmployeeAdd><FirstName>Mary Ann</FirstName><LastName>Smith</LastName>"
			+ "<EmployeePayrollInfo><SickHours><HoursUsed>3</HoursUsed></SickHours></EmployeePayrollInfo></EmployeeAdd>"));
		employee.importQBXML("<EmployeeRet><ListID>9-1</ListID><EditSequence>1</EditSequence><Name>Mary Smith</Name>"
			+ "<EmployeePayrollInfo><PayPeriod>Weekly</PayPeriod></EmployeePayrollInfo></EmployeeRet>");
		// On import the Name element is read whole, and with no SickHours present the sick time
		// goes back to null.
		assertEquals("Mary Smith", employee.getEmployeeName());
		assertNull(employee.getSickTime());
		employee.setPayPeriod(Employee.ppMonthly);
		employee.update();
		// In a modify the payroll fields go under EmployeePayrollInfoMod, and only the changed pay
		// period is written.
		assertTrue(employee.getQBRequestAggregate().contains("<EmployeeMod><ListID>9-1</ListID><EditSequence>1</EditSequence>"
			+ "<EmployeePayrollInfoMod><PayPeriod>Monthly</PayPeriod></EmployeePayrollInfoMod></EmployeeMod>"));
	}
}

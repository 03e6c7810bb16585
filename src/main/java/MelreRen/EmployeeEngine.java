/*
 * Models an employee record. defineFields creates the personal fields, three enum fields and a
 * payroll container, whose children are the pay period, class, earnings list, time-data choice and
 * sick and vacation hours, and then uses order() to fix the top-level sequence. The enum accessors
 * take and return indexes into the string tables at the top, and enumField registers those tables
 * with each field. Setting the employee name writes three fields at once. The time off aggregates
 * are handed out live and are set by copying their aggregate text.
 */
package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Employee: a QuickBooks employee with its payroll information (pay period,
 * class, earnings, sick and vacation hours).
 * <p>An employee has no Name to write: EmployeeName is written as FirstName (the words before
 * the last) and LastName (the last word), and read back from the Name that QuickBooks answers.</p>
 */
public class EmployeeEngine extends RecordBase {

	/**
	 * Index 0 of each table is the empty string, which enumField does not register. The public
	 * enum accessors use positions in these arrays.
	 */
	static final String[] EMPLOYEE_TYPES = {"", "Regular", "Officer", "Statutory", "Owner"};
	static final String[] GENDERS = {"", "Male", "Female"};
	static final String[] PAY_PERIODS = {"", "Daily", "Weekly", "Biweekly", "Semimonthly", "Monthly", "Quarterly", "Yearly"};
	static final String[] TIME_DATA = {"", "UseTimeData", "DoNotUseTimeData"};

	private StringField name;
	private BoolField isActive;
	private StringField firstName;
	private StringField lastName;
	private AddressCore employeeAddress;
	private StringField phone;
	private StringField altPhone;
	private StringField ssn;
	private StringField email;
	private EnumField employeeType;
	private EnumField gender;
	private StringField hiredDate;
	private StringField releasedDate;
	private StringField accountNumber;
	private StringField notes;
	private ContainerElement payrollInfo;
	private EnumField payPeriod;
	private RefField classRef;
	private ElementList earnings;
	private EnumField useTimeData;
	private EmployeeTimeOffData sickHours;
	private EmployeeTimeOffData vacationHours;

	public EmployeeEngine(Object sink, Object owner) {
		super(owner);
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "Employee";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		// setEmployeeName writes this field and getEmployeeName reads it. firstName and lastName,
		// created just below, have no accessors of their own.
		name = new StringField(this, "", "EmployeeName", "Name", 2, 2, 2);
		isActive = new BoolField(this, true, "IsActive", "IsActive", 1, 1, 2);
		firstName = new StringField(this, "", "FirstName", "FirstName", 1, 1, 2, 25);
		lastName = new StringField(this, "", "LastName", "LastName", 1, 1, 2, 25);
		employeeAddress = address("EmployeeAddress");
		phone = new StringField(this, "", "Phone", "Phone", 1, 1, 2, 21);
		altPhone = new StringField(this, "", "AltPhone", "AltPhone", 1, 1, 2, 21);
		ssn = new StringField(this, "", "SSN", "SSN", 1, 1, 2, 11);
		email = new StringField(this, "", "Email", "Email", 1, 1, 2, 1023);
		employeeType = enumField("EmployeeType", EMPLOYEE_TYPES);
		gender = enumField("Gender", GENDERS);
		hiredDate = new StringField(this, "", "HiredDate", "HiredDate", 1, 1, 2);
		releasedDate = new StringField(this, "", "ReleasedDate", "ReleasedDate", 1, 1, 2);
		accountNumber = new StringField(this, "", "AccountNumber", "AccountNumber", 1, 1, 2, 99);
		notes = new StringField(this, "", "Notes", "Notes", 1, 1, 2, 4095);
		// Written as EmployeePayrollInfoMod in a modify request.
		payrollInfo = new ContainerElement(this, "EmployeePayrollInfo", "EmployeePayrollInfo", 1, 1, 2) {
			@Override
			String buildXml() throws QbwcException {
				// suffixText is set on every build, so a later build that is not a modify goes
				// back to no suffix instead of keeping Mod.
				suffixText = buildMode == MODE_MOD ? "Mod" : "";
				return super.buildXml();
			}
		};
		// These fields are added to payrollInfo rather than passed to order(), so they belong to
		// the payroll container. Only payrollInfo itself appears in the top-level sequence.
		payPeriod = (EnumField)payrollInfo.add(enumField("PayPeriod", PAY_PERIODS));
		classRef = (RefField)payrollInfo.add(new RefField(this, "", "PayrollClass", "ClassRef", 1, 1, 2));
		earnings = (ElementList)payrollInfo.add(lineList("Earnings", "Earnings", EmployeeEarningsData.class, 1, 1));
		useTimeData = (EnumField)payrollInfo.add(enumField("UseTimeDataToCreatePaychecks", TIME_DATA));
		sickHours = (EmployeeTimeOffData)payrollInfo.add(new EmployeeTimeOffData());
		// Both time off fields have the same type. Only the tag set after creation tells sick
		// hours from vacation hours.
		sickHours.setTagName("SickHours");
		vacationHours = (EmployeeTimeOffData)payrollInfo.add(new EmployeeTimeOffData());
		vacationHours.setTagName("VacationHours");
		order(name, isActive, firstName, lastName, employeeAddress, phone, altPhone, ssn, email, employeeType, gender,
			hiredDate, releasedDate, accountNumber, notes, payrollInfo);
	}

	private EnumField enumField(String tag, String[] names) {
		// The last argument is the highest index, names.length - 1. For PAY_PERIODS that is 7, and
		// the loop registers Daily as 1 through Yearly as 7.
		EnumField field = new EnumField(this, 0, tag, tag, 1, 1, 2, names.length - 1);
		for (int i = 1; i < names.length; i++) field.setValue(names[i], i);
		return field;
	}

	public String getEmployeeName() { return name.getValue(); }

	/**
	 * Sets the name, written as FirstName (all but the last word) and LastName (the last word).
	 */
	public void setEmployeeName(String value) throws QbwcException {
		// Example: " A B C " trims to "A B C", and the last space is at 3, so FirstName is "A B"
		// and LastName is "C". A single word has no space, so FirstName is empty and LastName is
		// the whole word. Null gives two empty strings.
		String text = value == null ? "" : value.trim();
		int space = text.lastIndexOf(' ');
		// The trim after substring drops extra spaces before the last word: "A  C" has its last
		// space at 2, so FirstName is "A" and not "A ".
		firstName.setValue(space < 0 ? "" : text.substring(0, space).trim());
		lastName.setValue(text.substring(space + 1));
		// The trimmed full text is also kept in name, so getEmployeeName returns it right after
		// this call.
		name.setValue(text);
	}

	public boolean isActive() { return isActive.getValue(); }
	public void setActive(boolean value) throws QbwcException { isActive.setValue(value); }
	public String getAddress() { return employeeAddress.getAggregate(); }
	public void setAddress(String value) throws QbwcException { employeeAddress.setAggregate(value); }
	public String getPhone() { return phone.getValue(); }
	public void setPhone(String value) throws QbwcException { phone.setValue(value); }
	public String getAltPhone() { return altPhone.getValue(); }
	public void setAltPhone(String value) throws QbwcException { altPhone.setValue(value); }
	public String getSSN() { return ssn.getValue(); }
	public void setSSN(String value) throws QbwcException { ssn.setValue(value); }
	public String getEmail() { return email.getValue(); }
	public void setEmail(String value) throws QbwcException { email.setValue(value); }
	/**
	 * Enum accessors pass indexes, not names. For gender, 1 is Male and 2 is Female per GENDERS.
	 * The getters read selectedIndex directly.
	 */
	public int getEmployeeType() { return employeeType.selectedIndex; }
	public void setEmployeeType(int value) throws QbwcException { employeeType.setIndex(value); }
	public int getGender() { return gender.selectedIndex; }
	public void setGender(int value) throws QbwcException { gender.setIndex(value); }
	public String getHiredDate() { return hiredDate.getValue(); }
	public void setHiredDate(String value) throws QbwcException { hiredDate.setValue(value); }
	public String getReleasedDate() { return releasedDate.getValue(); }
	public void setReleasedDate(String value) throws QbwcException { releasedDate.setValue(value); }
	public String getAccountNumber() { return accountNumber.getValue(); }
	public void setAccountNumber(String value) throws QbwcException { accountNumber.setValue(value); }
	public String getNotes() { return notes.getValue(); }
	public void setNotes(String value) throws QbwcException { notes.setValue(value); }
	public int getPayPeriod() { return payPeriod.selectedIndex; }
	public void setPayPeriod(int value) throws QbwcException { payPeriod.setIndex(value); }
	public String getPayrollClassId() { return classRef.getListId(); }
	public void setPayrollClassId(String value) throws QbwcException { classRef.setListId(value); }
	public String getPayrollClassName() { return classRef.getFullName(); }
	public void setPayrollClassName(String value) throws QbwcException { classRef.setFullName(value); }
	public int getUseTimeDataToCreatePaychecks() { return useTimeData.selectedIndex; }
	public void setUseTimeDataToCreatePaychecks(int value) throws QbwcException { useTimeData.setIndex(value); }

	/** The earnings, as EmployeeEarningsData. */
	public Vector getEarnings() { return items(earnings); }

	/**
	 * The sick hours, or null when there are none; changes to them reach the employee.
	 */
	public EmployeeTimeOffData getSickTime() {
		// When hasValue reports content, this returns the field object itself rather than a copy.
		// Otherwise it returns null, although the field object exists.
		return sickHours.hasValue() ? sickHours : null;
	}

	public void setSickTime(EmployeeTimeOffData value) throws QbwcException {
		// Only the aggregate text of value is copied and the argument object is not kept, so later
		// changes to it do not reach this employee. Null is passed on as the empty string.
		sickHours.setAggregate(value == null ? "" : value.getAggregate());
	}

	/**
	 * The vacation hours, or null when there are none; changes to them reach the employee.
	 */
	public EmployeeTimeOffData getVacationTime() {
		return vacationHours.hasValue() ? vacationHours : null;
	}

	public void setVacationTime(EmployeeTimeOffData value) throws QbwcException {
		// Copies the vacation hours the same way setSickTime copies the sick hours.
		vacationHours.setAggregate(value == null ? "" : value.getAggregate());
	}
}

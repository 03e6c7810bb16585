/*
 * Holds one employee's time-off hour figures as fields of a list item element. Each field is
 * registered through add() while the object is built, and each getter or setter reads or writes
 * that one field. The constructor fixes the tag to TimeOff and names accrual periods 1 to 3, so
 * index 0 is left as the unnamed default.
 */
package MelreRen;

/**
 * An employee's sick or vacation hours (SickHours or VacationHours of EmployeePayrollInfo; the
 * employee record gives the tag). AccrualPeriod takes inqb.EmployeeTimeOff's st* values.
 */
public class EmployeeTimeOffData extends ListItemElement {

	/**
	 * add() hands back the element it was given as a general element, so the result is cast back
	 * to keep a typed reference for the accessors below.
	 */
	private final StringField available = (StringField)add(new StringField(this, "", "Available", "HoursAvailable", 1, 1, 2));
	/**
	 * Starts at index 0, which gets no name in the constructor, so a new object reports no accrual
	 * period until one is set.
	 */
	private final EnumField accrualPeriod = (EnumField)add(new EnumField(this, 0, "AccrualPeriod", "AccrualPeriod", 1, 1, 2, 3));
	private final StringField accrued = (StringField)add(new StringField(this, "", "Accrued", "HoursAccrued", 1, 1, 2));
	private final StringField maximumTime = (StringField)add(new StringField(this, "", "MaximumTime", "MaximumHours", 1, 1, 2));
	/**
	 * Defaults to false; the other string fields default to empty text.
	 */
	private final BoolField resetsEachYear = (BoolField)add(new BoolField(this, false, "ResetsEachYear", "IsResettingHoursEachNewYear", 1, 1, 2));
	private final StringField used = (StringField)add(new StringField(this, "", "Used", "HoursUsed", 1, 1, 2));
	private final StringField accrualStartDate = (StringField)add(new StringField(this, "", "AccrualStartDate", "AccrualStartDate", 1, 1, 2));

	public EmployeeTimeOffData() {
		setTagName("TimeOff");
		alone = true;
		// Each name is tied to the index that getAccrualPeriod returns and setAccrualPeriod takes:
		// setAccrualPeriod(2) selects EveryHourOnPaycheck, and 3 selects EveryPaycheck.
		accrualPeriod.setValue("BeginningOfYear", 1);
		accrualPeriod.setValue("EveryHourOnPaycheck", 2);
		accrualPeriod.setValue("EveryPaycheck", 3);
	}

	public String getAvailable() { return available.getValue(); }
	public void setAvailable(String value) throws QbwcException { available.setValue(value); }
	/**
	 * Returns the raw index, not the name, so 0 here means none of the three periods is chosen.
	 */
	public int getAccrualPeriod() { return accrualPeriod.selectedIndex; }
	/**
	 * setIndex may reject the value with a QbwcException, which is passed on to the caller.
	 */
	public void setAccrualPeriod(int value) throws QbwcException { accrualPeriod.setIndex(value); }
	public String getAccrued() { return accrued.getValue(); }
	public void setAccrued(String value) throws QbwcException { accrued.setValue(value); }
	public String getMaximumTime() { return maximumTime.getValue(); }
	public void setMaximumTime(String value) throws QbwcException { maximumTime.setValue(value); }
	public boolean getResetsEachYear() { return resetsEachYear.getValue(); }
	public void setResetsEachYear(boolean value) throws QbwcException { resetsEachYear.setValue(value); }
	public String getUsed() { return used.getValue(); }
	public void setUsed(String value) throws QbwcException { used.setValue(value); }
	public String getAccrualStartDate() { return accrualStartDate.getValue(); }
	public void setAccrualStartDate(String value) throws QbwcException { accrualStartDate.setValue(value); }
}

/*
 * Holds one earnings entry as three child fields: the payroll wage reference, read and written by
 * list id or full name, and the rate and rate percent as plain strings.
 */
package MelreRen;

/**
 * One kind of pay of an employee (Earnings of EmployeePayrollInfo): the payroll wage item and
 * its rate or rate percent.
 */
public class EmployeeEarningsData extends ListItemElement {

	/**
	 * These fields are created and registered with add() during instance initialization, which
	 * runs before the constructor body sets the Earnings tag.
	 */
	private final RefField wageRef = (RefField)add(new RefField(this, "", "Wage", "PayrollItemWageRef", 0, 1, 2));
	private final StringField rate = (StringField)add(new StringField(this, "", "Rate", "Rate", 1, 1, 2));
	private final StringField ratePercent = (StringField)add(new StringField(this, "", "RatePercent", "RatePercent", 1, 1, 2));

	public EmployeeEarningsData() {
		setTagName("Earnings");
	}

	public String getWageId() { return wageRef.getListId(); }
	public void setWageId(String value) throws QbwcException { wageRef.setListId(value); }
	public String getWageName() { return wageRef.getFullName(); }
	public void setWageName(String value) throws QbwcException { wageRef.setFullName(value); }
	public String getRate() { return rate.getValue(); }
	public void setRate(String value) throws QbwcException { rate.setValue(value); }
	public String getRatePercent() { return ratePercent.getValue(); }
	public void setRatePercent(String value) throws QbwcException { ratePercent.setValue(value); }
}

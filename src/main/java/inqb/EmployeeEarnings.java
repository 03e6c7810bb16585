package inqb;

import MelreRen.EmployeeEarningsData;
import MelreRen.ComponentException;

/** EmployeeEarnings describes a category of compensation for the employee.
 */
public class EmployeeEarnings implements Cloneable {
	/**
	 * All properties pass straight through to this data object.
	 */
	private EmployeeEarningsData delegate = null;

	/**
	 * Creates a new instance of EmployeeEarnings.
	 */
	public EmployeeEarnings() {
		delegate = new EmployeeEarningsData();
	}

	/**
	 * Wraps the given data without copying, so it stays shared with the list that produced it.
	 */
	EmployeeEarnings(EmployeeEarningsData v) {
		delegate = v;
	}

	EmployeeEarningsData delegate() {
		return delegate;
	}

	/** The employee's pay rate.*/
	public String getRate() {
		return delegate.getRate();
	}

		public void setRate(String v) throws InQBException {
		try {
			delegate.setRate(v);
		} catch (ComponentException ex) {
			throw new InQBException(ex);
		}
	}

	/** The employee's rate percent.*/
	public String getRatePercent() {
		return delegate.getRatePercent();
	}

		public void setRatePercent(String v) throws InQBException {
		try {
			delegate.setRatePercent(v);
		} catch (ComponentException ex) {
			throw new InQBException(ex);
		}
	}

	/** ID of the wage entry.*/
	public String getWageId() {
		return delegate.getWageId();
	}

		public void setWageId(String v) throws InQBException {
		try {
			delegate.setWageId(v);
		} catch (ComponentException ex) {
			throw new InQBException(ex);
		}
	}

	/** Name of the wage entry.*/
	public String getWageName() {
		return delegate.getWageName();
	}

		public void setWageName(String v) throws InQBException {
		try {
			delegate.setWageName(v);
		} catch (ComponentException ex) {
			throw new InQBException(ex);
		}
	}

			/**
			 * The copy wraps a clone of the data, so changes to it do not affect the original.
			 */
			public Object clone() throws CloneNotSupportedException {
		return new EmployeeEarnings((EmployeeEarningsData) delegate.clone());
	}

}

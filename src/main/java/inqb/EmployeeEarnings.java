package inqb;

import MelreRen.EarningsData;
import MelreRen.ComponentException;

/** EmployeeEarnings describes a category of compensation for the employee.
 */
public class EmployeeEarnings implements Cloneable {
	/**
	 * All properties pass straight through to this data object.
	 */
	private EarningsData delegate = null;

	/**
	 * Creates a new instance of EmployeeEarnings.
	 */
	public EmployeeEarnings() {
		delegate = new EarningsData();
	}

	/**
	 * Wraps the given data without copying, so it stays shared with the list that produced it.
	 */
	EmployeeEarnings(EarningsData v) {
		delegate = v;
	}

	EarningsData delegate() {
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
		EmployeeEarnings copy = new EmployeeEarnings((EarningsData) delegate.clone());

		return copy;
	}

}

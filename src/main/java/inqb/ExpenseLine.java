package inqb;

import MelreRen.ExpenseLineData;
import MelreRen.ComponentException;

/**
 * Wraps an ExpenseLineData core, and setter errors reach callers as InQBException.
 */
public class ExpenseLine implements Cloneable {

	/**
	 * Values accepted by setBillableStatus and returned by getBillableStatus.
	 */
	public static final int bsEmpty = 0;
	public static final int bsBillable = 1;
	public static final int bsNotBillable = 2;
	public static final int bsHasBeenBilled = 3;

	private ExpenseLineData core = null;

	public ExpenseLine() {
		core = new ExpenseLineData();
	}

	/**
	 * Shares the given core without copying it, so edits show wherever that core is held.
	 */
	ExpenseLine(ExpenseLineData val) {
		core = val;
	}

	ExpenseLineData getCore() {
		return core;
	}

	/**
	* The Id of the account associated with the expense.
	*/
	public String getAccountId() {
		return this.core.getAccountId();
	}

	/**
	* The Id of the account associated with the expense.
	*/
	public void setAccountId(String value) throws InQBException {
		try {
			this.core.setAccountId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The name of the account associated with the expense.
	*/
	public String getAccountName() {
		return this.core.getAccountName();
	}

	/**
	* The name of the account associated with the expense.
	*/
	public void setAccountName(String value) throws InQBException {
		try {
			this.core.setAccountName(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The amount of the expense entry.
	*/
	public String getAmount() {
		return this.core.getAmount();
	}

	/**
	* The amount of the expense entry.
	*/
	public void setAmount(String value) throws InQBException {
		try {
			this.core.setAmount(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	*The billable status of the expense.
	*/
	public int getBillableStatus() {
		// Returns one of the bs* constants.
		return this.core.getBillableStatus();
	}

	/**
	*The billable status of the expense.
	*/
	public void setBillableStatus(int value) throws InQBException {
		// Use a bs* constant; the core decides whether other values are rejected.
		try {
			this.core.setBillableStatus(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The Id of the class associated with the expense.
	*/
	public String getClassId() {
		return this.core.getClassId();
	}

	/**
	* The Id of the class associated with the expense.
	*/
	public void setClassId(String value) throws InQBException {
		try {
			this.core.setClassId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The name of the class associated with the expense.
	*/
	public String getClassName() {
		return this.core.getClassName();
	}

	/**
	* The name of the class associated with the expense.
	*/
	public void setClassName(String value) throws InQBException {
		try {
			this.core.setClassName(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The Id of the customer associated with the expense.
	*/
	public String getCustomerId() {
		return this.core.getCustomerId();
	}

	/**
	* The Id of the customer associated with the expense.
	*/
	public void setCustomerId(String value) throws InQBException {
		try {
			this.core.setCustomerId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The name of the customer associated with the expense.
	*/
	public String getCustomerName() {
		return this.core.getCustomerName();
	}

	/**
	* The name of the customer associated with the expense.
	*/
	public void setCustomerName(String value) throws InQBException {
		try {
			this.core.setCustomerName(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The id that identifies the expense line.
	*/
	public String getLineId() {
		return this.core.getLineId();
	}

	/**
	* The id that identifies the expense line.
	*/
	public void setLineId(String value) throws InQBException {
		try {
			this.core.setLineId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The memo line for the expense entry.
	*/
	public String getMemo() {
		return this.core.getMemo();
	}

	/**
	* The memo line for the expense entry.
	*/
	public void setMemo(String value) throws InQBException {
		try {
			this.core.setMemo(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The Id of the tax code associated with the expense.
	*/
	public String getTaxCodeId() {
		return this.core.getTaxCodeId();
	}

	/**
	* The Id of the tax code associated with the expense.
	*/
	public void setTaxCodeId(String value) throws InQBException {
		try {
			this.core.setTaxCodeId(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	/**
	* The name of the tax code associated with the expense.
	*/
	public String getTaxCodeName() {
		return this.core.getTaxCodeName();
	}

	/**
	* The name of the tax code associated with the expense.
	*/
	public void setTaxCodeName(String value) throws InQBException {
		try {
			this.core.setTaxCodeName(value);
		}
		catch (ComponentException ce) {
		throw new InQBException(ce);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Clones the core so the copy stays separate from this line.
		return new ExpenseLine((ExpenseLineData)core.clone());
	}

}

/*
 * Maps a time tracking entry to qbXML fields: date, entity, customer, service item, duration,
 * payroll wage item, notes and billable status. defineFields builds the field objects and passes
 * them to order. The accessors read and write those objects, with each ref split into ListID and
 * FullName and the billable status held as an index. It extends RecordBase and supplies its own
 * fixed query ending instead of adapting the inherited one.
 */
package MelreRen;

/**
 * The core of inqb.Timetracking: a QuickBooks time tracking entry, the time an employee (or
 * other entity) worked for a customer on a service item.
 */
public class TimetrackingCore extends RecordBase {

	private StringField txnDate;
	private RefField entityRef;
	private RefField customerRef;
	private RefField itemServiceRef;
	private StringField duration;
	private RefField payrollItemWageRef;
	private StringField notes;
	private EnumField billableStatus;

	public TimetrackingCore(Object sink, Object owner) {
		// A sink that is not an ExternalRequestProcessor, including null, is ignored, and
		// requestProcessor keeps its value.
		super(owner);
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "TimeTracking";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		// EntityRef, and Duration below, have minOccurs 0, while the other fields here have
		// minOccurs 1.
		entityRef = new RefField(this, "", "Employee", "EntityRef", 0, 1, 2);
		customerRef = new RefField(this, "", "Customer", "CustomerRef", 1, 1, 2);
		itemServiceRef = new RefField(this, "", "ServiceItem", "ItemServiceRef", 1, 1, 2);
		duration = new StringField(this, "", "Duration", "Duration", 0, 1, 2);
		payrollItemWageRef = new RefField(this, "", "PayrollWageItem", "PayrollItemWageRef", 1, 1, 2);
		// Notes is capped at 4095 characters. setNotes throws QbwcFatalException 106 for anything
		// longer.
		notes = new StringField(this, "", "Notes", "Notes", 1, 1, 2, 4095);
		// Starts at index 0, meaning not set. The last argument, 3, matches the three values
		// registered below, which setBillableStatus selects by index.
		billableStatus = new EnumField(this, 0, "BillableStatus", "BillableStatus", 1, 1, 2, 3);
		billableStatus.setValue("Billable", 1);
		billableStatus.setValue("NotBillable", 2);
		billableStatus.setValue("HasBeenBilled", 3);
		order(txnDate, entityRef, customerRef, itemServiceRef, duration, payrollItemWageRef, notes, billableStatus);
	}

	/** A time tracking query takes no IncludeLineItems or IncludeLinkedTxns: an entry has no lines. */
	@Override
	String queryCloseTag() {
		// Returns a fixed string without calling the inherited version. The query text written
		// before it must therefore leave a TxnID element open, and this string closes it and the
		// query.
		return "</TxnID></TimeTrackingQueryRq>";
	}

	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getEmployeeId() { return entityRef.getListId(); }
	public void setEmployeeId(String value) throws QbwcException { entityRef.setListId(value); }
	public String getEmployeeName() { return entityRef.getFullName(); }
	public void setEmployeeName(String value) throws QbwcException { entityRef.setFullName(value); }
	public String getCustomerId() { return customerRef.getListId(); }
	public void setCustomerId(String value) throws QbwcException { customerRef.setListId(value); }
	public String getCustomerName() { return customerRef.getFullName(); }
	public void setCustomerName(String value) throws QbwcException { customerRef.setFullName(value); }
	public String getServiceItemId() { return itemServiceRef.getListId(); }
	public void setServiceItemId(String value) throws QbwcException { itemServiceRef.setListId(value); }
	public String getServiceItemName() { return itemServiceRef.getFullName(); }
	public void setServiceItemName(String value) throws QbwcException { itemServiceRef.setFullName(value); }
	/** The time worked, as qbXML writes it (PT8H30M). */
	public String getDuration() { return duration.getValue(); }
	/**
	 * Stored as given: duration was built without a length cap, so setValue only passes the text
	 * on to setText.
	 */
	public void setDuration(String value) throws QbwcException { duration.setValue(value); }
	public String getPayrollWageItemId() { return payrollItemWageRef.getListId(); }
	public void setPayrollWageItemId(String value) throws QbwcException { payrollItemWageRef.setListId(value); }
	public String getPayrollWageItemName() { return payrollItemWageRef.getFullName(); }
	public void setPayrollWageItemName(String value) throws QbwcException { payrollItemWageRef.setFullName(value); }
	public String getNotes() { return notes.getValue(); }
	public void setNotes(String value) throws QbwcException { notes.setValue(value); }
	/** 0 not set, 1 Billable, 2 NotBillable, 3 HasBeenBilled. */
	public int getBillableStatus() { return billableStatus.selectedIndex; }
	/**
	 * The index goes straight to EnumField.setIndex, and that method decides what happens outside
	 * 0 to 3.
	 */
	public void setBillableStatus(int value) throws QbwcException { billableStatus.setIndex(value); }
}

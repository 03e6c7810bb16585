package MelreRen;

/**
 * An expense line of a bill, check, credit card charge or credit, item receipt or vendor credit
 * (ExpenseLineAdd/Mod/Ret).
 */
public class ExpenseLineData extends OrderLineBase {

	public ExpenseLineData() {
		super.init("ExpenseLine", 1, 1, 2);
	}

	@Override
	protected void onInit() {
		super.onInit();
		// Only these inherited OrderLineBase children make up an expense line, in this order; the
		// item fields are left out.
		setChildren(txnLineId, accountRef, amount, memo, customerRef, classRef, salesTaxCodeRef, billableStatus);
	}
}

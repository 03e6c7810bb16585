package inqb;

/**
 * Lines for the purchase tests: an expense line and an item line.
 */
final class Purchases {

	/**
	 * Sets only account and amount on the line; every other field keeps its default.
	 */
	static ExpenseLine expense(String account, String amount) throws InQBException {
		ExpenseLine line = new ExpenseLine();
		line.setAccountName(account);
		line.setAmount(amount);
		return line;
	}

	static StandardItem item(String name, String amount) throws InQBException {
		StandardItem item = new StandardItem();
		item.setItemName(name);
		item.setAmount(amount);
		return item;
	}
}

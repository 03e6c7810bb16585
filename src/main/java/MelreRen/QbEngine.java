/*
 * Builds qbXML add, modify, query and delete requests for three kinds of component (a vendor, a
 * list entry, or a received customer payment) from one shared set of fields. defineFields runs
 * inside the RecordBase constructor and fixes the role from the owner's class. It then creates
 * every field for all three roles, but only those passed to order() are written or checked. For
 * list entries, setListType must be called before any request: it picks the qbXML type, rewrites a
 * few tags and re-orders the fields. For payments, add() turns the AutoApply choice into
 * IsAutoApply or AppliedTo output just before RecordBase sends the request.
 */
package MelreRen;

import java.util.Vector;

/**
 * The core of inqb.Vendor, inqb.Qblists and inqb.Receivepayment. Its owner says which object it
 * stands for: a vendor, an entry of the list that Qblists' ListType names, or a customer payment
 * (ReceivePayment). The role picks the qbXML type and the fields that are written.
 * <p>Qblists: the name (QBName) is written as Initial for a sales rep; terms write their due and
 * discount days as StdDueDays/StdDiscountDays (standard) or DayOfMonthDue/DiscountDayOfMonth
 * (date driven).</p>
 * <p>Receivepayment: AutoApply decides what an add request writes after the payment's fields:
 * nothing (not set), IsAutoApply false (keep the payment for future transactions), IsAutoApply
 * true (apply it to existing transactions), or the AppliedTo lines (custom).</p>
 */
public class QbEngine extends RecordBase {

	/**
	 * Role codes kept in role; defineFields sets role from the owner and nothing later changes it.
	 */
	static final int VENDOR = 1;
	static final int QB_LISTS = 2;
	static final int RECEIVE_PAYMENT = 3;

	/** List types, as inqb.Qblists' lt* values index them. */
	static final String[] LIST_TYPES = {"", "Class", "CustomerType", "JobType", "PaymentMethod", "PayrollItemWage",
		"SalesTaxCode", "ShipMethod", "SalesRep", "VendorType", "Vehicle", "StandardTerms", "DateDrivenTerms"};

	/** AutoApply values, as inqb.Receivepayment's aa* values give them. */
	static final int AA_FUTURE = 1;
	static final int AA_EXISTING = 2;
	static final int AA_CUSTOM = 3;

	/**
	 * role, listType and autoApply have no initializers because defineFields sets role inside the
	 * super constructor, and an initializer would run afterwards and reset it.
	 */
	private int role;
	private int listType;
	/**
	 * 0 means not set: add() then writes neither IsAutoApply nor AppliedTo lines.
	 */
	private int autoApply;

	private StringField name;
	private BoolField active;
	// Vendor
	private StringField companyName;
	private AddressCore vendorAddress;
	private StringField phone;
	private StringField altPhone;
	private StringField fax;
	private StringField email;
	private StringField contact;
	private StringField altContact;
	private StringField nameOnCheck;
	private StringField accountNumber;
	private StringField notes;
	private RefField vendorTypeRef;
	private RefField termsRef;
	private AmountField creditLimit;
	private StringField vendorTaxIdent;
	private BoolField eligibleFor1099;
	private AmountField balance;
	// Qblists
	private RefField parentRef;
	private StringField wageType;
	private RefField expenseAccountRef;
	private BoolField isTaxable;
	private StringField desc;
	private RefField salesRepEntityRef;
	private IntField dueDays;
	private IntField discountDays;
	private StringField discountPct;
	// Receivepayment
	private RefField customerRef;
	private RefField arAccountRef;
	private StringField txnDate;
	private StringField refNumber;
	private AmountField totalAmount;
	private RefField paymentMethodRef;
	private StringField memo;
	private RefField depositToAccountRef;
	private AmountField unusedPayment;
	private BoolField isAutoApply;
	private ElementList appliedTo;

	/**
	 * The super call has already run defineFields by the time the next line runs, so the field set
	 * and the role are in place before the sink is stored.
	 */
	public QbEngine(Object sink, Object owner) {
		super(owner);
		// Any other sink leaves requestProcessor null, and RecordBase.sink() then falls back to
		// externalProcessor.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		// Vendor and payment roles ignore listType entirely.
		if (role == VENDOR) return "Vendor";
		if (role == RECEIVE_PAYMENT) return "ReceivePayment";
		// A list core with no list chosen cannot name its qbXML type, so every request that builds
		// tags from typeName stops here with error 110.
		if (listType == 0) throw new QbwcFatalException(110, "ListType is not set: choose the list first.");
		// For example, listType 8 gives "SalesRep", so a query opens with SalesRepQueryRq and a
		// delete uses ListDelType SalesRep.
		return LIST_TYPES[listType];
	}

	@Override
	protected void defineFields() {
		// Creates refId, editSequence, the body container and the custom-field list; order() below
		// depends on body existing.
		super.defineFields();
		// owner is already set by QbwcBase's constructor, which runs before RecordBase calls
		// defineFields, so the instanceof tests see the real owner.
		if (owner instanceof inqb.Vendor) role = VENDOR;
		else if (owner instanceof inqb.Qblists) role = QB_LISTS;
		else if (owner instanceof inqb.Receivepayment) role = RECEIVE_PAYMENT;
		else throw new QbwcFatalException(107, "QbEngine serves Vendor, Qblists and Receivepayment only.");

		// The same field serves as VendorName for a vendor and as QBName for the other roles,
		// written under the tag Name; orderListFields may retag it to Initial.
		name = new StringField(this, "", role == VENDOR ? "VendorName" : "QBName", "Name", 0, 1, 2, role == VENDOR ? 41 : 0);
		active = new BoolField(this, true, "IsActive", "IsActive", 1, 1, 2);

		companyName = new StringField(this, "", "CompanyName", "CompanyName", 1, 1, 2, 41);
		vendorAddress = address("VendorAddress");
		phone = new StringField(this, "", "Phone", "Phone", 1, 1, 2, 21);
		altPhone = new StringField(this, "", "AltPhone", "AltPhone", 1, 1, 2, 21);
		fax = new StringField(this, "", "Fax", "Fax", 1, 1, 2, 21);
		email = new StringField(this, "", "Email", "Email", 1, 1, 2, 1023);
		contact = new StringField(this, "", "ContactName", "Contact", 1, 1, 2, 41);
		altContact = new StringField(this, "", "AltContactName", "AltContact", 1, 1, 2, 41);
		nameOnCheck = new StringField(this, "", "NameOnCheck", "NameOnCheck", 1, 1, 2, 41);
		accountNumber = new StringField(this, "", "AccountNumber", "AccountNumber", 1, 1, 2, 99);
		notes = new StringField(this, "", "Notes", "Notes", 1, 1, 2, 4095);
		vendorTypeRef = new RefField(this, "", "VendorType", "VendorTypeRef", 1, 1, 2);
		termsRef = new RefField(this, "", "Terms", "TermsRef", 1, 1, 2);
		creditLimit = new AmountField(this, "", "CreditLimit", "CreditLimit", 1, 1, 2);
		vendorTaxIdent = new StringField(this, "", "TaxIdentity", "VendorTaxIdent", 1, 1, 2, 15);
		eligibleFor1099 = new BoolField(this, false, "EligibleFor1099", "IsVendorEligibleFor1099", 1, 1, 2);
		balance = new AmountField(this, "", "Balance", "Balance", 2, 2, 0);

		parentRef = new RefField(this, "", "Parent", "ParentRef", 1, 1, 2);
		wageType = new StringField(this, "", "PayrollWageType", "WageType", 1, 1, 2);
		expenseAccountRef = new RefField(this, "", "PayrollAccount", "ExpenseAccountRef", 1, 1, 2);
		isTaxable = new BoolField(this, false, "IsTaxable", "IsTaxable", 1, 1, 2);
		desc = new StringField(this, "", "TaxCodeDescription", "Desc", 1, 1, 2);
		salesRepEntityRef = new RefField(this, "", "SalesRepEntity", "SalesRepEntityRef", 1, 1, 2);
		// The TermsDueDay and TermsDiscountDay tags set here are only defaults: orderListFields
		// switches them to the date-driven tags when the list is DateDrivenTerms.
		dueDays = new IntField(this, 0, "TermsDueDay", "StdDueDays", 1, 1, 2);
		discountDays = new IntField(this, 0, "TermsDiscountDay", "StdDiscountDays", 1, 1, 2);
		discountPct = new StringField(this, "", "TermsDiscountPercent", "DiscountPct", 1, 1, 2);

		customerRef = new RefField(this, "", "Customer", "CustomerRef", 0, 1, 2);
		arAccountRef = new RefField(this, "", "ARAccount", "ARAccountRef", 1, 1, 2);
		txnDate = new StringField(this, "", "TransactionDate", "TxnDate", 1, 1, 2);
		refNumber = new StringField(this, "", "RefNumber", "RefNumber", 1, 1, 2, 20);
		totalAmount = new AmountField(this, "", "Amount", "TotalAmount", 1, 1, 2);
		paymentMethodRef = new RefField(this, "", "PaymentMethod", "PaymentMethodRef", 1, 1, 2);
		memo = new StringField(this, "", "Memo", "Memo", 1, 1, 2, 4095);
		depositToAccountRef = new RefField(this, "", "DepositToAccount", "DepositToAccountRef", 1, 1, 2);
		unusedPayment = new AmountField(this, "", "UnusedPayment", "UnusedPayment", 2, 2, 0);
		// add() rewrites this field's state on every payment add, so whatever was loaded or set
		// earlier is not sent as is.
		isAutoApply = new BoolField(this, false, "AutoApply", "IsAutoApply", 1, 2, 2);
		// add() resets this minOccurs each time, to 1 when AutoApply is custom and to 2 otherwise,
		// so the 2 given here holds only until the first add.
		appliedTo = lineList("AppliedTo", "AppliedToTxn", AppliedToData.class, 2, 1);

		// Only the fields passed to order() become children of body, so fields of the other roles
		// are never written and never checked by validate().
		if (role == VENDOR)
			order(name, active, companyName, vendorAddress, phone, altPhone, fax, email, contact, altContact, nameOnCheck,
				accountNumber, notes, vendorTypeRef, termsRef, creditLimit, vendorTaxIdent, eligibleFor1099, balance);
		else if (role == RECEIVE_PAYMENT)
			order(customerRef, arAccountRef, txnDate, refNumber, totalAmount, paymentMethodRef, memo, depositToAccountRef,
				unusedPayment, isAutoApply, appliedTo);
		else orderListFields();
	}

	/**
	 * Puts the fields of the chosen list type in their order, with the tags that type uses.
	 */
	private void orderListFields() {
		// listType 0 maps to the empty entry, which falls to the default branch and orders just
		// name and active; this is the layout a Qblists core gets at construction.
		String type = LIST_TYPES[listType];
		boolean dateDriven = type.equals("DateDrivenTerms");
		// Tags are set before order() so the rebuilt body writes them. For example, SalesRep gives
		// Initial, and any other list type gets Name back after an earlier SalesRep choice.
		name.setTagName(type.equals("SalesRep") ? "Initial" : "Name");
		dueDays.setTagName(dateDriven ? "DayOfMonthDue" : "StdDueDays");
		discountDays.setTagName(dateDriven ? "DiscountDayOfMonth" : "StdDiscountDays");
		// PaymentMethod, ShipMethod, Vehicle and the unset entry have no case of their own, so
		// they write only name and active.
		switch (type) {
		case "Class":
		case "CustomerType":
		case "JobType":
		case "VendorType":
			order(name, active, parentRef);
			break;
		case "PayrollItemWage":
			order(name, active, wageType, expenseAccountRef);
			break;
		case "SalesTaxCode":
			order(name, active, isTaxable, desc);
			break;
		case "SalesRep":
			order(name, active, salesRepEntityRef);
			break;
		// Both terms types share one field layout; they differ only in the two day tags chosen
		// above.
		case "StandardTerms":
		case "DateDrivenTerms":
			order(name, active, dueDays, discountDays, discountPct);
			break;
		default:
			order(name, active);
		}
	}

	/**
	 * A payment's add request writes IsAutoApply or its AppliedTo lines as AutoApply says.
	 */
	@Override
	public void add() throws QbwcException {
		// Vendors and lists go straight to RecordBase.add; only payments adjust fields first.
		if (role == RECEIVE_PAYMENT) {
			// Cleared on every add, then marked as specified only for the future and existing
			// choices; for 0 and custom it stays cleared.
			isAutoApply.clear();
			if (autoApply == AA_FUTURE || autoApply == AA_EXISTING) {
				isAutoApply.setSpecified(true);
				// AA_EXISTING (2) sets index 1, written as IsAutoApply true, and AA_FUTURE (1)
				// sets index 0, written as false.
				isAutoApply.setIndexValue(autoApply == AA_EXISTING ? 1 : 0);
			}
			// Must run before super.add(), which sets add mode and then calls validate() to check
			// required fields.
			appliedTo.minOccurs = autoApply == AA_CUSTOM ? 1 : 2;
		}
		super.add();
	}

	/**
	 * These three are the component-facing names for RecordBase's add, update and delete, so add()
	 * above also runs through addRecord.
	 */
	public void addRecord() throws QbwcException { add(); }
	public void updateRecord() throws QbwcException { update(); }
	public void deleteRecord() throws QbwcException { delete(); }

	// ---- shared ----

	public boolean isIsActive() { return active.getValue(); }
	/**
	 * Same value as isIsActive; both names read the one active field.
	 */
	public boolean isActive() { return active.getValue(); }
	public void setIsActive(boolean value) throws QbwcException { active.setValue(value); }

	// ---- Vendor ----

	public String getVendorName() { return name.getValue(); }
	public void setVendorName(String value) throws QbwcException { name.setValue(value); }
	public String getCompanyName() { return companyName.getValue(); }
	public void setCompanyName(String value) throws QbwcException { companyName.setValue(value); }
	/**
	 * The address is exchanged as one aggregate string handled by AddressCore rather than field by
	 * field.
	 */
	public String getAddress() { return vendorAddress.getAggregate(); }
	public void setAddress(String value) throws QbwcException { vendorAddress.setAggregate(value); }
	public String getPhone() { return phone.getValue(); }
	public void setPhone(String value) throws QbwcException { phone.setValue(value); }
	public String getAltPhone() { return altPhone.getValue(); }
	public void setAltPhone(String value) throws QbwcException { altPhone.setValue(value); }
	public String getFax() { return fax.getValue(); }
	public void setFax(String value) throws QbwcException { fax.setValue(value); }
	public String getEmail() { return email.getValue(); }
	public void setEmail(String value) throws QbwcException { email.setValue(value); }
	public String getContactName() { return contact.getValue(); }
	public void setContactName(String value) throws QbwcException { contact.setValue(value); }
	public String getAltContactName() { return altContact.getValue(); }
	public void setAltContactName(String value) throws QbwcException { altContact.setValue(value); }
	public String getNameOnCheck() { return nameOnCheck.getValue(); }
	public void setNameOnCheck(String value) throws QbwcException { nameOnCheck.setValue(value); }
	public String getAccountNumber() { return accountNumber.getValue(); }
	public void setAccountNumber(String value) throws QbwcException { accountNumber.setValue(value); }
	public String getNotes() { return notes.getValue(); }
	public void setNotes(String value) throws QbwcException { notes.setValue(value); }
	public String getVendorTypeId() { return vendorTypeRef.getListId(); }
	public void setVendorTypeId(String value) throws QbwcException { vendorTypeRef.setListId(value); }
	public String getVendorTypeName() { return vendorTypeRef.getFullName(); }
	public void setVendorTypeName(String value) throws QbwcException { vendorTypeRef.setFullName(value); }
	public String getTermsId() { return termsRef.getListId(); }
	public void setTermsId(String value) throws QbwcException { termsRef.setListId(value); }
	public String getTermsName() { return termsRef.getFullName(); }
	public void setTermsName(String value) throws QbwcException { termsRef.setFullName(value); }
	public String getCreditLimit() { return creditLimit.getAmount(); }
	public void setCreditLimit(String value) throws QbwcException { creditLimit.setAmount(value); }
	public String getTaxIdentity() { return vendorTaxIdent.getValue(); }
	public void setTaxIdentity(String value) throws QbwcException { vendorTaxIdent.setValue(value); }
	public boolean isEligibleFor1099() { return eligibleFor1099.getValue(); }
	public void setEligibleFor1099(boolean value) throws QbwcException { eligibleFor1099.setValue(value); }
	/**
	 * Balance has no setter on this class.
	 */
	public String getBalance() { return balance.getAmount(); }

	// ---- Qblists ----

	public int getListType() { return listType; }

	/**
	 * Chooses the list; the entry's fields are then written as that list type has them.
	 */
	public void setListType(int value) throws QbwcException {
		// Accepts 0 to 12 inclusive, for example 11 for StandardTerms; 13 or -1 throws 104. A
		// value of 0 is accepted here but makes typeName throw later.
		if (value < 0 || value >= LIST_TYPES.length) throw new QbwcFatalException(104, "Illegal value " + value + " for ListType.");
		listType = value;
		// The body is re-ordered at once, so values already set on fields of the new layout are
		// kept and written.
		orderListFields();
	}

	public String getQBName() { return name.getValue(); }
	public void setQBName(String value) throws QbwcException { name.setValue(value); }
	public String getParentId() { return parentRef.getListId(); }
	public void setParentId(String value) throws QbwcException { parentRef.setListId(value); }
	public String getParentName() { return parentRef.getFullName(); }
	public void setParentName(String value) throws QbwcException { parentRef.setFullName(value); }
	public String getPayrollWageType() { return wageType.getValue(); }
	public void setPayrollWageType(String value) throws QbwcException { wageType.setValue(value); }
	public String getPayrollAccountId() { return expenseAccountRef.getListId(); }
	public void setPayrollAccountId(String value) throws QbwcException { expenseAccountRef.setListId(value); }
	public String getPayrollAccountName() { return expenseAccountRef.getFullName(); }
	public void setPayrollAccountName(String value) throws QbwcException { expenseAccountRef.setFullName(value); }
	public boolean isTaxable() { return isTaxable.getValue(); }
	public void setIsTaxable(boolean value) throws QbwcException { isTaxable.setValue(value); }
	public String getTaxCodeDescription() { return desc.getValue(); }
	public void setTaxCodeDescription(String value) throws QbwcException { desc.setValue(value); }
	public String getSalesRepEntityId() { return salesRepEntityRef.getListId(); }
	public void setSalesRepEntityId(String value) throws QbwcException { salesRepEntityRef.setListId(value); }
	public String getSalesRepEntityName() { return salesRepEntityRef.getFullName(); }
	public void setSalesRepEntityName(String value) throws QbwcException { salesRepEntityRef.setFullName(value); }
	/**
	 * The same IntField holds StdDueDays or DayOfMonthDue, depending on the list type chosen.
	 */
	public int getTermsDueDay() { return dueDays.getInt(); }
	public void setTermsDueDay(int value) throws QbwcException { dueDays.setInt(value); }
	public int getTermsDiscountDay() { return discountDays.getInt(); }
	public void setTermsDiscountDay(int value) throws QbwcException { discountDays.setInt(value); }
	public String getTermsDiscountPercent() { return discountPct.getValue(); }
	public void setTermsDiscountPercent(String value) throws QbwcException { discountPct.setValue(value); }

	// ---- Receivepayment ----

	public String getCustomerId() { return customerRef.getListId(); }
	public void setCustomerId(String value) throws QbwcException { customerRef.setListId(value); }
	public String getCustomerName() { return customerRef.getFullName(); }
	public void setCustomerName(String value) throws QbwcException { customerRef.setFullName(value); }
	public String getARAccountId() { return arAccountRef.getListId(); }
	public void setARAccountId(String value) throws QbwcException { arAccountRef.setListId(value); }
	public String getARAccountName() { return arAccountRef.getFullName(); }
	public void setARAccountName(String value) throws QbwcException { arAccountRef.setFullName(value); }
	public String getTransactionDate() { return txnDate.getValue(); }
	public void setTransactionDate(String value) throws QbwcException { txnDate.setValue(value); }
	public String getRefNumber() { return refNumber.getValue(); }
	public void setRefNumber(String value) throws QbwcException { refNumber.setValue(value); }
	public String getAmount() { return totalAmount.getAmount(); }
	public void setAmount(String value) throws QbwcException { totalAmount.setAmount(value); }
	public String getPaymentMethodId() { return paymentMethodRef.getListId(); }
	public void setPaymentMethodId(String value) throws QbwcException { paymentMethodRef.setListId(value); }
	public String getPaymentMethodName() { return paymentMethodRef.getFullName(); }
	public void setPaymentMethodName(String value) throws QbwcException { paymentMethodRef.setFullName(value); }
	public String getMemo() { return memo.getValue(); }
	public void setMemo(String value) throws QbwcException { memo.setValue(value); }
	public String getDepositToAccountId() { return depositToAccountRef.getListId(); }
	public void setDepositToAccountId(String value) throws QbwcException { depositToAccountRef.setListId(value); }
	public String getDepositToAccountName() { return depositToAccountRef.getFullName(); }
	public void setDepositToAccountName(String value) throws QbwcException { depositToAccountRef.setFullName(value); }
	/**
	 * Unused payment has no setter on this class.
	 */
	public String getUnusedPayment() { return unusedPayment.getAmount(); }
	public int getAutoApply() { return autoApply; }

	public void setAutoApply(int value) throws QbwcException {
		// Accepts 0 (not set) up to AA_CUSTOM (3); the value only takes effect at the next add().
		if (value < 0 || value > AA_CUSTOM) throw new QbwcFatalException(104, "Illegal value " + value + " for AutoApply.");
		autoApply = value;
	}

	/**
	 * The transactions that the payment applies to, as AppliedToData; written when AutoApply is
	 * custom.
	 */
	public Vector getAppliedTo() { return items(appliedTo); }
}

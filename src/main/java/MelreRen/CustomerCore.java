/*
 * Models a customer or job as a set of field objects. defineFields creates each field with its
 * tags, builds two address aggregates and a credit card aggregate, and then fixes their sequence
 * with order(). Each public accessor reads or writes one field object, and each reference field
 * backs two accessor pairs, one for its list id and one for its full name. The balance has only a
 * getter. The credit card is handed out as the live aggregate, but setting it copies only the
 * aggregate text of the given object.
 */
package MelreRen;

/**
 * The core of inqb.Customer: a QuickBooks customer or job.
 */
public class CustomerCore extends RecordBase {

	/**
	 * All fields are assigned in defineFields. Until it runs they are null, and any accessor would
	 * throw NullPointerException.
	 */
	private StringField name;
	private BoolField isActive;
	private RefField parentRef;
	private StringField companyName;
	private AddressCore billAddress;
	private AddressCore shipAddress;
	private StringField phone;
	private StringField altPhone;
	private StringField fax;
	private StringField email;
	private StringField contact;
	private StringField altContact;
	private RefField customerTypeRef;
	private RefField termsRef;
	private RefField salesRepRef;
	private AmountField balance;
	private RefField salesTaxCodeRef;
	private RefField itemSalesTaxRef;
	private StringField resaleNumber;
	private StringField accountNumber;
	private AmountField creditLimit;
	/**
	 * Unlike the other fields, this one is built without a reference to this customer, and its tag
	 * is set separately in defineFields.
	 */
	private CardData creditCard;
	private StringField notes;

	public CustomerCore(Object sink, Object owner) {
		super(owner);
		// Only an ExternalRequestProcessor is taken as the request processor. A null sink or one
		// of another type is skipped without error.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "Customer";
	}

	@Override
	protected void defineFields() {
		// Called first because the inherited setup must be done before the fields below are
		// created and ordered.
		super.defineFields();
		name = new StringField(this, "", "CustomerName", "Name", 0, 1, 2, 41);
		isActive = new BoolField(this, true, "IsActive", "IsActive", 1, 1, 2);
		parentRef = new RefField(this, "", "Parent", "ParentRef", 1, 1, 2);
		companyName = new StringField(this, "", "CompanyName", "CompanyName", 1, 1, 2, 41);
		// Billing and shipping each come from their own address() call, each with its own tag.
		billAddress = address("BillAddress");
		shipAddress = address("ShipAddress");
		phone = new StringField(this, "", "Phone", "Phone", 1, 1, 2, 21);
		altPhone = new StringField(this, "", "AltPhone", "AltPhone", 1, 1, 2, 21);
		fax = new StringField(this, "", "Fax", "Fax", 1, 1, 2, 21);
		email = new StringField(this, "", "Email", "Email", 1, 1, 2, 1023);
		contact = new StringField(this, "", "ContactName", "Contact", 1, 1, 2, 41);
		altContact = new StringField(this, "", "AltContactName", "AltContact", 1, 1, 2, 41);
		customerTypeRef = new RefField(this, "", "CustomerType", "CustomerTypeRef", 1, 1, 2);
		termsRef = new RefField(this, "", "Terms", "TermsRef", 1, 1, 2);
		salesRepRef = new RefField(this, "", "SalesRep", "SalesRepRef", 1, 1, 2);
		balance = new AmountField(this, "", "Balance", "Balance", 2, 2, 0);
		salesTaxCodeRef = new RefField(this, "", "TaxCode", "SalesTaxCodeRef", 1, 1, 2);
		itemSalesTaxRef = new RefField(this, "", "TaxItem", "ItemSalesTaxRef", 1, 1, 2);
		resaleNumber = new StringField(this, "", "ResaleNumber", "ResaleNumber", 1, 1, 2, 15);
		accountNumber = new StringField(this, "", "AccountNumber", "AccountNumber", 1, 1, 2, 99);
		creditLimit = new AmountField(this, "", "CreditLimit", "CreditLimit", 1, 1, 2);
		// The card aggregate is created here and tagged CreditCardInfo before order() places it
		// among the other fields.
		creditCard = new CardData();
		creditCard.setTagName("CreditCardInfo");
		notes = new StringField(this, "", "Notes", "Notes", 1, 1, 2, 4095);
		// This is the single sequence for all fields of the customer, so a field added above must
		// also be inserted here at its position.
		order(name, isActive, parentRef, companyName, billAddress, shipAddress, phone, altPhone, fax, email, contact,
			altContact, customerTypeRef, termsRef, salesRepRef, balance, salesTaxCodeRef, itemSalesTaxRef, resaleNumber,
			accountNumber, creditLimit, creditCard, notes);
	}

	/**
	 * Setters pass the value straight to the field, and any QbwcException the field raises reaches
	 * the caller.
	 */
	public String getCustomerName() { return name.getValue(); }
	public void setCustomerName(String value) throws QbwcException { name.setValue(value); }
	public boolean isIsActive() { return isActive.getValue(); }
	public void setIsActive(boolean value) throws QbwcException { isActive.setValue(value); }
	/**
	 * A RefField backs two pairs: the Id accessors use its list id and the Name accessors use its
	 * full name.
	 */
	public String getParentId() { return parentRef.getListId(); }
	public void setParentId(String value) throws QbwcException { parentRef.setListId(value); }
	public String getParentName() { return parentRef.getFullName(); }
	public void setParentName(String value) throws QbwcException { parentRef.setFullName(value); }
	public String getCompanyName() { return companyName.getValue(); }
	public void setCompanyName(String value) throws QbwcException { companyName.setValue(value); }
	/**
	 * The address accessors treat the whole address as one aggregate string rather than as
	 * separate parts.
	 */
	public String getBillingAddress() { return billAddress.getAggregate(); }
	public void setBillingAddress(String value) throws QbwcException { billAddress.setAggregate(value); }
	public String getShippingAddress() { return shipAddress.getAggregate(); }
	public void setShippingAddress(String value) throws QbwcException { shipAddress.setAggregate(value); }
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
	public String getCustomerTypeId() { return customerTypeRef.getListId(); }
	public void setCustomerTypeId(String value) throws QbwcException { customerTypeRef.setListId(value); }
	public String getCustomerTypeName() { return customerTypeRef.getFullName(); }
	public void setCustomerTypeName(String value) throws QbwcException { customerTypeRef.setFullName(value); }
	public String getTermsId() { return termsRef.getListId(); }
	public void setTermsId(String value) throws QbwcException { termsRef.setListId(value); }
	public String getTermsName() { return termsRef.getFullName(); }
	public void setTermsName(String value) throws QbwcException { termsRef.setFullName(value); }
	public String getSalesRepId() { return salesRepRef.getListId(); }
	public void setSalesRepId(String value) throws QbwcException { salesRepRef.setListId(value); }
	public String getSalesRepName() { return salesRepRef.getFullName(); }
	public void setSalesRepName(String value) throws QbwcException { salesRepRef.setFullName(value); }
	/**
	 * The balance can only be read; there is no setter.
	 */
	public String getBalance() { return balance.getAmount(); }
	public String getTaxCodeId() { return salesTaxCodeRef.getListId(); }
	public void setTaxCodeId(String value) throws QbwcException { salesTaxCodeRef.setListId(value); }
	public String getTaxCodeName() { return salesTaxCodeRef.getFullName(); }
	public void setTaxCodeName(String value) throws QbwcException { salesTaxCodeRef.setFullName(value); }
	public String getTaxItemId() { return itemSalesTaxRef.getListId(); }
	public void setTaxItemId(String value) throws QbwcException { itemSalesTaxRef.setListId(value); }
	public String getTaxItemName() { return itemSalesTaxRef.getFullName(); }
	public void setTaxItemName(String value) throws QbwcException { itemSalesTaxRef.setFullName(value); }
	public String getResaleNumber() { return resaleNumber.getValue(); }
	public void setResaleNumber(String value) throws QbwcException { resaleNumber.setValue(value); }
	public String getAccountNumber() { return accountNumber.getValue(); }
	public void setAccountNumber(String value) throws QbwcException { accountNumber.setValue(value); }
	/**
	 * The credit limit goes through getAmount and setAmount instead of getValue and setValue.
	 */
	public String getCreditLimit() { return creditLimit.getAmount(); }
	public void setCreditLimit(String value) throws QbwcException { creditLimit.setAmount(value); }
	public String getNotes() { return notes.getValue(); }
	public void setNotes(String value) throws QbwcException { notes.setValue(value); }

	/**
	 * The customer's credit card, or null when it has none; changes to it reach the customer.
	 */
	public CardData getCreditCard() {
		// When hasValue reports content, this returns the field object itself and not a copy.
		// Otherwise it returns null, even though the field object exists.
		return creditCard.hasValue() ? creditCard : null;
	}

	public void setCreditCard(CardData value) throws QbwcException {
		// Only the aggregate text of value is passed on and the argument object is not kept, so
		// later changes to it do not reach this customer. A null value is passed on as the empty
		// string.
		creditCard.setAggregate(value == null ? "" : value.getAggregate());
	}
}

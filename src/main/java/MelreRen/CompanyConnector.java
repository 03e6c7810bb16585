/*
 * Reads the open company file's information through one query and exposes it through getters.
 * defineFields creates the fields and sets the order they are written in. get builds the
 * CompanyQueryRq from the ownerId state and hands it to sendRequest. The getters then read what
 * the fields hold, and the subscribed services are kept as a list of CompanyServiceData nested
 * inside a SubscribedServices container.
 */
package MelreRen;

/**
 * The core of inqb.Company: the information of the open company file, read with
 * CompanyQueryRq; every field is read-only. With an OwnerId the query names that owner
 * (OwnerID), so QuickBooks also returns the owner's custom fields (DataExtRet); the one named
 * FileID is the company file's id.
 */
public class CompanyConnector extends RecordBase {

	private String ownerId;
	private StringField companyName;
	private StringField legalName;
	private AddressCore address;
	private AddressCore legalAddress;
	private AddressCore shipToAddress;
	private StringField phone;
	private StringField fax;
	private StringField email;
	private StringField website;
	private StringField firstMonthFiscal;
	private StringField firstMonthTax;
	private StringField companyType;
	private StringField ein;
	private StringField ssn;
	private StringField taxForm;
	private ElementList services;

	public CompanyConnector(Object sink, Object owner) {
		super(owner);
		// A sink that is not an ExternalRequestProcessor is ignored, and requestProcessor is left
		// as the base class has it.
		if (sink instanceof ExternalRequestProcessor) requestProcessor = (ExternalRequestProcessor)sink;
	}

	@Override
	String typeName() {
		return "Company";
	}

	@Override
	protected void defineFields() {
		super.defineFields();
		// Each run of defineFields resets the owner to none, so get() sends the bare query until
		// setOwnerId is called again.
		ownerId = "";
		companyName = field("CompanyName", "CompanyName");
		legalName = field("LegalName", "LegalCompanyName");
		address = address("Address");
		legalAddress = address("LegalAddress");
		shipToAddress = address("CompanyShipToAddress");
		phone = field("Phone", "Phone");
		fax = field("Fax", "Fax");
		email = field("Email", "Email");
		website = field("Website", "CompanyWebSite");
		firstMonthFiscal = field("FirstMonthFiscal", "FirstMonthFiscalYear");
		firstMonthTax = field("FirstMonthTax", "FirstMonthIncomeTaxYear");
		companyType = field("CompanyType", "CompanyType");
		ein = field("EIN", "EIN");
		ssn = field("SSN", "SSN");
		taxForm = field("TaxForm", "TaxForm");
		// The service list is not placed in the order on its own. It is added to the
		// SubscribedServices container, and the container takes its place in the order, so the
		// services appear nested inside that tag.
		services = lineList("Services", "Service", CompanyServiceData.class, 2, 2);
		ContainerElement subscribed = new ContainerElement(this, "SubscribedServices", "SubscribedServices", 2, 2, 2);
		subscribed.add(services);
		order(companyName, legalName, address, legalAddress, shipToAddress, phone, fax, email, website, firstMonthFiscal,
			firstMonthTax, companyType, ein, ssn, taxForm, subscribed);
	}

	/**
	 * Every plain company field is made the same way: an empty default, the property name and the
	 * qbXML tag, with identical settings.
	 */
	private StringField field(String name, String tag) {
		return new StringField(this, "", name, tag, 2, 2, 2);
	}

	/**
	 * Reads the company's information.
	 */
	public void get() throws QbwcException {
		// An empty ownerId gives the bare <CompanyQueryRq/>. Otherwise the id is XML-encoded
		// inside OwnerID, so an owner of 0 gives
		// <CompanyQueryRq><OwnerID>0</OwnerID></CompanyQueryRq>.
		String query = ownerId.length() == 0 ? "<CompanyQueryRq/>"
			: "<CompanyQueryRq><OwnerID>" + TextCodec.encode(TextCodec.XML, ownerId) + "</OwnerID></CompanyQueryRq>";
		sendRequest(header() + query + footer(), 0);
	}

	public String getOwnerId() { return ownerId; }
	/**
	 * Null is stored as empty, so get() never meets a null owner and treats null the same as no
	 * owner.
	 */
	public void setOwnerId(String value) { ownerId = value == null ? "" : value; }
	/** The value of the FileID custom field that the owner's query returned. */
	public String getFileId() { return getCustomField("FileID"); }
	public String getCompanyName() { return companyName.getValue(); }
	public String getLegalName() { return legalName.getValue(); }
	public String getAddress() { return address.getAggregate(); }
	public String getLegalAddress() { return legalAddress.getAggregate(); }
	public String getShipToAddress() { return shipToAddress.getAggregate(); }
	public String getPhone() { return phone.getValue(); }
	public String getFax() { return fax.getValue(); }
	public String getEmail() { return email.getValue(); }
	public String getWebsite() { return website.getValue(); }
	public String getFirstMonthFiscal() { return firstMonthFiscal.getValue(); }
	public String getFirstMonthTax() { return firstMonthTax.getValue(); }
	public String getCompanyType() { return companyType.getValue(); }
	public String getEIN() { return ein.getValue(); }
	public String getSSN() { return ssn.getValue(); }
	public String getTaxForm() { return taxForm.getValue(); }

	/** The subscribed services, as CompanyServiceData. */
	public java.util.Vector getServices() { return items(services); }
}

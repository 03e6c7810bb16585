package MelreRen;

/**
 * An address aggregate (lines 1 to 5, city, state, postal code, country, note). The Aggregate is
 * written as &lt;Address&gt; (or the tag that config("Tag=...") or a record gives it) and parsed
 * back whatever its root tag, so an address moves between the Address component and the
 * BillAddress or ShipAddress of a record.
 */
public class AddressCore extends ContainerElement {

	public boolean initializing = false;

	/**
	 * These initializers run after the ContainerElement constructor, in declaration order, so the
	 * fields are added in the order listed here.
	 */
	private final StringField line1 = field("Line1", "Addr1");
	private final StringField line2 = field("Line2", "Addr2");
	private final StringField line3 = field("Line3", "Addr3");
	private final StringField line4 = field("Line4", "Addr4");
	private final StringField line5 = field("Line5", "Addr5");
	private final StringField city = field("City", "City");
	private final StringField state = field("State", "State");
	private final StringField postalCode = field("PostalCode", "PostalCode");
	private final StringField country = field("Country", "Country");
	private final StringField note = field("Note", "Note");

	/**
	 * The sink is not kept, because an address fires no events.
	 */
	public AddressCore(Object sink, Object owner) {
		super(owner, "Address", "Address", 1, 1, 2);
	}

	private StringField field(String name, String tag) {
		return (StringField)add(new StringField(this, "", name, tag, 1, 1, 2));
	}

	@Override
	public String getAggregate() {
		// MODE_ALL writes every field that has a value, whether or not it was changed.
		return build(MODE_ALL);
	}

	@Override
	public void setAggregate(String value) throws QbwcException {
		super.setAggregate(value);
	}

	public String getLine1() { return line1.getValue(); }
	public void setLine1(String value) throws QbwcException { line1.setValue(value); }
	public String getLine2() { return line2.getValue(); }
	public void setLine2(String value) throws QbwcException { line2.setValue(value); }
	public String getLine3() { return line3.getValue(); }
	public void setLine3(String value) throws QbwcException { line3.setValue(value); }
	public String getLine4() { return line4.getValue(); }
	public void setLine4(String value) throws QbwcException { line4.setValue(value); }
	public String getLine5() { return line5.getValue(); }
	public void setLine5(String value) throws QbwcException { line5.setValue(value); }
	public String getCity() { return city.getValue(); }
	public void setCity(String value) throws QbwcException { city.setValue(value); }
	public String getState() { return state.getValue(); }
	public void setState(String value) throws QbwcException { state.setValue(value); }
	public String getPostalCode() { return postalCode.getValue(); }
	public void setPostalCode(String value) throws QbwcException { postalCode.setValue(value); }
	public String getCountry() { return country.getValue(); }
	public void setCountry(String value) throws QbwcException { country.setValue(value); }
	public String getNote() { return note.getValue(); }
	public void setNote(String value) throws QbwcException { note.setValue(value); }

	/**
	 * "Tag" reads or sets the root tag of the Aggregate.
	 */
	public String config(String configuration) throws QbwcException {
		// A null configuration is treated as empty.
		PropertyContext context = new PropertyContext(configuration == null ? "" : configuration);
		// Tag is the only setting; any other name fails with code 108.
		if (!context.isProperty("Tag")) throw new QbwcFatalException(108, "Unknown configuration setting: " + context.getName());
		if (context.isGet()) return getTagName();
		// A set needs a non-empty tag (code 104), and a successful set returns an empty string.
		if (context.getStringValue().length() == 0) throw new QbwcFatalException(104, "The Tag cannot be empty.");
		setTagName(context.getStringValue());
		return "";
	}

	/**
	 * An address fires no events and sends nothing, so there is no error to report and no thread
	 * to choose.
	 */
	public void reportError(ComponentException e) {
	}

	/**
	 * This is ignored, as reportError is above.
	 */
	public void setHasLooper(boolean value) {
	}
}

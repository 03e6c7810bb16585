/*
 * Holds a credit card's number, expiry, cardholder name and address fields. The two fuller
 * constructors fill those fields through the public setters, so they can throw QbwcException just
 * as the setters do.
 */
package MelreRen;

/**
 * A customer's credit card (CreditCardInfo; the record that holds it gives the tag).
 */
public class CardData extends ListItemElement {

	private final StringField number = (StringField)add(new StringField(this, "", "Number", "CreditCardNumber", 1, 1, 2));
	/**
	 * Expiration month and year are IntFields with a default of 0.
	 */
	private final IntField expMonth = (IntField)add(new IntField(this, 0, "ExpMonth", "ExpirationMonth", 1, 1, 2));
	private final IntField expYear = (IntField)add(new IntField(this, 0, "ExpYear", "ExpirationYear", 1, 1, 2));
	private final StringField nameOnCard = (StringField)add(new StringField(this, "", "NameOnCard", "NameOnCard", 1, 1, 2));
	private final StringField address = (StringField)add(new StringField(this, "", "Address", "CreditCardAddress", 1, 1, 2));
	private final StringField postalCode = (StringField)add(new StringField(this, "", "PostalCode", "CreditCardPostalCode", 1, 1, 2));

	public CardData() {
		setTagName("CreditCardInfo");
		alone = true;
	}

	public CardData(String number, int expMonth, int expYear) throws QbwcException {
		// Runs the no-argument constructor first, so the tag and alone are set before any field
		// value is written.
		this();
		setNumber(number);
		setExpMonth(expMonth);
		setExpYear(expYear);
	}

	public CardData(String number, int expMonth, int expYear, String nameOnCard, String address) throws QbwcException {
		// Builds on the three-argument constructor. The postal code is not among its parameters,
		// so it stays at its default until setPostalCode is called.
		this(number, expMonth, expYear);
		setNameOnCard(nameOnCard);
		setAddress(address);
	}

	public String getNumber() { return number.getValue(); }
	public void setNumber(String value) throws QbwcException { number.setValue(value); }
	public int getExpMonth() { return expMonth.getInt(); }
	public void setExpMonth(int value) throws QbwcException { expMonth.setInt(value); }
	public int getExpYear() { return expYear.getInt(); }
	public void setExpYear(int value) throws QbwcException { expYear.setInt(value); }
	public String getNameOnCard() { return nameOnCard.getValue(); }
	public void setNameOnCard(String value) throws QbwcException { nameOnCard.setValue(value); }
	public String getAddress() { return address.getValue(); }
	public void setAddress(String value) throws QbwcException { address.setValue(value); }
	public String getPostalCode() { return postalCode.getValue(); }
	public void setPostalCode(String value) throws QbwcException { postalCode.setValue(value); }
}

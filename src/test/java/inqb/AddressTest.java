/*
 * Checks that Address writes its set lines as an Address aggregate in a fixed element order with
 * escaped text, and that setAggregate parses one back into the properties.
 */
package inqb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	@Test
	public void aggregateIsBuiltFromThePropertiesAndParsedBack() throws Exception {
		Address address = new Address(RuntimeEnvironment.getApplication());
		address.setLine1("1 Main & Co");
		address.setLine5("Suite 5");
		address.setCity("Reno");
		address.setState("NV");
		address.setPostalCode("89501");
		address.setCountry("USA");
		address.setNote("Back door");
		assertEquals("<Address><Addr1>1 Main &amp; Co</Addr1><Addr5>Suite 5</Addr5><City>Reno</City><State>NV</State>"
			+ "<PostalCode>89501</PostalCode><Country>USA</Country><Note>Back door</Note></Address>", address.getAggregate());

		address.config("Tag=ShipAddress");
		Address copy = new Address(RuntimeEnvironment.getApplication());
		copy.setAggregate(address.getAggregate());
		assertEquals("1 Main & Co", copy.getLine1());
		assertEquals("Back door", copy.getNote());
		assertEquals("ShipAddress", address.config("Tag"));
		// An empty aggregate clears the fields to empty strings instead of keeping the old values.
		copy.setAggregate("");
		assertEquals("", copy.getCity());
	}
}

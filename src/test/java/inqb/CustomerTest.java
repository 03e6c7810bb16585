/*
 * Exercises Customer against a live connection and in offline mode. The first test round-trips a
 * customer with an address, card, custom field and credit limit. The second checks the request XML
 * built offline: an add writes only fields that were set, an update writes the list id, edit
 * sequence and only the changed fields, and reset clears everything. The third checks the error
 * codes for a missing name, an unknown id and a duplicate name.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

	/**
	 * Every online test starts from a Customer bound to the same connection string.
	 */
	private Customer customer() throws Exception {
		Customer customer = new Customer(RuntimeEnvironment.getApplication());
		customer.setQBConnectionString(StandIn.connectionString());
		return customer;
	}

	@Test
	public void addsACustomerWithAddressCardAndCustomFieldAndChangesIt() throws Exception {
		Address address = new Address(RuntimeEnvironment.getApplication());
		address.setLine1("12 High St");
		address.setCity("Springfield");
		address.setPostalCode("12345");

		Customer customer = customer();
		String name = "Jones " + System.nanoTime();
		customer.setCustomerName(name);
		customer.setPhone("555-0100");
		// The billing address travels as the XML aggregate that Address builds, and is read back
		// by loading the returned aggregate into a fresh Address.
		customer.setBillingAddress(address.getAggregate());
		customer.setCreditCard(new QBCard("4111111111111111", 12, 2030, "A Jones", "12 High St"));
		customer.setCustomField("Region", "North");
		customer.setCreditLimit("1000.00");
		customer.add();

		Customer copy = customer();
		copy.get(customer.getRefId());
		assertEquals(name, copy.getCustomerName());
		assertEquals("North", copy.getCustomField("Region"));
		assertEquals(2030, copy.getCreditCard().getExpYear());
		assertEquals("0.00", copy.getBalance());
		Address read = new Address(RuntimeEnvironment.getApplication());
		read.setAggregate(copy.getBillingAddress());
		assertEquals("Springfield", read.getCity());

		copy.setPhone("555-0199");
		copy.getCreditCard().setExpYear(2033);
		copy.update();
		// Reloading by name into the first object shows that the update kept the untouched card
		// number and month while changing only the year and phone.
		customer.getByName(name);
		assertEquals("555-0199", customer.getPhone());
		assertEquals("4111111111111111", customer.getCreditCard().getNumber());
		assertEquals(12, customer.getCreditCard().getExpMonth());
		assertEquals(2033, customer.getCreditCard().getExpYear());
		assertEquals("1000.00", customer.getCreditLimit());
		customer.delete();
		// After delete the object no longer holds a reference id.
		assertEquals("", customer.getRefId());
	}

	@Test
	public void recordRulesOnlySetFieldsOnAddEditSequenceOnUpdateAndResetClears() throws Exception {
		Customer customer = new Customer(RuntimeEnvironment.getApplication());
		customer.setQBRequestMode(Customer.rmOffline);
		customer.setCustomerName("Only Name");
		customer.add();
		assertTrue(customer.getQBRequestAggregate().contains("<CustomerAdd><Name>Only Name</Name></CustomerAdd>"));

		// Imported values act as the loaded record; Phone is imported but left out of the update
		// because only setEmail was called afterwards.
		customer.importQBXML("<CustomerRet><ListID>8-1</ListID><EditSequence>42</EditSequence><Name>Only Name</Name>"
			+ "<Phone>1</Phone><Email>a@b.c</Email></CustomerRet>");
		customer.setEmail("x@y.z");
		customer.update();
		assertTrue(customer.getQBRequestAggregate().contains(
			"<CustomerMod><ListID>8-1</ListID><EditSequence>42</EditSequence><Email>x@y.z</Email></CustomerMod>"));

		customer.reset();
		assertEquals("", customer.getRefId());
		assertEquals("", customer.getPhone());
		assertNull(customer.getCreditCard());
		try {
			// Reset cleared the id, so there is no object to modify, and update must fail with
			// code 110.
			customer.update();
			fail("update with no object");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
	}

	@Test
	public void missingNameAndUnknownIdComeBackWithCodes() throws Exception {
		Customer customer = customer();
		try {
			customer.add();
			fail("added with no name");
		}
		catch (InQBException e) {
			assertEquals(110, e.getCode());
		}
		try {
			customer.get("80000000-0000000000");
			fail("unknown id found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
		customer.setCustomerName("Twin " + System.nanoTime());
		// The second add of the same name must fail with code 3100 and a non-empty message.
		customer.add();
		customer.setQBConnectionString(StandIn.connectionString());
		try {
			customer.add();
			fail("added a second customer of the same name");
		}
		catch (InQBException e) {
			assertEquals(3100, e.getCode());
			assertFalse(e.getMessage().isEmpty());
		}
	}
}

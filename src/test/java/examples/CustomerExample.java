package examples;

import inqb.Address;
import inqb.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: adds a customer with an address to QuickBooks and reads it back by name.
 * The connector is the one that -Dqb.url names, or else the stand-in that the tests start.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerExample {

	@Test
	public void addACustomerAndReadItBack() throws Exception {
		String url = System.getProperty("qb.url");
		// qb.url wins when given; otherwise the connection string comes from inqb.StandIn.
		String connection = url != null ? "URL=" + url : inqb.StandIn.connectionString();

		Address address = new Address(RuntimeEnvironment.getApplication());
		address.setLine1("100 Harbor Road");
		address.setCity("Portland");
		address.setState("ME");

		Customer customer = new Customer(RuntimeEnvironment.getApplication());
		customer.setQBConnectionString(connection);
		// The time suffix keeps the name unique between runs, so getByName finds this customer.
		customer.setCustomerName("Harbor Supply " + System.currentTimeMillis());
		customer.setBillingAddress(address.getAggregate());
		customer.add();

		Customer found = new Customer(RuntimeEnvironment.getApplication());
		found.setQBConnectionString(connection);
		found.getByName(customer.getCustomerName());
		// The found customer's address is loaded into the same Address object, replacing what it
		// held.
		address.setAggregate(found.getBillingAddress());
		// Only the city is asserted.
		org.junit.Assert.assertEquals("Portland", address.getCity());
		System.out.println("Added " + found.getCustomerName() + " (" + found.getRefId() + ") at "
			+ address.getLine1() + ", " + address.getCity() + " " + address.getState());
	}
}

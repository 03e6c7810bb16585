/*
 * Tests Qbobject, which builds add, get, getByName, update and delete requests for any object
 * named by setObjectName and setObjectType. The fields come from addProperty. customers() connects
 * through StandIn and adds a listener that writes warning codes and status events into events. The
 * first test checks those events after reading a deleted customer. The other tests cover offline
 * request text, a reused request id, and escaping in getByName.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QbobjectTest {

	/**
	 * JUnit 4 makes a new test class instance for each test method, so this list starts empty in
	 * every test.
	 */
	private final List<String> events = new ArrayList<String>();

	private Qbobject customers() throws Exception {
		Qbobject object = new Qbobject(RuntimeEnvironment.getApplication());
		object.setQBConnectionString(StandIn.connectionString());
		object.setObjectName("Customer");
		object.setObjectType("List");
		object.addQbobjectEventListener(new DefaultQbobjectEventListener() {
			@Override
			public void warning(QbobjectWarningEvent e) {
				events.add("warning " + e.code);
			}

			@Override
			public void status(QbobjectStatusEvent e) {
				events.add("status");
			}
		});
		return object;
	}

	/**
	 * Returns the text between the first opening and closing tag. For "<ListID>80-1</ListID>" with
	 * tag "ListID", the start is 0 + 6 + 2 = 8, which gives "80-1"; the + 2 skips "<" and ">".
	 */
	private static String value(String xml, String tag) {
		return xml.substring(xml.indexOf("<" + tag + ">") + tag.length() + 2, xml.indexOf("</" + tag + ">"));
	}

	@Test
	public void addsTwoCustomersReadsUpdatesAndDeletesOne() throws Exception {
		Qbobject object = customers();
		String name = "Obj " + System.nanoTime();
		object.addProperty("Name", name);
		object.add();
		object.addProperty("Name", name + " B");
		// A value that holds XML is placed as child elements, wrapped in the property's own
		// element, as the check below shows.
		object.addProperty("BillAddress", "<Addr1>1 Elm St</Addr1><City>Salem</City>");
		object.add();
		// Result 0 is the customer from the second add, so the ListID taken from it is the " B"
		// customer.
		String ret = object.getResults().get(0).getAggregate();
		assertTrue(ret.contains("<BillAddress><Addr1>1 Elm St</Addr1><City>Salem</City></BillAddress>"));
		assertEquals("Customer", object.getResults().get(0).getObjName());
		String id = value(ret, "ListID");

		object.get(id);
		assertTrue(object.getResults().get(0).getAggregate().contains("<Name>" + name + " B</Name>"));
		object.getByName(name + " B");
		// The getByName result must carry EditSequence, because update needs it together with
		// ListID.
		assertTrue(object.hasXPath("EditSequence"));
		object.addProperty("ListID", id);
		object.addProperty("EditSequence", value(object.getResults().get(0).getAggregate(), "EditSequence"));
		object.addProperty("Phone", "555-0123");
		object.update();
		assertTrue(object.getResults().get(0).getAggregate().contains("<Phone>555-0123</Phone>"));
		object.addProperty("ListID", id);
		object.delete();
		// Reading the deleted id does not throw; it raises warning 500 to the listener, which the
		// next two checks rely on.
		object.get(id);
		assertTrue(events.contains("warning 500"));
		assertTrue(events.contains("status"));

		try {
			// A change to the deleted ListID sent as raw qbXML throws InQBException with code
			// 3120, not a listener warning.
			object.sendRawXML("<?qbxml version=\"6.0\"?><QBXML><QBXMLMsgsRq onError=\"stopOnError\"><CustomerModRq>"
				+ "<CustomerMod><ListID>" + id + "</ListID><EditSequence>1</EditSequence></CustomerMod></CustomerModRq>"
				+ "</QBXMLMsgsRq></QBXML>");
			fail("a deleted customer was changed");
		}
		catch (InQBException e) {
			assertEquals(3120, e.getCode());
		}
	}

	@Test
	public void offlineModeGivesTheRequestAndAReusedRequestIdIsRefused() throws Exception {
		Qbobject offline = new Qbobject(RuntimeEnvironment.getApplication());
		// In rmOffline, add only builds the request, which getQBRequestAggregate then returns, so
		// no connection string is set.
		offline.setQBRequestMode(Qbobject.rmOffline);
		offline.setObjectName("Vendor");
		offline.setObjectType("List");
		offline.addProperty("Name", "Acme");
		offline.add();
		assertTrue(offline.getQBRequestAggregate().endsWith(
			"<VendorAddRq><VendorAdd><Name>Acme</Name></VendorAdd></VendorAddRq></QBXMLMsgsRq></QBXML>"));

		Qbobject object = customers();
		String requestId = "set-" + System.nanoTime();
		// Under a set request id, checkRequestStatus gives the response recorded for it. Setting
		// the same id again for a new add is refused with code 511.
		object.setQBRequestId(requestId);
		object.addProperty("Name", "Once " + System.nanoTime());
		object.add();
		assertTrue(object.checkRequestStatus(requestId).contains("<CustomerAddRs"));
		object.setQBRequestId(requestId);
		object.addProperty("Name", "Twice " + System.nanoTime());
		try {
			object.add();
			fail("a used request id was taken");
		}
		catch (InQBException e) {
			assertEquals(511, e.getCode());
		}
	}

	@Test
	public void getByNameEscapesTheName() throws Exception {
		Qbobject object = customers();
		String name = "Smith & Co " + System.nanoTime();
		// The stored name is already escaped with &amp;, while getByName gets the raw & and must
		// escape it itself to match.
		object.addProperty("Name", name.replace("&", "&amp;"));
		object.add();
		object.getByName(name);
		assertTrue(object.getResults().get(0).getAggregate().contains("<Name>" + name.replace("&", "&amp;") + "</Name>"));
	}
}

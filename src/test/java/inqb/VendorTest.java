package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VendorTest {

	private static Vendor vendor() throws Exception {
		Vendor vendor = new Vendor(RuntimeEnvironment.getApplication());
		vendor.setQBConnectionString(StandIn.connectionString());
		return vendor;
	}

	@Test
	public void addGetUpdateAndDeleteVendors() throws Exception {
		Qblists type = new Qblists(RuntimeEnvironment.getApplication());
		type.setQBConnectionString(StandIn.connectionString());
		type.setListType(Qblists.ltVendorType);
		type.setQBName("Suppliers " + System.nanoTime());
		type.add();

		Vendor vendor = vendor();
		String name = "Acme " + System.nanoTime();
		vendor.setVendorName(name);
		vendor.setCompanyName("Acme Ltd");
		vendor.setAddress("<Address><Addr1>1 Main St</Addr1><City>Springfield</City></Address>");
		vendor.setPhone("555-0100");
		vendor.setAltPhone("555-0101");
		vendor.setFax("555-0102");
		vendor.setEmail("a@acme.example");
		vendor.setContactName("Wile");
		vendor.setAltContactName("Road");
		vendor.setNameOnCheck("Acme Limited");
		vendor.setAccountNumber("A-7");
		vendor.setNotes("n");
		vendor.setVendorTypeName(type.getQBName());
		vendor.setTermsName("Net 30");
		vendor.setCreditLimit("1000.00");
		vendor.setTaxIdentity("12-3456789");
		vendor.setEligibleFor1099(true);
		vendor.setCustomField("Region", "North");
		vendor.add();
		String id = vendor.getRefId();
		assertFalse(id.isEmpty());

		Vendor other = vendor();
		other.setVendorName("Beta " + System.nanoTime());
		other.add();
		// Loads the first vendor into a component that has just added a different one, as the name
		// check below shows.
		other.get(id);
		assertEquals(name, other.getVendorName());
		assertEquals("Acme Ltd", other.getCompanyName());
		assertTrue(other.getAddress().contains("<City>Springfield</City>"));
		assertEquals("555-0102", other.getFax());
		assertEquals("Road", other.getAltContactName());
		assertEquals("Acme Limited", other.getNameOnCheck());
		assertEquals(type.getRefId(), other.getVendorTypeId());
		assertEquals("Net 30", other.getTermsName());
		assertEquals("1000.00", other.getCreditLimit());
		assertEquals("12-3456789", other.getTaxIdentity());
		assertTrue(other.isEligibleFor1099());
		assertTrue(other.isIsActive());
		assertEquals("0.00", other.getBalance());
		assertEquals("North", other.getCustomField("Region"));

		other.setIsActive(false);
		other.setPhone("555-0199");
		other.update();
		vendor.getByName(name);
		assertFalse(vendor.isIsActive());
		assertEquals("555-0199", vendor.getPhone());
		// Email was not part of the update, so it keeps the stored value.
		assertEquals("a@acme.example", vendor.getEmail());

		vendor.delete();
		try {
			other.get(id);
			fail("deleted vendor found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void offlineModeBuildsAVendorAddAndImportLoadsAnAnswer() throws Exception {
		Vendor vendor = new Vendor(RuntimeEnvironment.getApplication());
		vendor.setQBRequestMode(Vendor.rmOffline);
		vendor.setVendorName("Tools & Co");
		vendor.setEligibleFor1099(true);
		vendor.setTermsName("Net 15");
		vendor.add();
		String request = vendor.getQBRequestAggregate();
		// The expected text fixes the element order of the request: Name first, then TermsRef,
		// with the 1099 flag last.
		assertTrue(request.contains("<VendorAddRq><VendorAdd><Name>Tools &amp; Co</Name><TermsRef><FullName>Net 15</FullName></TermsRef>"));
		assertTrue(request.contains("<IsVendorEligibleFor1099>true</IsVendorEligibleFor1099></VendorAdd></VendorAddRq>"));
		vendor.importQBXML("<QBXML><QBXMLMsgsRs><VendorQueryRs statusCode=\"0\"><VendorRet><ListID>90-1</ListID>"
			+ "<EditSequence>3</EditSequence><Name>Tools</Name><VendorTaxIdent>99</VendorTaxIdent><Balance>4.50</Balance>"
			+ "</VendorRet></VendorQueryRs></QBXMLMsgsRs></QBXML>");
		assertEquals("90-1", vendor.getRefId());
		assertEquals("99", vendor.getTaxIdentity());
		assertEquals("4.50", vendor.getBalance());
	}
}

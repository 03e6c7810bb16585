/*
 * Starts the server script under stubs as a child process, feeding it a company record written to
 * a temp file. The test then points Company at that server and checks that get fills each property
 * from the answer. get sends a CompanyQueryRq carrying the owner ID and parses the CompanyRet that
 * comes back, including its subscribed services and its data extension.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

	/**
	 * The &amp; in the name must come back decoded, and the three address elements come back as
	 * whole aggregates with their own outer tags.
	 */
	private static final String COMPANY = "<CompanyRet><IsSampleCompany>false</IsSampleCompany><CompanyName>Acme &amp; Sons</CompanyName>"
		+ "<LegalCompanyName>Acme and Sons LLC</LegalCompanyName><Address><Addr1>1 Main St</Addr1><City>Springfield</City></Address>"
		+ "<LegalAddress><Addr1>PO Box 9</Addr1></LegalAddress><CompanyShipToAddress><Addr1>2 Dock Rd</Addr1></CompanyShipToAddress>"
		+ "<Phone>555-0100</Phone><Fax>555-0101</Fax><Email>info@acme.test</Email><CompanyWebSite>acme.test</CompanyWebSite>"
		+ "<FirstMonthFiscalYear>April</FirstMonthFiscalYear><FirstMonthIncomeTaxYear>January</FirstMonthIncomeTaxYear>"
		+ "<CompanyType>Retail</CompanyType><EIN>12-3456789</EIN><SSN>123-45-6789</SSN><TaxForm>Form1120</TaxForm>"
		+ "<SubscribedServices><Service><Name>Payroll</Name><Domain>QB</Domain><ServiceStatus>Active</ServiceStatus></Service>"
		+ "</SubscribedServices><DataExtRet><OwnerID>{0}</OwnerID><DataExtName>FileID</DataExtName><DataExtType>STR255TYPE</DataExtType>"
		+ "<DataExtValue>{F1-2}</DataExtValue></DataExtRet></CompanyRet>";

	@Test
	public void getFillsEveryPropertyThatTheAnswerHolds() throws Exception {
		File file = File.createTempFile("company", ".xml");
		// The file is removed when the JVM exits, not when the test ends.
		file.deleteOnExit();
		Files.write(file.toPath(), COMPANY.getBytes(StandardCharsets.UTF_8));
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Port 0 is passed, so the URL is taken from the script's output; stderr is inherited so
		// the script's errors show in the test log.
		Process standIn = new ProcessBuilder(java, "stubs/QuickBooksStandIn.java", "--port", "0", "--company", file.getPath())
			.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try {
			// readLine blocks until the first line arrives, so the address is known before Company
			// connects.
			String line = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
			Company company = new Company(RuntimeEnvironment.getApplication());
			// The regex keeps only the http URL from that line and drops any text around it.
			company.setQBConnectionString("URL=" + line.replaceAll(".*(http://\\S+).*", "$1") + ";ApplicationName=Tests");
			// The owner ID is sent in the query, and FileID is read from the data extension that
			// has the same OwnerID.
			company.setOwnerId("{0}");
			company.get();
			assertTrue(company.getQBRequestAggregate().contains("<CompanyQueryRq><OwnerID>{0}</OwnerID></CompanyQueryRq>"));
			assertEquals("Acme & Sons", company.getCompanyName());
			assertEquals("Acme and Sons LLC", company.getLegalName());
			// Each address getter returns the element as it was received, outer tag included.
			assertEquals("<Address><Addr1>1 Main St</Addr1><City>Springfield</City></Address>", company.getAddress());
			assertEquals("<LegalAddress><Addr1>PO Box 9</Addr1></LegalAddress>", company.getLegalAddress());
			assertEquals("<CompanyShipToAddress><Addr1>2 Dock Rd</Addr1></CompanyShipToAddress>", company.getShipToAddress());
			assertEquals("555-0100", company.getPhone());
			assertEquals("555-0101", company.getFax());
			assertEquals("info@acme.test", company.getEmail());
			assertEquals("acme.test", company.getWebsite());
			assertEquals("April", company.getFirstMonthFiscal());
			assertEquals("January", company.getFirstMonthTax());
			assertEquals("Retail", company.getCompanyType());
			assertEquals("12-3456789", company.getEIN());
			assertEquals("123-45-6789", company.getSSN());
			assertEquals("Form1120", company.getTaxForm());
			assertEquals(1, company.getServices().size());
			assertEquals("Payroll", company.getServices().item(0).getServiceName());
			assertEquals("QB", company.getServices().item(0).getDomain());
			assertEquals("Active", company.getServices().item(0).getStatus());
			assertEquals("{F1-2}", company.getFileId());
		}
		finally {
			// destroy runs in finally so the child stops even when an assertion fails.
			standIn.destroy();
		}
	}
}

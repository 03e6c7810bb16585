/*
 * Tests Qbwcserver, which takes a SOAP envelope through setRequestData and dispatches it in
 * processRequest to the listener event for its operation. It writes the event's answer fields into
 * getResponseData. The first test drives each operation through call and checks the returned
 * result text. The second runs an external Web Connector program over HTTP whose QuickBooks URL
 * points at a closed port, to follow the connectionError loop. The third writes a QWC file from
 * QWCFileInfo and checks when an existing file may be overwritten.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class QbwcserverTest {

	/**
	 * Namespace of the operation elements in both directions; call wraps the request in it and
	 * finds the result element by it.
	 */
	static final String NS = "http://developer.intuit.com/";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Written by the receiveResponse listener so the test can check, after the loop, the response
	 * text that reached the event.
	 */
	String response;

	/**
	 * Namespace awareness must be on, or getElementsByTagNameNS in call finds nothing.
	 */
	static Document parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/** Dispatches one SOAP call and gives the text of its result element. */
	static String call(Qbwcserver server, String operation, String parameters) throws Exception {
		server.setRequestData("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><" + operation
			+ " xmlns=\"" + NS + "\">" + parameters + "</" + operation + "></s:Body></s:Envelope>");
		server.processRequest();
		// The result element is the operation name plus "Result", for example serverVersionResult.
		// getTextContent joins the text of all its children, so authenticate's ticket "T" and file
		// "C:\A & B.qbw" come back as "TC:\A & B.qbw".
		return parse(server.getResponseData()).getElementsByTagNameNS(NS, operation + "Result").item(0).getTextContent();
	}

	@Test
	public void everySoapCallReachesItsEventAndAWrongPasswordIsAnsweredNvu() throws Exception {
		Qbwcserver server = new Qbwcserver(RuntimeEnvironment.getApplication());
		server.addQbwcserverEventListener(new DefaultQbwcserverEventListener() {
			// Each handler builds its answer from the event's input fields, so every expected
			// result proves which request parameters reached the event.
			public void serverVersion(QbwcserverServerVersionEvent e) { e.version = "1.0"; }
			public void clientVersion(QbwcserverClientVersionEvent e) { e.warningMessage = "old " + e.clientVersion; }
			public void authenticate(QbwcserverAuthenticateEvent e) {
				// When accept is false, the company file set below is not answered; the second
				// authenticate row expects "Tnvu" instead.
				e.accept = e.password.equals("secret");
				e.sessionTicket = "T";
				e.companyFile = "C:\\" + e.user + ".qbw";
			}
			public void sendRequest(QbwcserverSendRequestEvent e) { e.request = "<QBXML>" + e.sessionTicket + " " + e.companyFile + " " + e.QBXMLMajorVersion + "</QBXML>"; }
			public void receiveResponse(QbwcserverReceiveResponseEvent e) { response = e.response; e.percentDone = 50; }
			public void getLastError(QbwcserverGetLastErrorEvent e) { e.errorMessage = "a < b for " + e.sessionTicket; }
			public void connectionError(QbwcserverConnectionErrorEvent e) { e.companyFile = e.errorCode + " " + e.errorMessage; }
			public void closeConnection(QbwcserverCloseConnectionEvent e) { e.responseMessage = "bye " + e.sessionTicket; }
			public void getInteractiveURL(QbwcserverGetInteractiveURLEvent e) { e.URL = "http://x/?t=" + e.sessionTicket + "&b=2"; }
			public void interactiveDone(QbwcserverInteractiveDoneEvent e) { e.response = "done " + e.sessionTicket; }
			public void interactiveRejected(QbwcserverInteractiveRejectedEvent e) { e.responseMessage = "rejected " + e.reasonMessage; }
		});
		// Each row holds the operation, its parameters as XML and the expected result text. The
		// clientVersion warning is answered with a "W:" prefix, and receiveResponseXML answers
		// percentDone as the text "50".
		String[][] calls = {
			{"serverVersion", "", "1.0"},
			{"clientVersion", "<strVersion>2.3</strVersion>", "W:old 2.3"},
			// authenticate answers the ticket, then the company file, "nvu" or "none", then two empty strings
			{"authenticate", "<strUserName>A &amp; B</strUserName><strPassword>secret</strPassword>", "TC:\\A & B.qbw"},
			{"authenticate", "<strUserName>bob</strUserName><strPassword>wrong</strPassword>", "Tnvu"},
			{"sendRequestXML", "<ticket>T</ticket><strCompanyFileName>c.qbw</strCompanyFileName><qbXMLMajorVers>13</qbXMLMajorVers>",
				"<QBXML>T c.qbw 13</QBXML>"},
			{"receiveResponseXML", "<ticket>T</ticket><response>&lt;Name&gt;A &amp;amp; B&lt;/Name&gt;</response>", "50"},
			{"getLastError", "<ticket>T</ticket>", "a < b for T"},
			{"connectionError", "<ticket>T</ticket><hresult>0x80040408</hresult><message>no QB</message>", "0x80040408 no QB"},
			{"closeConnection", "<ticket>T</ticket>", "bye T"},
			{"getInteractiveURL", "<wcTicket>T</wcTicket>", "http://x/?t=T&b=2"},
			{"interactiveDone", "<wcTicket>T</wcTicket>", "done T"},
			{"interactiveRejected", "<wcTicket>T</wcTicket><reason>busy</reason>", "rejected busy"},
		};
		// The operation name serves as the assertion message, so a failure names the call.
		for (String[] c : calls) assertEquals(c[0], c[2], call(server, c[0], c[1]));
		// The doubly escaped response parameter reaches the event decoded once: "&amp;amp;"
		// becomes "&amp;".
		assertEquals("<Name>A &amp; B</Name>", response);

		try {
			// An operation with no handler makes the call throw InQBException with code 827.
			call(server, "deleteCompany", "<ticket>T</ticket>");
			fail("unknown operation answered");
		}
		catch (InQBException e) {
			assertEquals(827, e.getCode());
		}
	}

	@Test
	public void aQuickBooksThatCannotBeReachedIsReportedToConnectionErrorUntilDone() throws Exception {
		// Records each connectionError and the closeConnection in the order the server raised
		// them.
		final List<String> steps = new ArrayList<String>();
		final Qbwcserver server = new Qbwcserver(RuntimeEnvironment.getApplication());
		server.addQbwcserverEventListener(new DefaultQbwcserverEventListener() {
			public void authenticate(QbwcserverAuthenticateEvent e) { e.accept = true; e.companyFile = "first.qbw"; }
			public void connectionError(QbwcserverConnectionErrorEvent e) {
				steps.add(e.errorCode + " " + e.errorMessage);
				// The first error answers second.qbw so the connector tries again, and the second
				// answers "DONE". The order check at the end therefore expects exactly two errors,
				// then closeConnection.
				e.companyFile = steps.size() == 1 ? "second.qbw" : "DONE";
			}
			public void closeConnection(QbwcserverCloseConnectionEvent e) { steps.add("closeConnection"); }
		});
		call(server, "serverVersion", ""); // the first call, which checks the licence, on this thread
		// Port 0 lets the system choose a free port, which is read back through getAddress for the
		// connector's --server URL.
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		// Each HTTP body is handed to the same server instance. An InQBException becomes an empty
		// 500 reply instead of escaping the handler.
		http.createContext("/", exchange -> {
			try {
				server.setRequestData(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				server.processRequest();
				byte[] answer = server.getResponseData().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
			}
			catch (InQBException e) {
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		http.start();
		// Binding and then closing a socket leaves a local port with nothing listening, so the
		// connector's QuickBooks connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		// Launches the source file stubs/WebConnectorStandIn.java with the running JVM's java
		// binary. Its output and errors are merged into one stream.
		Process webConnector = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"stubs/WebConnectorStandIn.java", "--server", "http://127.0.0.1:" + http.getAddress().getPort() + "/", "--user", "u",
			"--password", "p", "--quickbooks", "http://127.0.0.1:" + closed.getLocalPort() + "/").redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot block on a full pipe. The output
		// then serves as the message of both checks.
		String out = new String(webConnector.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(out, 1, webConnector.waitFor());
		http.stop(0);
		assertEquals(out, List.of("0x80040408 Connection refused", "0x80040408 Connection refused", "closeConnection"), steps);
	}

	@Test
	public void createQWCFileWritesThePropertiesAndOverwritesOnlyWhenAllowed() throws Exception {
		Qbwcserver server = new Qbwcserver(RuntimeEnvironment.getApplication());
		// The object returned here is the one createQWCFile reads, so the later
		// setAppName("Second") changes what the second write produces.
		QWCFileInfo info = server.getQWCFileInfo();
		info.setAppName("Orders & Invoices");
		info.setAppURL("https://example.test/qbwc");
		info.setCertURL("https://example.test/");
		info.setAppDescription("Sends orders");
		info.setAppSupportURL("https://example.test/help");
		info.setUser("admin");
		info.setOwnerId("{O-1}");
		info.setFileId("{F-1}");
		info.setUpdateInterval(600);
		String path = new File(folder.getRoot(), "app.qwc").getPath();
		server.createQWCFile(path);

		Element qwc = parse(new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), "UTF-8")).getDocumentElement();
		// Some names differ between setter and element: AppSupportURL becomes AppSupport, User
		// becomes UserName, OwnerId becomes OwnerID and UpdateInterval becomes RunEveryNSeconds.
		// QBType reads QBFS though no setter was called. The & in AppName parses back intact.
		String[][] expected = {{"AppName", "Orders & Invoices"}, {"AppURL", "https://example.test/qbwc"},
			{"CertURL", "https://example.test/"}, {"AppDescription", "Sends orders"}, {"AppSupport", "https://example.test/help"},
			{"UserName", "admin"}, {"OwnerID", "{O-1}"}, {"FileID", "{F-1}"}, {"QBType", "QBFS"}, {"RunEveryNSeconds", "600"}};
		for (String[] e : expected) assertEquals(e[0], e[1], qwc.getElementsByTagName(e[0]).item(0).getTextContent());

		info.setAppName("Second");
		try {
			// The file exists and overwrite is off, so writing fails with code 825.
			server.createQWCFile(path);
			fail("file overwritten");
		}
		catch (InQBException e) {
			assertEquals(825, e.getCode());
		}
		server.setOverwrite(true);
		// With setOverwrite(true), the same path is replaced, and AppName now reads "Second".
		server.createQWCFile(path);
		assertEquals("Second", parse(new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), "UTF-8"))
			.getElementsByTagName("AppName").item(0).getTextContent());
	}
}

/*
 * A servlet in Jetty passes each POST to a single shared Qbwcserver in a fixed order: read,
 * process, then send. An event listener answers that server. The counters sent and received move
 * independently through the prepared customer adds, one per request and one per response, and
 * every event adds a line to steps. With no port property, a child process plays the other side of
 * one session. The test then checks the exact order of the events and reads each customer back
 * from the connection to check that it was stored.
 */
package examples;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import inqb.Customer;
import inqb.DefaultQbwcserverEventListener;
import inqb.InQBException;
import inqb.QWCFileInfo;
import inqb.QbwcserverAuthenticateEvent;
import inqb.QbwcserverCloseConnectionEvent;
import inqb.QbwcserverGetLastErrorEvent;
import inqb.QbwcserverReceiveResponseEvent;
import inqb.QbwcserverSendRequestEvent;
import inqb.QbwcserverServerVersionEvent;
import inqb.Qbwcserver;
import inqb.StandIn;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's second example: a servlet in Jetty that answers the Web Connector through
 * inqb.Qbwcserver's events. Its work is two customer adds built offline by inqb.Customer; each
 * answer is loaded back into its Customer. With -Dqbwc.port=N it serves on that port until
 * stopped; run as a plain test it drives one update with stubs/WebConnectorStandIn.java.
 */
@RunWith(RobolectricTestRunner.class)
public class WebConnectorServerExample {

	/** Each POST is one SOAP call; one Qbwcserver answers them one at a time. */
	static class QbwcServlet extends HttpServlet {
		/**
		 * One server holds the state of the call in progress, from readRequest through to
		 * sendResponse.
		 */
		final Qbwcserver server;

		QbwcServlet(Qbwcserver server) {
			this.server = server;
		}

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException {
			// The lock stops two POSTs from overlapping between readRequest and sendResponse,
			// which would mix the state of one call into another.
			synchronized (server) {
				try {
					server.readRequest(request);
					server.processRequest();
					server.sendResponse(response);
				}
				catch (InQBException e) {
					// A failed call becomes HTTP 500 carrying the exception's message.
					response.sendError(500, e.getMessage());
				}
			}
		}
	}

	/**
	 * Handlers add to this list on server threads, and the test thread reads it after the session
	 * ends.
	 */
	final List<String> steps = Collections.synchronizedList(new ArrayList<>());
	final List<Customer> customers = new ArrayList<>();
	/**
	 * sent points at the next request to hand out and received at the next response to import.
	 * They are only touched under the servlet's lock.
	 */
	int sent, received;
	String lastError = "";

	@Test
	public void serveTheWebConnector() throws Exception {
		// Components are made and first used on this thread, with a Context: the licence check.
		Context context = RuntimeEnvironment.getApplication();
		Qbwcserver server = new Qbwcserver(context);
		for (String name : new String[] {"Ann Lee", "Smith & Sons"}) {
			Customer customer = new Customer(context);
			// In offline mode add only builds the request, which is read later through
			// getQBRequestAggregate.
			customer.setQBRequestMode(Customer.rmOffline);
			// The time suffix gives each run new names.
			customer.setCustomerName(name + " " + System.nanoTime());
			customer.add();
			customers.add(customer);
		}

		server.addQbwcserverEventListener(new DefaultQbwcserverEventListener() {
			public void serverVersion(QbwcserverServerVersionEvent e) {
				e.version = "Example 1.0";
			}
			public void authenticate(QbwcserverAuthenticateEvent e) {
				e.accept = e.user.equals("admin") && e.password.equals("secret");
				// Once every request has been sent, a later session that is accepted is told there
				// is no work.
				e.noWork = e.accept && sent == customers.size();
				steps.add("authenticate " + e.user + (e.accept ? "" : ": nvu"));
			}
			public void sendRequest(QbwcserverSendRequestEvent e) {
				// The request is empty when nothing is left; the log line at 942 records sent
				// after the increment, so the first call logs 1.
				e.request = sent < customers.size() ? customers.get(sent++).getQBRequestAggregate() : "";
				steps.add("sendRequest " + sent);
			}
			public void receiveResponse(QbwcserverReceiveResponseEvent e) {
				try {
					customers.get(received++).importQBXML(e.response);
					// Integer division with two customers gives 1*100/2 = 50, then 2*100/2 = 100.
					e.percentDone = received * 100 / customers.size();
				}
				catch (InQBException x) {
					lastError = x.getMessage();
					// -1 reports the failure, and the saved message is what getLastError hands
					// back.
					e.percentDone = -1;
				}
				steps.add("receiveResponse " + e.percentDone + "%");
			}
			public void getLastError(QbwcserverGetLastErrorEvent e) {
				e.errorMessage = lastError;
			}
			public void closeConnection(QbwcserverCloseConnectionEvent e) {
				e.responseMessage = "Goodbye";
				steps.add("closeConnection");
			}
		});

		// Port 0 lets the system pick a free port, unless qbwc.port sets one.
		Server jetty = new Server(new InetSocketAddress("127.0.0.1", Integer.getInteger("qbwc.port", 0)));
		ServletContextHandler handler = new ServletContextHandler();
		handler.addServlet(new ServletHolder(new QbwcServlet(server)), "/qbwc");
		jetty.setHandler(handler);
		jetty.start();
		// The port actually bound is read from the first connector.
		String url = "http://127.0.0.1:" + ((ServerConnector)jetty.getConnectors()[0]).getLocalPort() + "/qbwc";
		// The file that adds this service to the Web Connector.
		QWCFileInfo qwc = server.getQWCFileInfo();
		qwc.setAppName("Example");
		qwc.setAppURL(url);
		qwc.setAppDescription("Adds two customers");
		qwc.setAppSupportURL(url);
		qwc.setUser("admin");
		qwc.setOwnerId("{57F3B9B1-86F1-4fcc-B1EE-566DE1813D20}");
		qwc.setFileId("{90A44FB5-33D9-4815-AC85-BC87A7E7D1EB}");
		// Overwrite lets each run replace the file written before.
		server.setOverwrite(true);
		server.createQWCFile("target/example.qwc");
		System.out.println("WebConnectorServerExample serving " + url + " (user admin, password secret; target/example.qwc)");
		if (System.getProperty("qbwc.port") != null) {
			// join blocks until Jetty is stopped, so a served run never reaches the checks below.
			jetty.join();
			return;
		}

		// Keeps only the value after "URL=", up to the first ";", so "URL=abc;X=1" gives "abc". A
		// string without URL= is passed on unchanged.
		String quickBooks = StandIn.connectionString().replaceAll("URL=([^;]*).*", "$1");
		// The child is started with the java launcher of the JVM running the test.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process webConnector = new ProcessBuilder(java, "stubs/WebConnectorStandIn.java", "--server", url,
			"--user", "admin", "--password", "secret", "--quickbooks", quickBooks).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot stall on a full pipe.
		System.out.print(new String(webConnector.getInputStream().readAllBytes(), "UTF-8"));
		assertEquals(0, webConnector.waitFor());
		jetty.stop();
		// The list must match in full, in this exact order: one authenticate, two request and
		// response pairs, then closeConnection.
		assertEquals(List.of("authenticate admin", "sendRequest 1", "receiveResponse 50%", "sendRequest 2",
			"receiveResponse 100%", "closeConnection"), steps);

		for (Customer customer : customers) {
			Customer stored = new Customer(context);
			stored.setQBConnectionString(StandIn.connectionString());
			// The RefId was set when the response was imported. Looking it up through the
			// connection shows whether the add actually reached the store.
			stored.get(customer.getRefId());
			assertEquals(customer.getCustomerName(), stored.getCustomerName());
		}
	}
}

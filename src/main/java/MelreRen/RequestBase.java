package MelreRen;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The request work that every core shares: the qbXML header and footer, the connection string
 * and the session with QuickBooks, sending a request (online) or only building it (offline),
 * reading the status of each answer, config() settings, and the events.
 * <p>QBConnectionString holds Name=Value pairs separated by ';': URL (the connector's address,
 * required online), ApplicationName, CompanyFile, User and Password (sent as HTTP basic
 * authentication) and Timeout (seconds).</p>
 */
public abstract class RequestBase {

	/**
	 * Offline only builds each request and keeps it in QBRequestAggregate; online also sends it.
	 */
	static final int RM_ONLINE = 0;
	static final int RM_OFFLINE = 1;

	/** Set by a component while it gives its core the starting values. */
	public boolean initializing = false;
	/** The same as initializing, under the names that other components use. */
	public boolean constructing = false;
	public boolean building = false;
	public boolean settingDefaults = false;

	final Object owner;
	ExternalRequestProcessor externalProcessor = null;
	XmlParser parser = new XmlParser();
	String responseXml = "";
	/** The ticket of the open session with QuickBooks, "" when none is open. */
	String ticket = "";

	private String connectionString = "";
	private Map<String, String> connection = new LinkedHashMap<String, String>();
	private String requestAggregate = "";
	private String requestId = "";
	private int requestMode = RM_ONLINE;
	private String xmlVersion = "6.0";
	private int timeout = 60;
	private boolean looperAvailable = false;
	/**
	 * Written by reportError from whatever thread ran the listener, including the sendRaw worker,
	 * and read by the calling thread.
	 */
	private volatile ComponentException pendingError = null;
	/**
	 * Set by the trust manager during the handshake and read afterwards by the hostname verifier
	 * of the same connection.
	 */
	private boolean serverAccepted = false;

	RequestBase(Object owner) {
		this.owner = owner;
	}

	/**
	 * Any one of the four flags counts.
	 */
	boolean isInitializing() {
		return initializing || constructing || building || settingDefaults;
	}

	// ---- hooks of the request being built ----

	abstract String getEntity();

	/** The open tags of a query by id; the id follows. */
	abstract String queryOpenTag();

	abstract String queryCloseTag();

	/** The open tags of a delete request; the id follows. */
	abstract String delRqOpenTag();

	abstract String delRqCloseTag();

	public abstract String toXmlString();

	protected abstract void initCollections();

	protected abstract void parseResponseText(String responseText, boolean throwException) throws QbwcException;

	protected abstract String buildXml(int qbXmlVersion, String metaText, String fieldsString) throws QbwcException;

	protected abstract String buildFieldsXml(int qbXmlVersion) throws QbwcException;

	public abstract void processResponse(String responseXML) throws QbwcException;

	protected abstract void validate() throws QbwcException;

	/** The open tags of an add request; the fields follow. */
	String getRequestOpen() {
		return "<" + getEntity() + "AddRq><" + getEntity() + "Add>";
	}

	String getRequestClose() {
		return "</" + getEntity() + "Add></" + getEntity() + "AddRq>";
	}

	/** The open tags of a modify request; the fields follow. */
	String getModOpen() {
		return "<" + getEntity() + "ModRq><" + getEntity() + "Mod>";
	}

	String getModClose() {
		return "</" + getEntity() + "Mod></" + getEntity() + "ModRq>";
	}

	// ---- requests ----

	public String header() {
		return headerForVersion(0);
	}

	/**
	 * The start of a request for a qbXML version; 0 takes QBXMLVersion.
	 */
	public String headerForVersion(int version) {
		// A version of 13 is written as "13.0".
		String v = version == 0 ? xmlVersion : version + ".0";
		// newMessageSetID goes out only when a request id is set, so checkRequestStatus can later
		// ask for the answer kept under that id.
		String ids = requestId.length() > 0 ? " newMessageSetID=\"" + TextCodec.encode(TextCodec.XML, requestId) + "\"" : "";
		return "<?xml version=\"1.0\"?><?qbxml version=\"" + v + "\"?><QBXML><QBXMLMsgsRq onError=\"stopOnError\"" + ids + ">";
	}

	public String footer() {
		return "</QBXMLMsgsRq></QBXML>";
	}

	public void add() throws QbwcException {
		// Validation runs before anything is built, so an invalid object leaves QBRequestAggregate
		// unchanged.
		validate();
		sendRequest(buildXml(0, getRequestOpen(), getRequestClose()), 0);
	}

	public void update() throws QbwcException {
		validate();
		sendRequest(buildXml(0, getModOpen(), getModClose()), 0);
	}

	public void get(String id) throws QbwcException {
		if (id == null || id.trim().length() == 0)
			throw new QbwcFatalException(110, "An id must be specified to Get.");
		sendRequest(header() + queryOpenTag() + TextCodec.encode(TextCodec.XML, id.trim()) + queryCloseTag() + footer(), 0);
	}

	/**
	 * Deletes the object that the fields name by its ListID or TxnID.
	 */
	public void delete() throws QbwcException {
		sendRequest(header() + delRqOpenTag() + buildFieldsXml(0) + delRqCloseTag() + footer(), 0);
	}

	/**
	 * Offline, keeps the request in QBRequestAggregate and sends nothing; online, sends it and
	 * loads the answer.
	 */
	void sendRequest(String request, int version) throws QbwcException {
		// Kept before the mode check, so the request is readable both offline and online.
		requestAggregate = request;
		if (requestMode == RM_OFFLINE) return;
		String response = sendAggregate(request);
		// An error status throws here, before the answer is loaded, so responseXml keeps the
		// previous answer.
		throwOnError(response);
		processResponse(response);
	}

	/**
	 * Throws the first error status of an answer: of its session part, then of its messages.
	 */
	void throwOnError(String response) throws QbwcException {
		XmlParser answer = new XmlParser();
		answer.parse(response);
		XmlNode signon = answer.find("/QBXML/SignonMsgsRs");
		XmlNode messages = answer.find("/QBXML/QBXMLMsgsRs");
		// The session part is checked first, so a sign-on failure is reported instead of the
		// message errors that follow from it.
		for (XmlNode part : new XmlNode[] {signon, messages}) {
			if (part == null) continue;
			for (Object o : part.getChildren()) {
				XmlNode rs = (XmlNode)o;
				String severity = rs.getAttribute("statusSeverity");
				int code;
				try {
					code = Integer.parseInt(rs.getAttribute("statusCode").trim());
				}
				catch (NumberFormatException e) {
					// A missing or non-numeric statusCode is skipped, not treated as an error.
					continue;
				}
				// Only severity 2 throws. Warnings in this pass fire no event.
				if (severityOf(severity, code) == 2)
					throw fail(code, rs.getAttribute("statusMessage"));
			}
		}
	}

	/**
	 * Sends a whole request and returns the answer. With no open session the call opens one and
	 * closes it again. Offline, the request is only kept and the answer holds no message.
	 */
	public String sendAggregate(String request) throws QbwcException {
		requestAggregate = request;
		// An empty QBXMLMsgsRs, so a parser finds the element but no answers in it.
		if (requestMode == RM_OFFLINE) return "<QBXML><QBXMLMsgsRs/></QBXML>";
		// A session opened here is closed in the finally block, even when the send throws. A
		// session that was already open stays open.
		boolean own = ticket.length() == 0;
		if (own) openConnection();
		try {
			return sendRaw(request, 0);
		}
		finally {
			if (own) closeConnection();
		}
	}

	/**
	 * Posts the text to the connector and returns the answer. While a session is open its ticket
	 * goes with the request.
	 */
	public String sendRaw(String xml, int flags) throws QbwcException {
		// The ticket goes just after <QBXML>. It is not added when the text already carries a
		// sign-on part, such as the session requests, or has no <QBXML>.
		if (ticket.length() > 0 && xml.indexOf("<SignonMsgsRq") < 0 && xml.indexOf("<QBXML>") >= 0) {
			int at = xml.indexOf("<QBXML>") + "<QBXML>".length();
			xml = xml.substring(0, at) + "<SignonMsgsRq><SignonTicketRq><SessionTicket>"
				+ TextCodec.encode(TextCodec.XML, ticket) + "</SessionTicket></SignonTicketRq></SignonMsgsRq>" + xml.substring(at);
		}
		final String body = xml;
		if (!looperAvailable) return post(body);
		// On a thread with a Looper (the UI thread on Android) the network is used from a worker.
		final String[] answer = new String[1];
		// post's errors reach the worker as RuntimeExceptions, so they are caught there and
		// rethrown on the calling thread.
		final RuntimeException[] failure = new RuntimeException[1];
		Thread worker = new Thread(new Runnable() {
			public void run() {
				try {
					answer[0] = post(body);
				}
				catch (RuntimeException e) {
					failure[0] = e;
				}
			}
		});
		worker.start();
		try {
			// The caller still blocks until the worker ends; only the network use moves off this
			// thread.
			worker.join();
		}
		catch (InterruptedException e) {
			throw new QbwcFatalException(600, "Interrupted while waiting for QuickBooks.");
		}
		if (failure[0] != null) throw failure[0];
		// Listener errors reported while the worker ran are thrown here.
		checkPending();
		return answer[0];
	}

	private String post(String xml) throws QbwcException {
		String address = connection.get("url");
		if (address == null || address.length() == 0)
			throw fail(601, "QBConnectionString names no connector URL (URL=...).");
		HttpURLConnection http = null;
		try {
			URL url = new URL(address);
			http = (HttpURLConnection)url.openConnection();
			if (http instanceof HttpsURLConnection) prepareSsl((HttpsURLConnection)http, url);
			http.setRequestMethod("POST");
			http.setDoOutput(true);
			// Timeout is in seconds and applies to both connecting and reading: 60 gives 60000 ms
			// each.
			http.setConnectTimeout(timeout * 1000);
			http.setReadTimeout(timeout * 1000);
			http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			String user = connection.get("user");
			if (user != null && user.length() > 0) {
				// A User without a Password sends "user:" with an empty password.
				String password = connection.containsKey("password") ? connection.get("password") : "";
				http.setRequestProperty("Authorization", "Basic "
					+ Base64.getEncoder().encodeToString(TextCodec.toBytes(user + ":" + password)));
			}
			byte[] data = TextCodec.toBytes(xml);
			fireStatus("Sending request to " + address + " (" + data.length + " bytes).");
			OutputStream out = http.getOutputStream();
			out.write(data);
			out.close();
			// The request goes out no later than this call, so the cipher suite below is known
			// only after it.
			int code = http.getResponseCode();
			if (http instanceof HttpsURLConnection)
				fireSSLStatus("SSL connection established; cipher suite " + ((HttpsURLConnection)http).getCipherSuite() + ".");
			if (code != HttpURLConnection.HTTP_OK)
				throw fail(602, "The connector answered HTTP " + code + " " + http.getResponseMessage() + ".");
			InputStream in = http.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) > -1) bytes.write(buffer, 0, count);
			in.close();
			String answer = TextCodec.toText(bytes.toByteArray());
			fireStatus("Response received (" + bytes.size() + " bytes).");
			return answer;
		}
		catch (ComponentException e) {
			// Errors already built by fail() pass through unchanged instead of being rewrapped as
			// 600.
			throw e;
		}
		catch (Exception e) {
			// A certificate listener that threw failed the handshake: its error ends this call.
			checkPending();
			throw fail(600, "Cannot reach QuickBooks at " + address + ": " + QbwcException.describe(e));
		}
		finally {
			if (http != null) http.disconnect();
		}
	}

	/**
	 * The server's certificate is checked as usual, then handed to SSLServerAuthentication, whose
	 * accept decides.
	 */
	private void prepareSsl(HttpsURLConnection https, URL url) throws Exception {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's default trust store.
		factory.init((KeyStore)null);
		X509TrustManager system = null;
		for (TrustManager tm : factory.getTrustManagers())
			if (tm instanceof X509TrustManager) system = (X509TrustManager)tm;
		final X509TrustManager standard = system;
		// Reset for each connection, so an accept from an earlier handshake cannot pass this one's
		// hostname check.
		serverAccepted = false;
		TrustManager asking = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				standard.checkClientTrusted(chain, authType);
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				String status = "OK";
				try {
					standard.checkServerTrusted(chain, authType);
				}
				catch (CertificateException e) {
					status = QbwcException.describe(e);
				}
				// The listener starts from the standard result and may turn it either way.
				boolean[] accept = {status.equals("OK")};
				X509Certificate cert = chain[0];
				fireSSLServerAuthentication(cert.getEncoded(), cert.getSubjectX500Principal().getName(),
					cert.getIssuerX500Principal().getName(), status, accept);
				// Rejecting fails the handshake, and post reports it as error 600.
				if (!accept[0]) throw new CertificateException("The server certificate was rejected: " + status);
				serverAccepted = true;
			}

			public X509Certificate[] getAcceptedIssuers() {
				return standard.getAcceptedIssuers();
			}
		};
		SSLContext ssl = SSLContext.getInstance("TLS");
		// No key managers are given, so no client certificate is offered.
		ssl.init(null, new TrustManager[] {asking}, null);
		https.setSSLSocketFactory(ssl.getSocketFactory());
		// The hostname check passes exactly when this handshake's certificate was accepted, so the
		// listener's answer decides both.
		https.setHostnameVerifier((host, session) -> serverAccepted);
		fireSSLStatus("Starting SSL handshake with " + url.getHost() + ":" + url.getPort() + ".");
	}

	// ---- the session ----

	public void openConnection() throws QbwcException {
		// Does nothing offline or while a session is open, so nested calls share one session.
		if (requestMode == RM_OFFLINE || ticket.length() > 0) return;
		String request = "<?xml version=\"1.0\"?><?qbxml version=\"" + xmlVersion + "\"?><QBXML><SignonMsgsRq><SignonTicketRq>"
			+ "<ApplicationName>" + TextCodec.encode(TextCodec.XML, setting("applicationname")) + "</ApplicationName>"
			+ "<CompanyFile>" + TextCodec.encode(TextCodec.XML, setting("companyfile")) + "</CompanyFile>" + connectionModeXml()
			+ "</SignonTicketRq></SignonMsgsRq></QBXML>";
		XmlParser signon = new XmlParser();
		signon.parse(sendRaw(request, 0));
		QbwcFatalException error = checkStatus(signon, -1, "/QBXML/SignonMsgsRs/SignonTicketRs");
		if (error != null) throw error;
		// A sign-on answer without SessionTicket leaves the ticket empty and ends in error 603.
		ticket = signon.trySelect("/QBXML/SignonMsgsRs/SignonTicketRs/SessionTicket") ? signon.getText() : "";
		if (ticket.length() == 0) throw fail(603, "QuickBooks opened no session.");
	}

	/**
	 * What a session request carries beside the CompanyFile: "" here, a connection mode for a
	 * core that has one.
	 */
	String connectionModeXml() {
		return "";
	}

	public void closeConnection() throws QbwcException {
		if (ticket.length() == 0) return;
		String request = "<?xml version=\"1.0\"?><?qbxml version=\"" + xmlVersion + "\"?><QBXML><SignonMsgsRq><SignoffRq><SessionTicket>"
			+ TextCodec.encode(TextCodec.XML, ticket) + "</SessionTicket></SignoffRq></SignonMsgsRq></QBXML>";
		// Cleared before sending, so a failed sign-off still leaves no session open.
		ticket = "";
		sendRaw(request, 0);
	}

	public void openQBConnection() throws QbwcException {
		openConnection();
	}

	public void closeQBConnection() throws QbwcException {
		closeConnection();
	}

	/**
	 * Asks QuickBooks for the answer it kept for a message-set id and returns that answer; an id
	 * that QuickBooks does not know is an error.
	 */
	public String checkRequestStatus(String id) throws QbwcException {
		// Unlike get, the id is not trimmed.
		if (id == null || id.length() == 0) throw new QbwcFatalException(110, "A request id must be specified.");
		String request = "<?xml version=\"1.0\"?><?qbxml version=\"" + xmlVersion + "\"?><QBXML><QBXMLMsgsRq onError=\"stopOnError\" oldMessageSetID=\""
			+ TextCodec.encode(TextCodec.XML, id) + "\"></QBXMLMsgsRq></QBXML>";
		requestAggregate = request;
		// Offline the request is kept and the result is "".
		if (requestMode == RM_OFFLINE) return "";
		String answer = sendAggregate(request);
		XmlParser status = new XmlParser();
		status.parse(answer);
		status.selectPath("/QBXML/QBXMLMsgsRs");
		String code = status.getAttribute(status.getCurrent(), "messageSetStatusCode");
		if (!code.equals("0"))
			throw new QbwcFatalException(512, "QuickBooks holds no request with the id " + id + " (status " + code + ").");
		return status.getCurrentXml();
	}

	/**
	 * The status of the answer element at path: null when it succeeded or only warns (a warning
	 * fires the warning event), the error otherwise.
	 */
	QbwcFatalException checkStatus(XmlParser answer, int index, String path) throws QbwcException {
		// These 901 errors are returned without firing the error event. Only createError fires
		// events.
		if (!answer.hasPath(path)) return new QbwcFatalException(901, "The answer holds no " + path + ".");
		XmlNode node = answer.find(path);
		String codeText = node.getAttribute("statusCode");
		int code;
		try {
			code = Integer.parseInt(codeText.trim());
		}
		catch (NumberFormatException e) {
			return new QbwcFatalException(901, "Failure to parse error code");
		}
		return createError(code, node.getAttribute("statusMessage"), severityOf(node.getAttribute("statusSeverity"), code));
	}

	/**
	 * The level of a status: 0 information, 1 warning, 2 error. Without a statusSeverity the code
	 * decides: 0 and 1 are information, up to 999 a warning, the rest errors.
	 */
	static int severityOf(String severity, int code) {
		// Severity names match in any case. Any other text, "" included, leaves the level to the
		// code: 500 gives 1 and 3100 gives 2.
		if (severity.equalsIgnoreCase("Error")) return 2;
		if (severity.equalsIgnoreCase("Warn")) return 1;
		if (severity.equalsIgnoreCase("Info")) return 0;
		return code == 0 || code == 1 ? 0 : code > 1 && code < 1000 ? 1 : 2;
	}

	/**
	 * The error for a QuickBooks status. Severity 0 (Info) and 1 (Warn) give none, and a warning
	 * fires the warning event; 2 (Error) fires the error event and gives the error; -1 leaves it
	 * to the code (severityOf).
	 */
	QbwcFatalException createError(int code, String message, int severity) {
		if (severity < 0) severity = severityOf("", code);
		// Code 0 never gives an error, whatever its severity says.
		if (code == 0 || severity == 0) return null;
		if (severity == 1) {
			fireWarning(code, message);
			return null;
		}
		return fail(code, message);
	}

	/**
	 * Fires Error with the code and description of an error that a call met, and gives the error
	 * to throw.
	 */
	QbwcFatalException fail(int code, String description) {
		// The event fires first. If a listener reported an error, checkPending throws it in place
		// of the one built here.
		fireError(code, description);
		return new QbwcFatalException(code, description);
	}

	// ---- properties ----

	public void reset() throws QbwcException {
		requestAggregate = "";
		responseXml = "";
		requestId = "";
		initCollections();
	}

	String setting(String name) {
		String value = connection.get(name);
		return value == null ? "" : value;
	}

	public String getConnectionString() {
		return connectionString;
	}

	public void setConnectionString(String value) throws QbwcException {
		if (value == null) value = "";
		Map<String, String> parsed = new LinkedHashMap<String, String>();
		// "User=a; ;Timeout=30" gives user=a and timeout=30. Names are lower-cased, values
		// trimmed, empty parts skipped, and a later duplicate wins. A value may contain '=' but
		// not ';'.
		for (String pair : value.split(";")) {
			if (pair.trim().length() == 0) continue;
			int eq = pair.indexOf('=');
			// eq <= 0 covers both a missing '=' and an empty name.
			if (eq <= 0) throw new QbwcFatalException(604, "Invalid QBConnectionString entry \"" + pair.trim() + "\": Name=Value expected.");
			parsed.put(pair.substring(0, eq).trim().toLowerCase(), pair.substring(eq + 1).trim());
		}
		// Timeout is parsed before anything is replaced, so a bad value keeps the old settings.
		// Leaving Timeout out keeps the current timeout.
		if (parsed.containsKey("timeout")) timeout = toInt("Timeout", parsed.get("timeout"));
		connection = parsed;
		connectionString = value;
	}

	public String getRequestAggregate() {
		return requestAggregate;
	}

	public void setRequestAggregate(String value) throws QbwcException {
		requestAggregate = value == null ? "" : value;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String value) throws QbwcException {
		requestId = value == null ? "" : value;
	}

	public int getRequestMode() {
		return requestMode;
	}

	public void setRequestMode(int value) throws QbwcException {
		if (value != RM_ONLINE && value != RM_OFFLINE)
			throw new QbwcFatalException(104, "Illegal value " + value + " for QBRequestMode.");
		requestMode = value;
	}

	public String getResponseAggregate() {
		return responseXml;
	}

	/**
	 * Loads an answer given by hand, as if QuickBooks had sent it.
	 */
	public void setResponseAggregate(String value) throws QbwcException {
		// responseXml changes only through processResponse.
		processResponse(value == null ? "" : value);
	}

	public String getXmlVersion() {
		return xmlVersion;
	}

	public void setXmlVersion(String value) throws QbwcException {
		if (value == null || !value.trim().matches("\\d+(\\.\\d+)?"))
			throw new QbwcFatalException(104, "Illegal value " + value + " for QBXMLVersion.");
		// "13" becomes "13.0", "13.0" is kept, and " 6 " becomes "6.0".
		xmlVersion = value.trim().indexOf('.') < 0 ? value.trim() + ".0" : value.trim();
	}

	public String getQBConnectionString() { return getConnectionString(); }
	public void setQBConnectionString(String value) throws QbwcException { setConnectionString(value); }
	public String getQBRequestAggregate() { return getRequestAggregate(); }
	public void setQBRequestAggregate(String value) throws QbwcException { setRequestAggregate(value); }
	public String getQBRequestId() { return getRequestId(); }
	public void setQBRequestId(String value) throws QbwcException { setRequestId(value); }
	public int getQBRequestMode() { return getRequestMode(); }
	public void setQBRequestMode(int value) throws QbwcException { setRequestMode(value); }
	public String getQBResponseAggregate() { return getResponseAggregate(); }
	public void setQBResponseAggregate(String value) throws QbwcException { setResponseAggregate(value); }
	public String getQBXMLVersion() { return getXmlVersion(); }
	public void setQBXMLVersion(String value) throws QbwcException { setXmlVersion(value); }

	public void importQBXML(String response) throws QbwcException {
		setResponseAggregate(response);
	}

	// ---- walking the last answer by XPath ----

	public String getXPath() {
		return parser.getXPath();
	}

	public void setXPath(String path) throws QbwcException {
		parser.selectPath(path);
	}

	public String getXText() {
		return parser.getText();
	}

	public String getXElement() {
		return parser.getElementName();
	}

	public int getXChildCount() {
		return parser.getChildCount();
	}

	// ---- config ----

	public String config(String configuration) throws QbwcException {
		if (configuration == null) configuration = "";
		return getValue(new PropertyContext(configuration));
	}

	/**
	 * Reads or sets one config() setting; each core adds its own and hands the rest on.
	 */
	protected String getValue(PropertyContext context) throws QbwcException {
		if (context.isProperty("Timeout")) {
			if (context.isGet()) return "" + timeout;
			// Timeout can be set here or through QBConnectionString, and the last one set wins.
			timeout = context.getIntValue();
			return "";
		}
		// SessionTicket and IsConnected are read-only. Setting them ends in error 108.
		if (context.isProperty("SessionTicket") && context.isGet()) return ticket;
		if (context.isProperty("IsConnected") && context.isGet()) return "" + (ticket.length() > 0);
		throw new QbwcFatalException(108, "Unknown configuration setting: " + context.getName());
	}

	static int toInt(String name, String value) throws QbwcException {
		try {
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e) {
			throw new QbwcFatalException(104, "Illegal value " + value + " for " + name + ".");
		}
	}

	// ---- events ----

	/** The component that receives this core's events, or null. */
	ExternalRequestProcessor sink() {
		return externalProcessor;
	}

	/**
	 * Throws an error that a component reported while one of its listeners ran.
	 */
	private void checkPending() {
		ComponentException e = pendingError;
		// Cleared as it is read, so a reported error is thrown only once.
		pendingError = null;
		if (e != null) throw e;
	}

	void fireStatus(String message) {
		if (sink() != null) sink().fireStatus(message);
		checkPending();
	}

	void fireWarning(int code, String description) {
		if (sink() != null) sink().fireWarning(code, description);
		checkPending();
	}

	void fireError(int code, String description) {
		if (sink() != null) sink().fireError(code, description);
		checkPending();
	}

	void fireSSLStatus(String message) {
		if (sink() != null) sink().fireSSLStatus(message);
		checkPending();
	}

	/**
	 * Runs inside the TLS handshake, which would wrap an error thrown here: a listener's error is
	 * thrown by post once the handshake has failed, or by the next event.
	 */
	void fireSSLServerAuthentication(byte[] encoded, String subject, String issuer, String status, boolean[] accept) {
		// Unlike the other events, nothing pending is thrown here.
		if (sink() != null) sink().fireSSLServerAuthentication(encoded, subject, issuer, status, accept);
	}

	/**
	 * Called by a component when one of its listeners threw: the error ends the current call.
	 */
	public void reportError(ComponentException e) {
		// When several errors are reported before a check, only the last is thrown.
		pendingError = e;
	}

	public void handleException(ComponentException e) { reportError(e); }
	public void processException(ComponentException e) { reportError(e); }
	public void reportException(ComponentException e) { reportError(e); }
	public void recordError(ComponentException e) { reportError(e); }
	public void setEventError(ComponentException e) { reportError(e); }
	public void handleEventException(ComponentException e) { reportError(e); }

	/**
	 * Whether the component was made on a thread with a Looper; if so the network is used from a
	 * worker thread, as Android requires on its UI thread.
	 */
	public void setLooperAvailable(boolean value) {
		looperAvailable = value;
	}

	public void setHasLooper(boolean value) { setLooperAvailable(value); }
	public void setUseLooper(boolean value) { setLooperAvailable(value); }
}

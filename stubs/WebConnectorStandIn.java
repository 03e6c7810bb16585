/*
 * WebConnectorStandIn - a plain stand-in for the QuickBooks Web Connector client, for running and
 * testing a Qbwcserver servlet on a machine without the Web Connector.
 *
 * What it does: it runs one update the way the Web Connector does, as SOAP 1.1 calls (namespace
 * http://developer.intuit.com/) POSTed to the server URL:
 *   serverVersion, clientVersion, authenticate (strUserName, strPassword; the answer holds the
 *   ticket and then the company file, or "nvu" / "none" / "busy", which end the run),
 *   then sendRequestXML (ticket, strHCPResponse, strCompanyFileName, qbXMLCountry, qbXMLMajorVers,
 *   qbXMLMinorVers): an empty answer ends the loop; any other is a qbXML request that is POSTed to
 *   the QuickBooks URL (stubs/QuickBooksStandIn.java) and whose answer is handed back with
 *   receiveResponseXML (ticket, response, hresult, message). The loop goes on until the server
 *   reports 100 percent done; a negative value is followed by getLastError. Last: closeConnection.
 * strHCPResponse is sent on the first sendRequestXML only: the answer to a CompanyQueryRq.
 * When QuickBooks cannot be reached for it, connectionError (ticket, hresult 0x80040408, message)
 * is called instead: "DONE" ends the session, any other answer is a company file and QuickBooks is
 * tried again; then closeConnection.
 * It prints one line per step. Exit code 0 when the update ran, 1 on "nvu" or an error.
 *
 * How to start it (JDK 17, no dependencies, single-file source launch):
 *   java stubs/WebConnectorStandIn.java --server URL --user U --password P --quickbooks URL
 */

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WebConnectorStandIn {

    static final String NS = "http://developer.intuit.com/";
    static String server;

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i], args[i + 1]);
        server = opt.get("--server");
        String quickBooks = opt.get("--quickbooks");
        if (server == null || quickBooks == null) {
            System.err.println("usage: java stubs/WebConnectorStandIn.java --server URL --user U --password P --quickbooks URL");
            System.exit(2);
        }
        try {
            System.exit(run(opt.getOrDefault("--user", ""), opt.getOrDefault("--password", ""), quickBooks));
        }
        catch (Exception e) {
            System.out.println("error: " + e.getMessage());
            System.exit(1);
        }
    }

    static int run(String user, String password, String quickBooks) throws Exception {
        System.out.println("serverVersion: " + call("serverVersion").getTextContent());
        System.out.println("clientVersion: " + call("clientVersion", "strVersion", "2.3.0.1").getTextContent());
        NodeList auth = call("authenticate", "strUserName", user, "strPassword", password).getElementsByTagNameNS(NS, "string");
        String ticket = auth.item(0).getTextContent();
        String companyFile = auth.item(1).getTextContent();
        System.out.println("authenticate: ticket " + ticket + ", answer '" + companyFile + "'");
        if (companyFile.equals("nvu")) return 1;
        if (companyFile.equals("none") || companyFile.equals("busy")) return 0;
        String hcp = null;
        while (hcp == null && !companyFile.equals("DONE")) {
            try {
                hcp = post(quickBooks, "<?xml version=\"1.0\"?><?qbxml version=\"13.0\"?><QBXML><QBXMLMsgsRq onError=\"stopOnError\">"
                    + "<CompanyQueryRq/></QBXMLMsgsRq></QBXML>");
            }
            catch (IOException e) {
                System.out.println("QuickBooks: " + e.getMessage());
                companyFile = call("connectionError", "ticket", ticket, "hresult", "0x80040408", "message", e.getMessage()).getTextContent();
                System.out.println("connectionError: '" + companyFile + "'");
            }
        }
        int percent = hcp == null ? 100 : 0;
        while (percent < 100) {
            // Country and qbXML version are always US and 13.0 in this stub, while the Web
            // Connector sends those of the QuickBooks it reaches.
            String request = call("sendRequestXML", "ticket", ticket, "strHCPResponse", hcp, "strCompanyFileName", companyFile,
                "qbXMLCountry", "US", "qbXMLMajorVers", "13", "qbXMLMinorVers", "0").getTextContent();
            hcp = "";
            System.out.println("sendRequestXML: " + (request.isEmpty() ? "no request" : request.length() + " characters of qbXML"));
            if (request.isEmpty()) break;
            String response = "", hresult = "", message = "";
            try {
                response = post(quickBooks, request);
                System.out.println("QuickBooks: " + response.length() + " characters answered");
            }
            catch (IOException e) {
                hresult = "0x80040400";
                message = e.getMessage();
                System.out.println("QuickBooks: " + message);
            }
            percent = Integer.parseInt(call("receiveResponseXML", "ticket", ticket, "response", response, "hresult", hresult,
                "message", message).getTextContent().trim());
            System.out.println("receiveResponseXML: " + percent + "%");
            if (percent < 0) {
                System.out.println("getLastError: " + call("getLastError", "ticket", ticket).getTextContent());
                break;
            }
        }
        System.out.println("closeConnection: " + call("closeConnection", "ticket", ticket).getTextContent());
        return hcp == null ? 1 : 0;
    }

    /** Calls one SOAP operation with name/value pairs and gives its xxxResult element. */
    static Element call(String operation, String... params) throws Exception {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + operation + " xmlns=\"" + NS + "\">");
        for (int i = 0; i < params.length; i += 2)
            body.append('<').append(params[i]).append('>').append(escape(params[i + 1])).append("</").append(params[i]).append('>');
        body.append("</").append(operation).append("></soap:Body></soap:Envelope>");
        String answer = post(server, body.toString(), "\"" + NS + operation + "\"");
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        NodeList result = factory.newDocumentBuilder().parse(new ByteArrayInputStream(answer.getBytes(StandardCharsets.UTF_8)))
            .getElementsByTagNameNS(NS, operation + "Result");
        if (result.getLength() == 0) throw new IOException(operation + ": no " + operation + "Result in the answer");
        return (Element) result.item(0);
    }

    /** POSTs the body (with a SOAPAction header when one is given) and gives the answer. */
    static String post(String url, String body, String... soapAction) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        if (soapAction.length > 0) c.setRequestProperty("SOAPAction", soapAction[0]);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        int code = c.getResponseCode();
        if (code != 200) throw new IOException(c.getURL() + " answered HTTP " + code);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

/*
 * QuickBooksStandIn - a stand-in for QuickBooks and its qbXML connector, for running and
 * testing the library on a machine without QuickBooks.
 *
 * What it does: it is a small HTTP(S) server that takes qbXML requests and answers them in
 * qbXML, keeping every object in memory (nothing is written to disk). It knows no schema:
 * any object type is stored generically. Transaction types get TxnID, TxnNumber and line ids;
 * every other type is a list type with ListID, Name, FullName, IsActive and Sublevel. It
 * supports Add, Mod, Query (with the common filters, AccountType included, and iterators), ListDel,
 * TxnDel, TxnVoid, CompanyQuery, sessions (SignonTicketRq / SignoffRq) and message sets
 * (newMessageSetID / oldMessageSetID). An employee's Name is its FirstName and LastName, after a
 * Mod too; a price level gets PriceLevelType FixedPercentage or PerItem from the prices it is
 * given. In a Mod, the elements given of one tag replace all the stored elements of that tag, in
 * order. Item names are unique across all item types. Totals are computed in a simple, general way:
 * a line's (or a statement charge's) Amount is Quantity x Rate (or Cost) when none is given; a
 * sale's and a purchase's totals are the sum of the lines, a bill payment's Amount the sum of its
 * applied PaymentAmount, a deposit's DepositTotal its lines less the cash back.
 *
 * How to start it (JDK 17, no dependencies, single-file source launch):
 *   java stubs/QuickBooksStandIn.java [--port N] [--keystore FILE --storepass PW] [--company FILE]
 * The port may also come from env QB_STANDIN_PORT (default 8642; 0 picks a free port). It binds
 * 127.0.0.1 only. With --keystore (PKCS12 or JKS; key password = store password) it serves HTTPS.
 * --company FILE names an XML file holding one <CompanyRet> element for CompanyQueryRq; without
 * it the company record has only CompanyName (env QB_STANDIN_COMPANY or "Stand-in Company").
 * Once it accepts connections it prints one line to stdout and runs until killed:
 *   QuickBooksStandIn listening on http://127.0.0.1:PORT/      (https:// with a keystore)
 *
 * Protocol: any path and method. The request body is a qbXML document (UTF-8):
 *   <?xml version="1.0"?><?qbxml version="13.0"?>
 *   <QBXML>
 *     <SignonMsgsRq>...</SignonMsgsRq>                                (optional)
 *     <QBXMLMsgsRq onError="stopOnError" newMessageSetID="abc">      (attributes optional)
 *       <CustomerAddRq requestID="1"><CustomerAdd><Name>Bob</Name></CustomerAdd></CustomerAddRq>
 *     </QBXMLMsgsRq>
 *   </QBXML>
 * The answer (HTTP 200, text/xml; charset=utf-8) is
 *   <?xml version="1.0" ?><QBXML><SignonMsgsRs>...</SignonMsgsRs><QBXMLMsgsRs>
 *     <CustomerAddRs requestID="1" statusCode="0" statusSeverity="Info" statusMessage="Status OK">
 *       <CustomerRet>...</CustomerRet></CustomerAddRs></QBXMLMsgsRs></QBXML>
 * A body that is not well-formed XML gets HTTP 400. With onError="stopOnError" (the default)
 * requests after the first Error are not processed.
 * Sessions: SignonTicketRq without SessionTicket opens one (answer holds a new SessionTicket);
 * with a SessionTicket it uses that session (status 3 when unknown: the messages are then not
 * processed); SignoffRq with a SessionTicket ends it. A SignonTicketRq may also carry
 * ApplicationName, CompanyFile and ConnectionMode (0 don't care, 1 single user, 2 multi user, as
 * a Salesorder sends it); the stand-in ignores them.
 * Message sets: newMessageSetID="X" remembers the answer under X; reusing X answers
 * messageSetStatusCode="9001" with the stored answers. oldMessageSetID="X" answers
 * messageSetStatusCode="0" with the stored answers, or "1" when X is unknown.
 * Status codes used: 0 OK, 1 query found nothing, 3 bad session ticket, 500 query element not
 * found (Warn), 3030 unsupported request, 3100 name in use, 3120 object not found, 3180 required
 * field missing or journal not in balance, 3200 edit sequence out of date, 3250 bad iterator.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.helpers.DefaultHandler;

public class QuickBooksStandIn {

    static final Set<String> TXN_TYPES = Set.of("Invoice", "Estimate", "SalesOrder", "SalesReceipt",
            "CreditMemo", "StatementCharge", "Charge", "Bill", "BillPaymentCheck", "BillPaymentCreditCard",
            "Check", "VendorCredit", "PurchaseOrder", "ItemReceipt", "CreditCardCharge", "CreditCardCredit",
            "Deposit", "JournalEntry", "TimeTracking", "InventoryAdjustment", "ReceivePayment",
            "BuildAssembly", "VehicleMileage");
    static final Set<String> SALES = Set.of("Invoice", "SalesReceipt", "CreditMemo", "Estimate", "SalesOrder");
    static final Set<String> PURCHASES = Set.of("Bill", "Check", "CreditCardCharge", "CreditCardCredit",
            "VendorCredit", "ItemReceipt", "PurchaseOrder");
    static final Map<String, List<String>> REQUIRED = new HashMap<>();
    static final List<String> TOTALS = List.of("Subtotal", "SalesTaxTotal", "TotalAmount", "BalanceRemaining",
            "Amount", "AmountDue", "CreditAmount", "DepositTotal", "OpenAmount", "CreditRemaining", "UnusedPayment", "UnusedCredits");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    static final String OK = "Status OK";
    static final String NOTHING_FOUND = "A query request did not find a matching object in QuickBooks";

    static {
        for (String t : List.of("Invoice", "Estimate", "SalesOrder", "SalesReceipt", "CreditMemo",
                "Charge", "ReceivePayment")) REQUIRED.put(t, List.of("CustomerRef"));
        for (String t : List.of("Bill", "VendorCredit", "PurchaseOrder", "ItemReceipt")) REQUIRED.put(t, List.of("VendorRef"));
        for (String t : List.of("Check", "CreditCardCharge", "CreditCardCredit", "InventoryAdjustment"))
            REQUIRED.put(t, List.of("AccountRef"));
        REQUIRED.put("BillPaymentCheck", List.of("PayeeEntityRef"));
        REQUIRED.put("BillPaymentCreditCard", List.of("PayeeEntityRef"));
        REQUIRED.put("Deposit", List.of("DepositToAccountRef"));
        REQUIRED.put("TimeTracking", List.of("EntityRef", "Duration"));
    }

    // All state below is guarded by LOCK.
    static final Object LOCK = new Object();
    static final Map<String, Obj> objects = new LinkedHashMap<>();
    static final Set<String> sessions = new HashSet<>();
    static final Map<String, String> messageSets = new HashMap<>();
    static final Map<String, Deque<Elt>> iterators = new HashMap<>();
    static long idCounter = 0;
    static long txnCounter = 0;
    static long editCounter = System.currentTimeMillis() / 1000;
    static Elt company;

    /** A stored object: its type, id and current Ret element. */
    static final class Obj {
        final String type;
        final String id;
        final boolean txn;
        Elt ret;
        boolean fixedAmount;

        Obj(String type, String id, boolean txn, Elt ret, boolean fixedAmount) {
            this.type = type;
            this.id = id;
            this.txn = txn;
            this.ret = ret;
            this.fixedAmount = fixedAmount;
        }
    }

    /** A plain XML element: a tag, attributes, and either child elements or text. */
    static final class Elt {
        String tag;
        String text;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Elt> kids = new ArrayList<>();

        Elt(String tag) {
            this.tag = tag;
        }

        Elt(String tag, String text) {
            this.tag = tag;
            this.text = text;
        }

        Elt child(String t) {
            for (Elt k : kids) if (k.tag.equals(t)) return k;
            return null;
        }

        String get(String t) {
            Elt k = child(t);
            return k == null ? null : k.text;
        }

        List<String> all(String t) {
            List<String> out = new ArrayList<>();
            for (Elt k : kids) if (k.tag.equals(t) && k.text != null) out.add(k.text);
            return out;
        }

        Elt add(String t, String v) {
            kids.add(new Elt(t, v));
            return this;
        }

        /** Replaces the first child with the same tag, or appends. */
        void put(Elt e) {
            for (int i = 0; i < kids.size(); i++) {
                if (kids.get(i).tag.equals(e.tag)) {
                    kids.set(i, e);
                    return;
                }
            }
            kids.add(e);
        }

        Elt copy() {
            Elt c = new Elt(tag, text);
            c.attrs.putAll(attrs);
            for (Elt k : kids) c.kids.add(k.copy());
            return c;
        }

        void write(StringBuilder sb) {
            sb.append('<').append(tag);
            attrs.forEach((k, v) -> sb.append(' ').append(k).append("=\"").append(esc(v)).append('"'));
            sb.append('>');
            if (kids.isEmpty()) {
                if (text != null) sb.append(esc(text));
            } else {
                for (Elt k : kids) k.write(sb);
            }
            sb.append("</").append(tag).append('>');
        }

        String xml() {
            StringBuilder sb = new StringBuilder();
            write(sb);
            return sb.toString();
        }
    }

    /** One XxxRs answer and whether it is an error. */
    record Answer(String xml, boolean error) {
    }

    // ---------------------------------------------------------------- start and HTTP

    public static void main(String[] args) throws Exception {
        String port = System.getenv().getOrDefault("QB_STANDIN_PORT", "8642");
        String keystore = null;
        String storepass = "";
        String companyFile = null;
        for (int i = 0; i < args.length; i++) {
            String value = i + 1 < args.length ? args[i + 1] : null;
            switch (args[i]) {
                case "--port" -> port = value;
                case "--keystore" -> keystore = value;
                case "--storepass" -> storepass = value;
                case "--company" -> companyFile = value;
                default -> value = null;
            }
            if (value == null) {
                System.err.println("usage: java stubs/QuickBooksStandIn.java [--port N]"
                        + " [--keystore FILE --storepass PW] [--company FILE]");
                System.exit(2);
            }
            i++;
        }
        company = companyFile == null ? defaultCompany() : loadCompany(companyFile);
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.parseInt(port.trim()));
        HttpServer server;
        if (keystore != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, storepass)));
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", QuickBooksStandIn::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("QuickBooksStandIn listening on " + (keystore != null ? "https" : "http")
                + "://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.out.flush();
    }

    static SSLContext sslContext(String file, String pass) throws Exception {
        KeyStore store = null;
        Exception failure = null;
        for (String kind : List.of("PKCS12", "JKS")) {
            try (InputStream in = Files.newInputStream(Path.of(file))) {
                KeyStore k = KeyStore.getInstance(kind);
                k.load(in, pass.toCharArray());
                store = k;
                break;
            } catch (Exception e) {
                if (failure == null) failure = e;
            }
        }
        if (store == null) throw failure;
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static Elt defaultCompany() {
        return new Elt("CompanyRet").add("CompanyName",
                System.getenv().getOrDefault("QB_STANDIN_COMPANY", "Stand-in Company"));
    }

    static Elt loadCompany(String file) throws Exception {
        Elt found = deepFind(parse(Files.readAllBytes(Path.of(file))), "CompanyRet");
        if (found == null) throw new IllegalArgumentException(file + " holds no <CompanyRet> element");
        return found;
    }

    static Elt deepFind(Elt e, String tag) {
        if (e.tag.equals(tag)) return e;
        for (Elt k : e.kids) {
            Elt found = deepFind(k, tag);
            if (found != null) return found;
        }
        return null;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            Elt root;
            try {
                root = parse(ex.getRequestBody().readAllBytes());
            } catch (Exception e) {
                send(ex, 400, "text/plain; charset=utf-8", "The request body is not well-formed XML: " + e.getMessage() + "\n");
                return;
            }
            String answer;
            synchronized (LOCK) {
                answer = process(root);
            }
            send(ex, 200, "text/xml; charset=utf-8", answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "Stand-in failure: " + e + "\n");
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Elt parse(byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new DefaultHandler());
        return toElt(builder.parse(new ByteArrayInputStream(body)).getDocumentElement());
    }

    static Elt toElt(Element e) {
        Elt out = new Elt(e.getTagName());
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) out.attrs.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element child) out.kids.add(toElt(child));
        }
        if (out.kids.isEmpty()) out.text = e.getTextContent().trim();
        return out;
    }

    // ---------------------------------------------------------------- envelope, sessions, message sets

    static String process(Elt root) {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" ?>\n<QBXML>\n");
        boolean go = true;
        Elt signon = root.child("SignonMsgsRq");
        if (signon != null) {
            out.append("<SignonMsgsRs>\n");
            for (Elt rq : signon.kids) {
                String ticket = rq.get("SessionTicket");
                Answer a;
                if (rq.tag.equals("SignonTicketRq")) {
                    if (ticket == null || ticket.isEmpty()) {
                        ticket = UUID.randomUUID().toString();
                        sessions.add(ticket);
                    }
                    if (sessions.contains(ticket)) {
                        a = ok(rq, "<ServerDateTime>" + now() + "</ServerDateTime><SessionTicket>" + esc(ticket) + "</SessionTicket>");
                    } else {
                        a = rs(rq, 3, "Error", "The session ticket is not valid.", "");
                        go = false;
                    }
                } else if (rq.tag.equals("SignoffRq")) {
                    a = sessions.remove(ticket) ? ok(rq, "") : rs(rq, 3, "Error", "The session ticket is not valid.", "");
                } else {
                    a = unsupported(rq);
                }
                out.append(a.xml()).append('\n');
            }
            out.append("</SignonMsgsRs>\n");
        }
        Elt msgs = root.child("QBXMLMsgsRq");
        if (go && msgs != null) out.append(messages(msgs));
        return out.append("</QBXML>\n").toString();
    }

    static String messages(Elt msgs) {
        String newId = msgs.attrs.get("newMessageSetID");
        String oldId = msgs.attrs.get("oldMessageSetID");
        if (oldId != null && !oldId.isEmpty()) {
            String stored = messageSets.get(oldId);
            return "<QBXMLMsgsRs messageSetID=\"" + esc(oldId) + "\" messageSetStatusCode=\""
                    + (stored == null ? "1\">\n" : "0\">\n" + stored) + "</QBXMLMsgsRs>\n";
        }
        boolean remember = newId != null && !newId.isEmpty();
        if (remember && messageSets.containsKey(newId)) {
            return "<QBXMLMsgsRs messageSetID=\"" + esc(newId) + "\" messageSetStatusCode=\"9001\">\n"
                    + messageSets.get(newId) + "</QBXMLMsgsRs>\n";
        }
        boolean stop = !"continueOnError".equals(msgs.attrs.get("onError"));
        StringBuilder sb = new StringBuilder();
        for (Elt rq : msgs.kids) {
            Answer a = request(rq);
            sb.append(a.xml()).append('\n');
            if (a.error() && stop) break;
        }
        if (remember) messageSets.put(newId, sb.toString());
        return "<QBXMLMsgsRs>\n" + sb + "</QBXMLMsgsRs>\n";
    }

    static Answer request(Elt rq) {
        if (!rq.tag.endsWith("Rq")) return unsupported(rq);
        String name = rq.tag.substring(0, rq.tag.length() - 2);
        switch (name) {
            case "ListDel":
                return delete(rq, true);
            case "TxnDel":
                return delete(rq, false);
            case "TxnVoid":
                return voidTxn(rq);
            case "CompanyQuery":
                return ok(rq, company.xml());
            default:
                break;
        }
        if (name.length() > 3 && name.endsWith("Add")) return add(rq, name.substring(0, name.length() - 3));
        if (name.length() > 3 && name.endsWith("Mod")) return mod(rq, name.substring(0, name.length() - 3));
        if (name.length() > 5 && name.endsWith("Query")) return query(rq, name.substring(0, name.length() - 5));
        return unsupported(rq);
    }

    // ---------------------------------------------------------------- answers

    static Answer rs(Elt rq, int code, String severity, String message, String body) {
        return rs(rq, code, severity, message, "", body);
    }

    static Answer rs(Elt rq, int code, String severity, String message, String extraAttrs, String body) {
        String name = (rq.tag.endsWith("Rq") ? rq.tag.substring(0, rq.tag.length() - 2) : rq.tag) + "Rs";
        StringBuilder sb = new StringBuilder("<").append(name);
        String requestId = rq.attrs.get("requestID");
        if (requestId != null) sb.append(" requestID=\"").append(esc(requestId)).append('"');
        sb.append(" statusCode=\"").append(code).append("\" statusSeverity=\"").append(severity)
                .append("\" statusMessage=\"").append(esc(message)).append('"').append(extraAttrs);
        if (body.isEmpty()) sb.append("/>");
        else sb.append('>').append(body).append("</").append(name).append('>');
        return new Answer(sb.toString(), severity.equals("Error"));
    }

    static Answer ok(Elt rq, String body) {
        return rs(rq, 0, "Info", OK, body);
    }

    static Answer unsupported(Elt rq) {
        String name = rq.tag.endsWith("Rq") ? rq.tag.substring(0, rq.tag.length() - 2) : rq.tag;
        return rs(rq, 3030, "Error", "The request " + name + " is not supported by this stand-in.", "");
    }

    static Answer missing(Elt rq, String type, String field) {
        return rs(rq, 3180, "Error", "There was an error when saving a " + type + ". The required field "
                + field + " is missing.", "");
    }

    static Answer notFound(Elt rq, String id) {
        return rs(rq, 3120, "Error", "Object \"" + (id == null ? "" : id) + "\" specified in the request cannot be found.", "");
    }

    static Answer notBalanced(Elt rq) {
        return rs(rq, 3180, "Error", "There was an error when saving a JournalEntry. Transaction not in balance.", "");
    }

    static Answer nameInUse(Elt rq, String name) {
        return rs(rq, 3100, "Error", "The name \"" + name + "\" of the list element is already in use.", "");
    }

    // ---------------------------------------------------------------- add and mod

    static Answer add(Elt rq, String type) {
        Elt in = rq.child(type + "Add");
        if (in == null) return missing(rq, type, type + "Add");
        boolean txn = TXN_TYPES.contains(type);
        String field = requiredMissing(type, txn, in);
        if (field != null) return missing(rq, type, field);
        if (type.equals("JournalEntry") && !balanced(in)) return notBalanced(rq);
        String id = newId();
        String time = now();
        Elt ret = new Elt(type + "Ret").add(txn ? "TxnID" : "ListID", id).add("TimeCreated", time)
                .add("TimeModified", time).add("EditSequence", editSequence());
        if (txn) {
            ret.add("TxnNumber", String.valueOf(++txnCounter));
        } else {
            String name = nameOf(type, in);
            String active = in.get("IsActive");
            ret.add("Name", name).add("FullName", name).add("IsActive", active == null ? "true" : active).add("Sublevel", "0");
            if (in.child("PriceLevelFixedPercentage") != null) ret.add("PriceLevelType", "FixedPercentage");
            if (in.child("PriceLevelPerItem") != null) ret.add("PriceLevelType", "PerItem");
        }
        for (Elt k : in.kids) {
            if (txn || !(k.tag.equals("Name") || k.tag.equals("IsActive"))) ret.kids.add(convert(k, type));
        }
        if (!txn) {
            String taken = placeName(type, ret, null);
            if (taken != null) return nameInUse(rq, taken);
            String open = money(num(in.get("OpenBalance")));
            // This stub sets a customer's or vendor's Balance only once, from OpenBalance at add,
            // and no transaction changes it afterwards, unlike QuickBooks, which keeps these
            // balances current with open invoices and bills.
            if (type.equals("Customer") || type.equals("Vendor")) ret.add("Balance", open).add("TotalBalance", open);
            if (type.equals("Account")) ret.add("Balance", open);
        }
        Obj o = new Obj(type, id, txn, ret, in.child("Amount") != null || in.child("TotalAmount") != null);
        if (txn) totals(o);
        objects.put(id, o);
        return ok(rq, ret.xml());
    }

    static String requiredMissing(String type, boolean txn, Elt in) {
        if (!txn) {
            if (!nameOf(type, in).isEmpty()) return null;
            return type.equals("SalesRep") ? "Initial" : "Name";
        }
        for (String f : REQUIRED.getOrDefault(type, List.of())) if (in.child(f) == null) return f;
        return null;
    }

    /** A list object's name: its Name, a sales rep's Initial, or an employee's first and last name. */
    static String nameOf(String type, Elt in) {
        if (type.equals("SalesRep")) return blank(in.get("Initial")) ? "" : in.get("Initial");
        if (!blank(in.get("Name"))) return in.get("Name");
        return type.equals("Employee") ? personName(in) : "";
    }

    static String personName(Elt in) {
        String first = in.get("FirstName");
        String last = in.get("LastName");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    static boolean balanced(Elt e) {
        BigDecimal debit = BigDecimal.ZERO;
        BigDecimal credit = BigDecimal.ZERO;
        for (Elt k : e.kids) {
            if (k.tag.equals("JournalDebitLine")) debit = debit.add(num(k.get("Amount")));
            if (k.tag.equals("JournalCreditLine")) credit = credit.add(num(k.get("Amount")));
        }
        return debit.compareTo(credit) == 0;
    }

    /** Sets FullName and Sublevel of a list Ret; answers the full name when that type (items: all items) already uses it. */
    static String placeName(String type, Elt ret, String selfId) {
        String full = ret.get("Name");
        Elt parent = ret.child("ParentRef");
        if (parent != null && parent.get("FullName") != null) full = parent.get("FullName") + ":" + full;
        for (Obj o : objects.values()) {
            boolean same = o.type.equals(type) || o.type.startsWith("Item") && type.startsWith("Item");
            if (same && !o.id.equals(selfId) && full.equalsIgnoreCase(o.ret.get("FullName"))) return full;
        }
        ret.child("FullName").text = full;
        ret.child("Sublevel").text = String.valueOf(full.length() - full.replace(":", "").length());
        return null;
    }

    /** Copies a request child into a Ret: XxxAdd aggregates become XxxRet lines, refs are filled in. */
    static Elt convert(Elt k, String type) {
        if (k.kids.isEmpty()) return k.copy();
        if (k.tag.endsWith("Ref")) return resolve(k, type);
        boolean renamed = k.tag.endsWith("Add");
        boolean line = renamed || k.tag.equals("JournalDebitLine") || k.tag.equals("JournalCreditLine");
        Elt out = new Elt(renamed ? k.tag.substring(0, k.tag.length() - 3) + "Ret" : k.tag);
        if (line) out.add("TxnLineID", newId());
        for (Elt c : k.kids) if (!(line && c.tag.equals("TxnLineID"))) out.kids.add(convert(c, type));
        return out;
    }

    static Elt resolve(Elt ref, String type) {
        String id = ref.get("ListID");
        String full = ref.get("FullName");
        Obj found = null;
        if (id != null) {
            Obj o = objects.get(id);
            if (o != null && !o.txn) found = o;
        } else if (full != null) {
            String base = ref.tag.equals("ParentRef") ? type : ref.tag.substring(0, ref.tag.length() - 3);
            for (Obj o : objects.values()) {
                if (o.txn || !full.equalsIgnoreCase(o.ret.get("FullName"))) continue;
                if (base.endsWith(o.type) || base.startsWith("Item") && o.type.startsWith("Item")) {
                    found = o;
                    break;
                }
                if (found == null && !ref.tag.equals("ParentRef")) found = o;
            }
        }
        // A ref that names no stored list object is kept as given in this stub, unlike QuickBooks,
        // which rejects the request with an invalid-reference error.
        if (found == null) return ref.copy();
        return new Elt(ref.tag).add("ListID", found.id).add("FullName", found.ret.get("FullName"));
    }

    static Answer mod(Elt rq, String type) {
        Elt in = rq.child(type + "Mod");
        if (in == null) return missing(rq, type, type + "Mod");
        boolean txn = TXN_TYPES.contains(type);
        String id = in.get(txn ? "TxnID" : "ListID");
        Obj o = id == null ? null : objects.get(id);
        if (o == null || !o.type.equals(type)) return notFound(rq, id);
        String sequence = in.get("EditSequence");
        if (!o.ret.get("EditSequence").equals(sequence)) {
            return rs(rq, 3200, "Error", "The provided edit sequence \"" + (sequence == null ? "" : sequence) + "\" is out-of-date.", "");
        }
        Elt ret = o.ret.copy();
        Map<String, List<Elt>> lineMods = new LinkedHashMap<>();
        Map<String, List<Elt>> sets = new LinkedHashMap<>();
        for (Elt k : in.kids) {
            if (k.tag.equals("ListID") || k.tag.equals("TxnID") || k.tag.equals("EditSequence")) continue;
            if (k.tag.endsWith("LineMod") || k.tag.endsWith("LineGroupMod")) {
                lineMods.computeIfAbsent(k.tag.substring(0, k.tag.length() - 3), x -> new ArrayList<>()).add(k);
            } else if (k.tag.equals("DataExt")) {
                ret.kids.removeIf(d -> d.tag.startsWith("DataExt") && java.util.Objects.equals(k.get("DataExtName"), d.get("DataExtName")));
                putBeforeLines(ret, convert(k, type));
            } else if (k.tag.endsWith("Mod") && !k.kids.isEmpty() && !k.tag.equals("AppliedToTxnMod")
                    && in.kids.stream().filter(c -> c.tag.equals(k.tag)).count() == 1) {
                mergeMod(ret, k, type);
            } else {
                sets.computeIfAbsent(k.tag, x -> new ArrayList<>()).add(k);
            }
        }
        // Every other element given replaces all the stored elements of its tag (XxxMod: XxxRet).
        sets.forEach((tag, given) -> replaceAll(ret, tag, given, type));
        lineMods.forEach((kind, mods) -> modLines(ret, kind, mods, type));
        if (type.equals("SalesRep") && ret.child("Initial") != null) ret.child("Name").text = ret.get("Initial");
        if (type.equals("Employee")) ret.child("Name").text = personName(ret);
        if (type.equals("JournalEntry") && !balanced(ret)) return notBalanced(rq);
        if (!txn) {
            if (blank(ret.get("Name"))) return missing(rq, type, "Name");
            String taken = placeName(type, ret, id);
            if (taken != null) return nameInUse(rq, taken);
        }
        ret.child("TimeModified").text = now();
        ret.child("EditSequence").text = editSequence();
        o.ret = ret;
        o.fixedAmount |= in.child("Amount") != null || in.child("TotalAmount") != null;
        if (txn) totals(o);
        return ok(rq, ret.xml());
    }

    /** Replaces the lines of one kind (e.g. InvoiceLine) with exactly the lines given in the Mod. */
    static void modLines(Elt ret, String kind, List<Elt> mods, String type) {
        boolean journal = kind.equals("JournalLine");
        Map<String, Elt> old = new HashMap<>();
        int pos = -1;
        for (int i = 0; i < ret.kids.size(); i++) {
            Elt k = ret.kids.get(i);
            boolean match = journal ? k.tag.equals("JournalDebitLine") || k.tag.equals("JournalCreditLine")
                    : k.tag.equals(kind + "Ret");
            if (match) {
                old.put(k.get("TxnLineID"), k);
                ret.kids.remove(i--);
                if (pos < 0) pos = i + 1;
            }
        }
        if (pos < 0) pos = ret.kids.size();
        List<Elt> lines = new ArrayList<>();
        for (Elt m : mods) {
            Elt base = old.get(m.get("TxnLineID"));
            Elt line;
            if (base == null) {
                line = new Elt(kind + "Ret").add("TxnLineID", newId());
                if (journal) line.tag = "JournalDebitLine";
            } else {
                line = base.copy();
                if (m.child("Amount") == null && (m.child("Quantity") != null || m.child("Rate") != null)) {
                    line.kids.removeIf(k -> k.tag.equals("Amount"));
                }
            }
            if (journal && m.get("JournalLineType") != null) line.tag = "Journal" + m.get("JournalLineType") + "Line";
            for (Elt c : m.kids) {
                if (!c.tag.equals("TxnLineID") && !(journal && c.tag.equals("JournalLineType"))) line.put(convert(c, type));
            }
            lines.add(line);
        }
        ret.kids.addAll(pos, lines);
    }

    static boolean isLine(String tag) {
        return tag.endsWith("LineRet") || tag.endsWith("LineGroupRet") || tag.equals("JournalDebitLine")
                || tag.equals("JournalCreditLine") || tag.equals("AppliedToTxnRet");
    }

    /** Changes the stored aggregate that a single XxxMod names (Xxx or XxxRet) by the values given. */
    static void mergeMod(Elt ret, Elt mod, String type) {
        String base = mod.tag.substring(0, mod.tag.length() - 3);
        Elt stored = ret.child(base + "Ret") != null ? ret.child(base + "Ret") : ret.child(base);
        if (stored == null) {
            stored = new Elt(base);
            putBeforeLines(ret, stored);
        }
        Map<String, List<Elt>> sets = new LinkedHashMap<>();
        for (Elt k : mod.kids) {
            if (k.tag.endsWith("Mod") && !k.kids.isEmpty()) mergeMod(stored, k, type);
            else sets.computeIfAbsent(k.tag, x -> new ArrayList<>()).add(k);
        }
        for (Map.Entry<String, List<Elt>> e : sets.entrySet()) replaceAll(stored, e.getKey(), e.getValue(), type);
    }

    /** Replaces all the stored elements of a tag (XxxMod: XxxRet) by those given, in order, where the first stood. */
    static void replaceAll(Elt ret, String tag, List<Elt> given, String type) {
        String stored = tag.endsWith("Mod") ? tag.substring(0, tag.length() - 3) + "Ret" : tag;
        int at = ret.kids.stream().filter(d -> d.tag.equals(stored) || isLine(d.tag)).findFirst()
                .map(ret.kids::indexOf).orElse(ret.kids.size());
        ret.kids.removeIf(d -> d.tag.equals(stored));
        for (Elt k : given) {
            Elt e = convert(k, type);
            e.tag = stored;
            ret.kids.add(at++, e);
        }
    }

    static void putBeforeLines(Elt ret, Elt e) {
        if (ret.child(e.tag) != null) {
            ret.put(e);
            return;
        }
        int pos = 0;
        while (pos < ret.kids.size() && !isLine(ret.kids.get(pos).tag)) pos++;
        ret.kids.add(pos, e);
    }

    static void totals(Obj o) {
        BigDecimal sum = BigDecimal.ZERO;
        boolean any = false;
        if (o.type.equals("Charge")) amountOf(o.ret);
        for (Elt line : o.ret.kids) {
            boolean applied = line.tag.equals("AppliedToTxnRet");
            if (!line.tag.endsWith("LineRet") && !applied) continue;
            String amount = applied ? line.get("PaymentAmount") : amountOf(line);
            if (amount != null) {
                sum = sum.add(num(amount));
                any = true;
            }
        }
        if (!any) return;
        String total = money(sum);
        if (SALES.contains(o.type)) {
            putBeforeLines(o.ret, new Elt("Subtotal", total));
            // This stub always sets SalesTaxTotal to 0.00, so TotalAmount equals the subtotal,
            // unlike QuickBooks, which computes sales tax from the transaction's tax item and its
            // taxable lines.
            putBeforeLines(o.ret, new Elt("SalesTaxTotal", "0.00"));
            putBeforeLines(o.ret, new Elt("TotalAmount", total));
            if (o.type.equals("Invoice")) {
                // This stub resets an invoice's BalanceRemaining to its total and IsPaid to false
                // on every add or mod, and no ReceivePayment lowers them, unlike QuickBooks, where
                // applied payments reduce the balance and can mark the invoice paid.
                putBeforeLines(o.ret, new Elt("BalanceRemaining", total));
                putBeforeLines(o.ret, new Elt("IsPaid", "false"));
            }
        } else if (PURCHASES.contains(o.type) && !o.fixedAmount || o.type.startsWith("BillPayment")) {
            putBeforeLines(o.ret, new Elt(totalTag(o.type), total));
        } else if (o.type.equals("Deposit")) {
            Elt cashBack = o.ret.child("CashBackInfoRet");
            BigDecimal net = sum.subtract(num(cashBack == null ? null : cashBack.get("Amount")));
            putBeforeLines(o.ret, new Elt("DepositTotal", money(net)));
        }
    }

    /** The Amount of a line (or a charge): as given, else Quantity times Rate (or Cost), which is then stored. */
    static String amountOf(Elt line) {
        String amount = line.get("Amount");
        String rate = line.get("Rate") != null ? line.get("Rate") : line.get("Cost");
        if (amount == null && line.get("Quantity") != null && rate != null) {
            amount = money(num(line.get("Quantity")).multiply(num(rate)));
            line.put(new Elt("Amount", amount));
        }
        return amount;
    }

    /** The element that holds a purchase's total in its Ret. */
    static String totalTag(String type) {
        switch (type) {
            case "Bill": return "AmountDue";
            case "VendorCredit": return "CreditAmount";
            case "PurchaseOrder": case "ItemReceipt": return "TotalAmount";
            default: return "Amount";
        }
    }

    // ---------------------------------------------------------------- delete and void

    static Answer delete(Elt rq, boolean list) {
        String kind = list ? "List" : "Txn";
        String type = rq.get(kind + "DelType");
        String id = rq.get(list ? "ListID" : "TxnID");
        Obj o = id == null ? null : objects.get(id);
        if (o == null || o.txn == list || !o.type.equals(type)) return notFound(rq, id);
        // This stub removes the object even when other stored objects still refer to it, unlike
        // QuickBooks, which refuses to delete a list element that is in use.
        objects.remove(id);
        Elt body = new Elt("x").add(kind + "DelType", type).add(list ? "ListID" : "TxnID", id).add("TimeDeleted", now());
        String label = list ? "FullName" : "RefNumber";
        if (o.ret.get(label) != null) body.add(label, o.ret.get(label));
        return ok(rq, inner(body));
    }

    static Answer voidTxn(Elt rq) {
        String type = rq.get("TxnVoidType");
        String id = rq.get("TxnID");
        Obj o = id == null ? null : objects.get(id);
        if (o == null || !o.txn || !o.type.equals(type)) return notFound(rq, id);
        Elt ret = o.ret;
        for (Elt k : ret.kids) {
            if (isLine(k.tag) && k.child("Amount") != null) k.child("Amount").text = "0.00";
            if (TOTALS.contains(k.tag)) k.text = "0.00";
        }
        String memo = ret.get("Memo");
        putBeforeLines(ret, new Elt("Memo", "VOID: " + (memo == null ? "" : memo)));
        String time = now();
        ret.child("TimeModified").text = time;
        ret.child("EditSequence").text = editSequence();
        return ok(rq, inner(new Elt("x").add("TxnVoidType", type).add("TxnID", id).add("TimeVoided", time)));
    }

    // ---------------------------------------------------------------- query

    static Answer query(Elt rq, String type) {
        String iterator = rq.attrs.get("iterator");
        Elt maxReturned = find(rq, "MaxReturned");
        Integer max = maxReturned == null ? null : num(maxReturned.text).intValue();
        if ("Continue".equals(iterator)) {
            String iteratorId = rq.attrs.get("iteratorID");
            Deque<Elt> rest = iteratorId == null ? null : iterators.get(iteratorId);
            if (rest == null) return rs(rq, 3250, "Error", "The iterator \"" + iteratorId + "\" is not valid.", "");
            return page(rq, rest, max, iteratorId);
        }
        List<Obj> pool = new ArrayList<>();
        for (Obj o : objects.values()) {
            if (o.type.equals(type) || type.equals("Item") && o.type.startsWith("Item")) pool.add(o);
        }
        List<String> ids = rq.all("ListID");
        ids.addAll(rq.all("TxnID"));
        List<String> names = rq.all("FullName");
        List<String> refs = rq.all("RefNumber");
        List<Obj> found = new ArrayList<>();
        String missing = null;
        if (!ids.isEmpty() || !names.isEmpty() || !refs.isEmpty()) {
            for (Obj o : pool) {
                if (ids.contains(o.id) || refs.contains(o.ret.get("RefNumber")) || containsIgnoreCase(names, o.ret.get("FullName"))) found.add(o);
            }
            for (String id : ids) if (missing == null && found.stream().noneMatch(o -> o.id.equals(id))) missing = id;
            for (String n : names) if (missing == null && found.stream().noneMatch(o -> n.equalsIgnoreCase(o.ret.get("FullName")))) missing = n;
            for (String r : refs) if (missing == null && found.stream().noneMatch(o -> r.equals(o.ret.get("RefNumber")))) missing = r;
        } else {
            for (Obj o : pool) if (matches(rq, o)) found.add(o);
        }
        boolean withLines = "true".equalsIgnoreCase(rq.get("IncludeLineItems"));
        Deque<Elt> rets = new ArrayDeque<>();
        for (Obj o : found) {
            Elt ret = o.ret.copy();
            if (!withLines) ret.kids.removeIf(k -> isLine(k.tag));
            rets.add(ret);
        }
        if ("Start".equals(iterator)) {
            String iteratorId = "{" + UUID.randomUUID() + "}";
            iterators.put(iteratorId, rets);
            return page(rq, rets, max, iteratorId);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; !rets.isEmpty() && (max == null || i < max); i++) rets.poll().write(body);
        if (missing != null) {
            return rs(rq, 500, "Warn", "The query request has not been fully completed. There was a required element (\""
                    + missing + "\") that could not be found in QuickBooks.", body.toString());
        }
        if (body.length() == 0) return rs(rq, 1, "Info", NOTHING_FOUND, "");
        return ok(rq, body.toString());
    }

    static Answer page(Elt rq, Deque<Elt> rest, Integer max, String iteratorId) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; !rest.isEmpty() && (max == null || i < max); i++) rest.poll().write(body);
        if (rest.isEmpty()) iterators.remove(iteratorId);
        String attrs = " iteratorRemainingCount=\"" + rest.size() + "\" iteratorID=\"" + esc(iteratorId) + "\"";
        if (body.length() == 0) return rs(rq, 1, "Info", NOTHING_FOUND, attrs, "");
        return rs(rq, 0, "Info", OK, attrs, body.toString());
    }

    /** Finds a filter element among the direct children of a query or one level down. */
    static Elt find(Elt q, String tag) {
        Elt e = q.child(tag);
        for (int i = 0; e == null && i < q.kids.size(); i++) e = q.kids.get(i).child(tag);
        return e;
    }

    static boolean matches(Elt q, Obj o) {
        Elt r = o.ret;
        Elt f = find(q, "ActiveStatus");
        if (!o.txn) {
            String status = f == null || f.text == null ? "ActiveOnly" : f.text;
            boolean active = !"false".equalsIgnoreCase(r.get("IsActive"));
            if (status.equals("ActiveOnly") && !active || status.equals("InactiveOnly") && active) return false;
        }
        f = find(q, "NameFilter");
        if (f != null && !like(r.get("FullName"), f.get("MatchCriterion"), f.get("Name"))) return false;
        f = find(q, "NameRangeFilter");
        if (f != null && !between(r.get("FullName"), f.get("FromName"), f.get("ToName"))) return false;
        f = find(q, "RefNumberFilter");
        if (f != null && !like(r.get("RefNumber"), f.get("MatchCriterion"), f.get("RefNumber"))) return false;
        f = find(q, "RefNumberRangeFilter");
        if (f != null && !between(r.get("RefNumber"), f.get("FromRefNumber"), f.get("ToRefNumber"))) return false;
        f = find(q, "TxnDateRangeFilter");
        String date = r.get("TxnDate") != null ? r.get("TxnDate") : datePart(r.get("TimeCreated"));
        if (f != null && !between(date, datePart(f.get("FromTxnDate")), datePart(f.get("ToTxnDate")))) return false;
        f = find(q, "ModifiedDateRangeFilter");
        Elt from = f != null ? f.child("FromModifiedDate") : find(q, "FromModifiedDate");
        Elt to = f != null ? f.child("ToModifiedDate") : find(q, "ToModifiedDate");
        if ((from != null || to != null) && !between(datePart(r.get("TimeModified")),
                from == null ? null : datePart(from.text), to == null ? null : datePart(to.text))) return false;
        f = find(q, "EntityFilter");
        if (f != null && !refMatch(r, f, "CustomerRef", "VendorRef", "PayeeEntityRef", "EntityRef")) return false;
        f = find(q, "AccountFilter");
        if (f != null && !refMatch(r, f, "AccountRef", "ARAccountRef", "APAccountRef", "DepositToAccountRef")) return false;
        f = find(q, "AccountType");
        if (f != null && f.text != null && !f.text.equalsIgnoreCase(r.get("AccountType"))) return false;
        f = find(q, "PaidStatus");
        if (f != null && f.text != null) {
            boolean paid = "true".equalsIgnoreCase(r.get("IsPaid"));
            if (f.text.equals("PaidOnly") && !paid || f.text.equals("NotPaidOnly") && paid) return false;
        }
        f = find(q, "TotalBalanceFilter");
        if (f != null) {
            String balance = r.get("TotalBalance") != null ? r.get("TotalBalance") : r.get("Balance");
            if (balance == null) return false;
            int c = num(balance).compareTo(num(f.get("Amount")));
            String op = String.valueOf(f.get("Operator"));
            boolean ok = switch (op) {
                case "LessThan" -> c < 0;
                case "LessThanEqual" -> c <= 0;
                case "Equal" -> c == 0;
                case "GreaterThan" -> c > 0;
                case "GreaterThanEqual" -> c >= 0;
                default -> true;
            };
            if (!ok) return false;
        }
        return true;
    }

    static boolean like(String value, String criterion, String pattern) {
        if (pattern == null) return true;
        if (value == null) return false;
        String v = value.toLowerCase();
        String p = pattern.toLowerCase();
        if ("Contains".equals(criterion)) return v.contains(p);
        if ("EndsWith".equals(criterion)) return v.endsWith(p);
        return v.startsWith(p);
    }

    static boolean between(String value, String from, String to) {
        if (from == null && to == null) return true;
        if (value == null) return false;
        return (from == null || compare(value, from) >= 0) && (to == null || compare(value, to) <= 0);
    }

    /** Compares numerically when both are numbers, else case-insensitively. */
    static int compare(String a, String b) {
        try {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    static boolean refMatch(Elt ret, Elt filter, String... tags) {
        List<String> ids = filter.all("ListID");
        List<String> names = filter.all("FullName");
        for (String tag : tags) {
            Elt ref = ret.child(tag);
            if (ref != null && (ids.contains(ref.get("ListID")) || containsIgnoreCase(names, ref.get("FullName")))) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- small helpers

    static String newId() {
        return String.format("%X-%d", 0x80000000L + ++idCounter, System.currentTimeMillis() / 1000);
    }

    static String editSequence() {
        return String.valueOf(++editCounter);
    }

    static String now() {
        return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(TIME);
    }

    static String datePart(String s) {
        return s == null || s.length() < 10 ? s : s.substring(0, 10);
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static boolean containsIgnoreCase(List<String> list, String value) {
        if (value == null) return false;
        for (String s : list) if (s.equalsIgnoreCase(value)) return true;
        return false;
    }

    static BigDecimal num(String s) {
        if (s == null) return BigDecimal.ZERO;
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The children of an element written one after the other. */
    static String inner(Elt e) {
        StringBuilder sb = new StringBuilder();
        for (Elt k : e.kids) k.write(sb);
        return sb.toString();
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&' -> sb.append("&amp;");
                case '<' -> sb.append("&lt;");
                case '>' -> sb.append("&gt;");
                case '"' -> sb.append("&quot;");
                case '\'' -> sb.append("&apos;");
                default -> sb.append(c);
            }
        }
        return sb.toString();
    }
}

package MelreRen;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses an XML document and walks it by paths. A path starts at the document: "/" and "/[1]" are
 * the root element, "/QBXML/QBXMLMsgsRs" names elements from the root down, "[n]" is the n-th
 * child element and "Name[n]" the n-th child of that name. A path without the leading "/" starts
 * at the current element. The element a path reaches becomes the current one.
 */
class XmlParser {

	private boolean ignoreNamespaces = false;
	private Document document = null;
	private XmlNode current = null;
	/**
	 * xpath is "" with nothing parsed and "/" after a parse. Otherwise it holds the last path
	 * selected, exactly as given.
	 */
	private String xpath = "";

	XmlParser() {
	}

	XmlParser(Object owner, Object lock) {
	}

	void setIgnoreNamespaces(boolean value) {
		ignoreNamespaces = value;
	}

	/**
	 * The parser always keeps the whole document, so this only exists for the callers that ask.
	 */
	void setBuildDom(boolean value) {
	}

	void clear() {
		document = null;
		current = null;
		xpath = "";
	}

	void parse(String xml) throws QbwcException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness gives getLocalName and getElementsByTagNameNS their local names.
			// Without it, ignoring namespaces has nothing to go on.
			factory.setNamespaceAware(true);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(null);
			document = builder.parse(new InputSource(new StringReader(xml)));
			// Nodes copy ignoreNamespaces when made. A relative path therefore keeps the flag its
			// current node had, and the tests parse again after changing it.
			current = new XmlNode(document.getDocumentElement(), ignoreNamespaces);
			xpath = "/";
		}
		catch (Exception e) {
			// After a failure no document is kept: find returns null and currentNode throws 903.
			clear();
			throw new QbwcFatalException(901, "Error in XML Parser: " + QbwcException.describe(e), xml);
		}
	}

	/**
	 * The element the path reaches, or null.
	 */
	XmlNode find(String path) {
		if (document == null || path == null) return null;
		// A leading "/" starts above the root, so the first step is matched against the root
		// element alone.
		XmlNode node = path.startsWith("/") ? null : current;
		// Empty steps are skipped, so "/QBXML/QBXMLMsgsRs/" reaches the same element as the path
		// without the last slash.
		String[] steps = path.split("/");
		for (String step : steps) {
			if (step.length() == 0) continue;
			String name = step;
			// Indexes count from 1; 0 or a negative index never matches.
			int index = 1;
			int open = step.indexOf('[');
			// A step with "[" but no closing "]" is taken whole as a name.
			if (open >= 0 && step.endsWith("]")) {
				name = step.substring(0, open);
				try {
					index = Integer.parseInt(step.substring(open + 1, step.length() - 1).trim());
				}
				catch (NumberFormatException e) {
					// A non-numeric index leaves the whole path unmatched.
					return null;
				}
			}
			Vector candidates;
			if (node == null) {
				candidates = new Vector();
				candidates.add(new XmlNode(document.getDocumentElement(), ignoreNamespaces));
			}
			else candidates = node.getChildren();
			XmlNode found = null;
			int seen = 0;
			for (Object o : candidates) {
				XmlNode kid = (XmlNode)o;
				// An empty name matches any element, so "[2]" is the second child element,
				// whatever its name.
				if (name.length() == 0 || kid.getName().equals(name)) {
					if (++seen == index) {
						found = kid;
						break;
					}
				}
			}
			if (found == null) return null;
			node = found;
		}
		// node is null here only for a path made of slashes, such as "/", which gives the root.
		return node != null ? node : new XmlNode(document.getDocumentElement(), ignoreNamespaces);
	}

	boolean hasPath(String path) {
		return find(path) != null;
	}

	boolean trySelect(String path) {
		XmlNode node = find(path);
		if (node == null) return false;
		current = node;
		xpath = path;
		return true;
	}

	boolean trySelectPath(String path) {
		return trySelect(path);
	}

	void selectPath(String path) throws QbwcException {
		if (!trySelect(path))
			throw new QbwcFatalException(902, "XPath not found: " + path);
	}

	void setXPath(String path) throws QbwcException {
		selectPath(path);
	}

	String getXPath() {
		return xpath;
	}

	/**
	 * True when the path reaches an element, or, for a plain name, when an element of that name
	 * is anywhere in the document.
	 */
	boolean hasElement(String name) {
		if (document == null) return false;
		// A slash or bracket makes the name a path. A plain name is searched at any depth; with
		// namespaces ignored it matches that local name in any namespace.
		if (name.indexOf('/') >= 0 || name.indexOf('[') >= 0) return hasPath(name);
		return ignoreNamespaces ? document.getElementsByTagNameNS("*", name).getLength() > 0
			: document.getElementsByTagName(name).getLength() > 0;
	}

	private XmlNode currentNode() throws QbwcException {
		if (current == null) throw new QbwcFatalException(903, "No XML document has been parsed.");
		return current;
	}

	String getElementName() {
		// These readers give "" or 0 when nothing is parsed, while getChildren throws 903.
		return current == null ? "" : current.getName();
	}

	String getCurrentName() {
		return getElementName();
	}

	String getText() {
		return current == null ? "" : current.getText();
	}

	String getCurrentXml() {
		return current == null ? "" : current.getOuterXml();
	}

	Vector getChildren() throws QbwcException {
		return currentNode().getChildren();
	}

	int getChildCount() {
		return current == null ? 0 : current.getChildCount();
	}

	int getAttributeCount() {
		return current == null ? 0 : current.element.getAttributes().getLength();
	}

	String getAttributeName(int index) {
		return current.nameOf(current.element.getAttributes().item(index));
	}

	String getAttribute(XmlNode node, String name) {
		return node.getAttribute(name);
	}

	String getInnerXml(XmlNode node) {
		return node.getInnerXml();
	}

	String getOuterXml(XmlNode node) {
		return node.getOuterXml();
	}

	XmlNode getCurrent() {
		return current;
	}
}

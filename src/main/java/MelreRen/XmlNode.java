/*
 * Wraps one DOM element for reading and writing back out. Child nodes are made fresh on each call
 * and take over this node's namespace setting. nameOf chooses the name that path steps and
 * attribute lookups compare against. getInnerXml and getOuterXml both go through write, which
 * turns the element tree back into text and escapes values again along the way.
 */
package MelreRen;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.Vector;

/**
 * One element of a parsed document: its name, text, child elements and attributes, and its XML.
 */
class XmlNode {

	final Element element;
	private final boolean ignoreNamespaces;

	XmlNode(Element element, boolean ignoreNamespaces) {
		this.element = element;
		this.ignoreNamespaces = ignoreNamespaces;
	}

	String getName() {
		return nameOf(element);
	}

	/**
	 * The text of the element and its descendants.
	 */
	String getText() {
		// Tags are left out and entities come back decoded, so the content of <Name>A &amp;
		// B</Name> is returned as "A & B".
		return element.getTextContent();
	}

	Vector getChildren() {
		Vector kids = new Vector();
		// Only element children count, so whitespace text between tags never becomes a child.
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) kids.add(new XmlNode((Element)n, ignoreNamespaces));
		}
		return kids;
	}

	int getChildCount() {
		// Builds the whole child vector just to count it, so each call costs a full pass over the
		// children.
		return getChildren().size();
	}

	/**
	 * The value of the attribute, or "" when the element has none by that name.
	 */
	String getAttribute(String name) {
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			// Names are matched through nameOf, so with namespaces ignored "a" also finds a
			// prefixed "x:a". The first match wins.
			if (nameOf(attrs.item(i)).equals(name)) return attrs.item(i).getNodeValue();
		}
		// An attribute that is present but empty also gives "", so the two cases look the same to
		// a caller.
		return "";
	}

	String getInnerXml() {
		StringBuilder sb = new StringBuilder();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) write(sb, n);
		return sb.toString();
	}

	String getOuterXml() {
		StringBuilder sb = new StringBuilder();
		write(sb, element);
		return sb.toString();
	}

	String nameOf(Node node) {
		String local = node.getLocalName();
		// A node has no local name when it was built without namespace support, so the full node
		// name is the fallback there.
		return ignoreNamespaces && local != null ? local : node.getNodeName();
	}

	private static void write(StringBuilder sb, Node node) {
		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				// Writes the qualified name rather than nameOf, so prefixes survive in the output
				// even when namespaces are ignored for lookups.
				sb.append('<').append(node.getNodeName());
				NamedNodeMap attrs = node.getAttributes();
				for (int i = 0; i < attrs.getLength(); i++) {
					Node a = attrs.item(i);
					sb.append(' ').append(a.getNodeName()).append("=\"")
						.append(TextCodec.encode(TextCodec.XML, a.getNodeValue())).append('"');
				}
				// Only an element with no child nodes at all becomes self-closing, so <a></a> is
				// written as <a/>.
				if (node.getFirstChild() == null) {
					sb.append("/>");
					return;
				}
				sb.append('>');
				for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) write(sb, n);
				sb.append("</").append(node.getNodeName()).append('>');
				return;
			case Node.TEXT_NODE:
			// CDATA content is written as ordinary escaped text, not as a CDATA section.
			case Node.CDATA_SECTION_NODE:
				sb.append(TextCodec.encode(TextCodec.XML, node.getNodeValue()));
				return;
			// Comments, processing instructions and every other node kind add nothing to the
			// output.
			default:
				return;
		}
	}
}

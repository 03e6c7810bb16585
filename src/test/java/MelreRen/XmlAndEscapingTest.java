/*
 * Drives XmlParser over small documents. The tests select paths by name, by index and from the
 * root, switch namespace handling, read attributes, and write inner and outer XML with escaping.
 * They also check that broken XML fails with code 901, and that TextCodec's XML mode makes qbXML
 * safe to embed as text inside another document.
 */
package MelreRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XmlAndEscapingTest {

	@Test
	public void pathsReachElementsByNameIndexAndFromTheRoot() {
		XmlParser parser = new XmlParser();
		// The XML declaration is not an element, so the root is QBXML.
		parser.parse("<?xml version=\"1.0\"?><QBXML><QBXMLMsgsRs><A statusCode=\"0\"/><B>x</B><B>y</B></QBXMLMsgsRs></QBXML>");
		parser.selectPath("/[1]");
		assertEquals("QBXML", parser.getCurrentName());
		// The trailing "/" leaves an empty step, which find skips.
		parser.selectPath("/QBXML/QBXMLMsgsRs/");
		// A and both B elements count as children; the parent itself has no attributes.
		assertEquals(3, parser.getChildren().size());
		assertEquals(0, parser.getAttributeCount());
		parser.selectPath("/QBXML/QBXMLMsgsRs/A");
		assertEquals("statusCode", parser.getAttributeName(0));
		assertTrue(parser.trySelect("/QBXML/QBXMLMsgsRs/B[2]"));
		assertEquals("y", parser.getText());
		// "[2]" with no name counts every child, so it reaches the first B rather than the second.
		assertTrue(parser.trySelect("/QBXML/QBXMLMsgsRs/[2]"));
		assertEquals("<B>x</B>", parser.getCurrentXml());
		assertFalse(parser.trySelect("/QBXML/Missing"));
		// A failed selection leaves the current element where it was.
		assertEquals("<B>x</B>", parser.getCurrentXml());
	}

	@Test
	public void namespacesAreIgnoredOnlyWhenAsked() {
		String soap = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
			+ "<authenticate xmlns=\"http://developer.intuit.com/\"><strUserName>u</strUserName></authenticate></soap:Body></soap:Envelope>";
		// The two constructor arguments are ignored.
		XmlParser parser = new XmlParser(null, new Object());
		parser.parse(soap);
		// With namespaces kept, names carry their prefix, such as soap:Envelope, so Envelope
		// matches nothing.
		assertFalse(parser.hasPath("/Envelope/Body/[1]"));
		parser.setIgnoreNamespaces(true);
		// Parsing again also rebuilds the current node, which keeps the setting it was created
		// with.
		parser.parse(soap);
		assertTrue(parser.trySelect("/Envelope/Body/[1]"));
		// The default namespace on authenticate makes no difference to its local name.
		assertEquals("authenticate", parser.getElementName());
		parser.setXPath("/Envelope/Body/authenticate/strUserName");
		assertEquals("u", parser.getText());
	}

	@Test
	public void innerXmlKeepsEscapingAndAttributes() {
		XmlParser parser = new XmlParser();
		parser.parse("<R><CustomerRet a=\"1&amp;2\"><Name>A &amp; B &lt;C&gt;</Name></CustomerRet></R>");
		XmlNode ret = (XmlNode)parser.getChildren().get(0);
		// Decoded text is escaped again when it is written, so &, < and > come back as entities.
		assertEquals("<Name>A &amp; B &lt;C&gt;</Name>", parser.getInnerXml(ret));
		assertEquals("1&2", parser.getAttribute(ret, "a"));
		assertEquals("<CustomerRet a=\"1&amp;2\"><Name>A &amp; B &lt;C&gt;</Name></CustomerRet>", parser.getOuterXml(ret));
	}

	@Test
	public void badXmlIsAParserError() {
		try {
			// The open element is never closed, so the parse fails and the parser is cleared.
			new XmlParser().parse("<QBXML><open></QBXML>");
			throw new AssertionError("no error");
		}
		catch (QbwcFatalException e) {
			assertEquals(901, e.getCode());
		}
	}

	@Test
	public void xmlModeEscapesQbxmlForSoap() {
		String qbxml = "<?xml version=\"1.0\"?><QBXML><Name>Tom's \"A&B\"</Name></QBXML>";
		String encoded = TextCodec.encode(TextCodec.XML, qbxml);
		assertFalse(encoded.contains("<"));
		// XML mode escapes the apostrophe and the double quote as well as &, < and >.
		assertEquals("&lt;Name&gt;Tom&apos;s &quot;A&amp;B&quot;&lt;/Name&gt;", TextCodec.encode(TextCodec.XML, "<Name>Tom's \"A&B\"</Name>"));
		XmlParser parser = new XmlParser();
		parser.parse("<r>" + encoded + "</r>");
		// The parser decodes the embedded text, so getText gives back the original qbXML,
		// declaration included.
		assertEquals(qbxml, parser.getText());
		assertEquals(null, TextCodec.encode(TextCodec.XML, null));
	}
}

package MelreRen;

/**
 * Decodes one general name, storing its text form in extensionValue. The constructor sets tag 160.
 */
class GeneralNameDecoder extends ListItem {
	String extensionValue = "";

	// Constructors
	public GeneralNameDecoder() {
		tag = 160;
	}


	// Methods
	@Override
	public void encode(XmlWriter caw) throws ComponentException {
		XmlWriter xawEncodedContent = new XmlWriter();
		// Writes only the tag, with no content.
		xawEncodedContent.writeTag(tag);
		caw.write(xawEncodedContent.toByteArray());
	}

	@Override
	public int decode(byte[] ba, int start) {
		int startOrig = start;
		if (start >= ba.length) return start;
		ListItem asn = null;

		// The low four bits of the tag choose the name form.
		int subclass = readTag(ba, start) & 0xF;
		do {
			switch (subclass) {
				case 0:
					asn = new OtherName();
					break;
				case 1:
					asn = new TextValue();
					break;
				case 2:
					asn = new TextValue();
					break;
				case 6:
					asn = new TextValue();
					break;
				case 7:
					asn = new OctetString();
					break;
			}
		} while (false);

		// Forms other than 0, 1, 2, 6 and 7 leave asn null, and this line then throws
		// NullPointerException.
		asn.setTag(readTag(ba, start));
		start = asn.decode(ba, start);
		// Incomplete input returns the original offset, so the caller can retry with more data.
		if (!asn.complete) return startOrig;

		if (subclass == 0 && ((OtherName) asn).typeId.oid.equals("1.3.6.1.4.1.311.20.2.3")) {
			int intSize = 0;
			byte[] btValue = ((OtherName) asn).value.inner.content;
			// The value is cut at the first zero byte.
			while ((intSize < btValue.length) && (btValue[intSize] != 0)) { intSize++; }
			extensionValue = TextCodec.stringOf(btValue, 0, intSize);
		}
		else if (subclass == 7) {
			if (asn.content.length != 4) throw new ComponentException(446, "Error decoding.");
			int ip1 = asn.content[0] & 0xff;
			int ip2 = asn.content[1] & 0xff;
			int ip3 = asn.content[2] & 0xff;
			int ip4 = asn.content[3] & 0xff;
			extensionValue = ip1+"."+ip2+"."+ip3+"."+ip4;
		}
		else extensionValue = TextCodec.textOf(asn.content);

		headerSize = asn.headerSize;
		length = asn.length;

		return finishDecode(ba, start);
	}
}

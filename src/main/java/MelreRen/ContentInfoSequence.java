package MelreRen;

//Class ContentInfoSequence
class ContentInfoSequence extends ListItem {
	
	PlainTextElement versionElement;
	AlgorithmIdentifier algorithmElement;
	BufferedOctetString contentElement;
	
	public ContentInfoSequence() {
		versionElement = new PlainTextElement();
		algorithmElement = new AlgorithmIdentifier();
		tag = 48;
		contentElement = new BufferedOctetString();
		// The content element uses implicit tag 128 here but 160 in the decoding constructor.
		contentElement.setImplicitTag(128);
	}
	
	public ContentInfoSequence(DecodeContext cb) {
		versionElement = new PlainTextElement();
		algorithmElement = new AlgorithmIdentifier();
		tag = 48;
		contentElement = new BufferedOctetString(cb);
		contentElement.setImplicitTag(160);
	}
	
	//Method encode: encodes the child elements and wraps them with this element's tag
	@Override
	public void encode(XmlWriter dest) throws QbwcException{
		XmlWriter temp = new XmlWriter();
		versionElement.encode(temp);
		algorithmElement.encode(temp);
		contentElement.encode(temp);
		// The children are encoded into a temporary buffer first, so the wrapper knows their total
		// length before it is written.
		temp.wrap(tag);
		dest.write(temp.toByteArray());
	}//end encode
	
	
	//Decodes the three child elements in order; stops early when one is incomplete
	@Override
	protected int decodeFrom(byte[] decodeBuffer, int decodeIndex) {
		// Each step begins at the index returned by the one before, so the decode order must match
		// the encode order.
		decodeIndex = versionElement.decode(decodeBuffer, decodeIndex);
		if (!versionElement.complete) {
			return decodeIndex;
		}
		decodeIndex = algorithmElement.decode(decodeBuffer, decodeIndex);
		if (!algorithmElement.complete) {
			return decodeIndex;
		}
		decodeIndex = contentElement.decode(decodeBuffer, decodeIndex);
		if (!contentElement.complete) {
			return decodeIndex;
		}
		return finishDecode(decodeBuffer, decodeIndex);
		}

}//end class ContentInfoSequence

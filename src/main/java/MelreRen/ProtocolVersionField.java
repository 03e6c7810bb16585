package MelreRen;

//Class ProtocolVersionField
class ProtocolVersionField extends ListItem{
	String value = "";
	
	public ProtocolVersionField() {
		tag = 23;
		setOptional(false);
	}
	
	//Method encode: writes the value with this element's tag
	@Override
	public void encode(XmlWriter dest) throws QbwcException{
		// The value is converted to bytes when it is written, and the tag set at construction is
		// used.
		dest.writeTagged(TextCodec.toBytes(value), tag);
	}//end encode
	
	 //Method loadFromFields: reads the value and the tag from the decoded data
	  @Override
	  protected void loadFromFields() {
		 value = TextCodec.toText(content);
		 // After decoding, the tag read from the input replaces 23, so a later encode writes the
		 // decoded tag.
		 tag = decodedTag;
	  }//end loadFromFields
}

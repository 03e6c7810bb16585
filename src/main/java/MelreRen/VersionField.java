package MelreRen;

//Class VersionField
class VersionField extends ListItem{
	
	public VersionField() {
		tag = 2;
	}
	
	//Method encode: writes the content with this element's tag
	@Override
	public void encode(XmlWriter dest) throws QbwcException{
		// The raw content is written as-is, with no conversion.
		dest.writeTagged(content, tag);
	}//end encode
}

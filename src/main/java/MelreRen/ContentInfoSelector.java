package MelreRen;

//Class ContentInfoSelector
//Similar to ContentInfoSequence, except that the content is optional and
//its element type is chosen by the content-type object identifier
class ContentInfoSelector extends ListItem {
  
  PlainTextElement versionField;
  TaggedElement contentInfo;
  private DecodeContext cryptoProvider;
  
  
  public ContentInfoSelector() {
    tag = 48;
    versionField = new PlainTextElement();
    contentInfo = new TaggedElement(160);
  }

  public ContentInfoSelector(DecodeContext cb) {
    tag = 48;
    versionField = new PlainTextElement();
    contentInfo = new TaggedElement(160);
    cryptoProvider = cb;
  }
  
  //Method encode: encodes the child elements and wraps them with this element's tag
  @Override
  public void encode(XmlWriter dest) throws QbwcException{
    XmlWriter temp = new XmlWriter();
    versionField.encode(temp);
    // Content that is absent is left out of the encoding entirely.
    if(contentInfo.isPresent()) {
      contentInfo.encode(temp);
    }
    temp.wrap(tag);
    dest.write(temp.toByteArray());
  }//end encode
  
  
  //Decodes the content type, then the content when it is present
  @Override
  protected int decodeFrom(byte[] decodeBuffer, int decodeIndex) {
    decodeIndex = versionField.decode(decodeBuffer, decodeIndex);
    if(!versionField.complete) return decodeIndex;
    // Bytes used by the content type: header plus value. If this uses up the whole value length,
    // no content follows.
    int test = versionField.headerLength + versionField.valueLength;
    if(indefiniteLength) {
      //two zero bytes mark the end of contents, so there is no content
      if(decodeIndex + 1 >= decodeBuffer.length) return decodeIndex;
      if(readByte(decodeBuffer, decodeIndex) == 0) {
        if(readByte(decodeBuffer, decodeIndex + 1) == 0) {
          contentInfo.setPresent(false);
        }
      }
    } else if(test >= valueLength) {
      //nothing left after the content type, so there is no content
      contentInfo.setPresent(false);
    }
    if(contentInfo.isPresent()) {
      // The content type decides which element the tagged content is decoded into; an unknown type
      // fails with code 224.
      if(versionField.oid.equals("1.2.840.113549.1.7.3")) {//envelopedData
        decodeIndex = contentInfo.decodeInto(decodeBuffer, decodeIndex, 
                                    new EnvelopedData(cryptoProvider));
      } else if(versionField.oid.equals("1.2.840.113549.1.7.2")) {//signedData
        decodeIndex = contentInfo.decodeInto(decodeBuffer, decodeIndex,
                                    new SignedData(cryptoProvider));
      } else if(versionField.oid.equals("1.2.840.113549.1.7.1")) {//data
        decodeIndex = contentInfo.decodeInto(decodeBuffer, decodeIndex,
                                    new BufferedOctetString(cryptoProvider));
      } else if(versionField.oid.equals("1.2.840.113549.1.9.16.1.9")) {
        //compressedData
        decodeIndex = contentInfo.decodeInto(decodeBuffer, decodeIndex,
                                    new CompressedData(cryptoProvider));
      } else if(versionField.oid.equals("1.2.840.113549.1.7.6")) {//encryptedData
        decodeIndex = contentInfo.decodeInto(decodeBuffer, decodeIndex,
                                    new EncryptedData());
      } else {
        throw new QbwcException(224, "Unrecognized Content-Type object identifier " + versionField.oid);
      }
    }
    // Incomplete content stops here, so finishDecode runs only after the whole content is read.
    if(contentInfo.isPresent() && !contentInfo.complete) return decodeIndex;
    return finishDecode(decodeBuffer, decodeIndex);
  }
}//end class ContentInfoSelector

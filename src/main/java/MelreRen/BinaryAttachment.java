package MelreRen;

public class BinaryAttachment extends CloneableObject {

  private String name = "";
  private byte[] data = new byte[0];
  private boolean compressed = false;

  public BinaryAttachment(String name,
                          byte[] data,
                          boolean compressed) {
    super();
    this.name = name;
    // The array is stored without a copy, unlike setData, so later changes by the caller show
    // through.
    this.data = data;
    this.compressed = compressed;
  }

  public String getName() {
    return name;
  }

  public byte[] getData() {
    // The stored array itself is returned, so changes by the caller alter this attachment.
    return data;
  }

  public void setData(byte[] bytes) {
    //stores a copy of the data
    data = TextCodec.copyBytes(bytes);
  }
  @Override
  public Object clone()
    throws CloneNotSupportedException
  {
    // The base clone decides whether the data array is shared with the copy.
    return super.clone();
  }
  


}

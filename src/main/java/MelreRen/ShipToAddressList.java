package MelreRen;

import java.util.Vector;

class ShipToAddressList extends ElementList {

    ShipToAddressList(Object aSelf,
                     String name,
                     String caption,
                     String container,
                     String tag,
                     int minOccurs,
                     int maxOccurs,
                     int type)
      {
      super(aSelf, name, caption, container, tag, minOccurs, maxOccurs, type);
    }


	/**
	 * Adds a single "ShipToAddress" element to the current aggregate
	 */
	@Override
	public void addString(String data)
	{
		if( items == null )
			items = new Vector();
		  StringElement address = new StringElement(
		  	getOwner(), "",
			"ShipToAddress",
			"ShipToAddress",
			1, 1, 2);
		address.setMinVersion("12.0");
		address.setMaxVersion("12.0");
		// The element is filled in without marking it modified, so buildXml leaves it out until it
		// is changed.
		address.setText(data, false);
		items.add( address );
   }

  /**
   * Builds the XML of every "ShipToAddress" element that has data.
   */
  @Override
  String buildXml() throws QbwcException
  {
    if( items == null )
      return "";

    String result = "";
    for(int i=0; i<items.size(); i++)
    {
      StringElement address = (StringElement)items.elementAt(i);
      // Only changed elements are written; an element whose data was never modified produces no
      // XML.
      if( address.hasModifiedChild() )
        result += address.buildXml();
    }
    return result;
  }


  public int getCount()
  {
    // ElementList's constructor creates items, so a list with nothing added gives 0.
    return items.size();
  }

  /**
   * Sets the number of "ShipToAddress" elements in the current aggregate.
   * If the number is larger than the current number, this method adds
   * elements; if it is smaller, the aggregate is truncated.
   */
  public void setCount( int size )
  {
	    int delta = size - getCount();
		if (delta < 0){
			// A shrink drops items from the end.
			items.setSize( size );
		} else {
	    	while( delta > 0 )
	    	{
		  	StringElement address = new StringElement(
		  		getOwner(), "",
			  "ShipToAddress",
	        	"ShipToAddress",
		        1, 1, 2);
				// New elements are restricted to version 12.0 only, the same as addString.
				address.setMinVersion("12.0");
				address.setMaxVersion("12.0");
				items.add( address );
				delta--;
	    	}
		}//end if
  }//end setCount



}

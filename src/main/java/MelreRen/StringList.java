package MelreRen;

/**
 * Class StringList
 * This class holds a list of strings
 */
class StringList extends ElementList{

  StringList(Object aSelf,//see getOwner()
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

	@Override
	public void addString( String data )
	{
		// Unlike ShipToAddressList, there is no null check, so items must already exist.
		items.add( new StringEntry( data ) );
	}

}//end StringList

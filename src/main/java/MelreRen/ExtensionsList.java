package MelreRen;

class ExtensionsList
    extends ObjectList
{
    public ExtensionsList()
    {
        tag = 48;
    }

    //Method encode: encodes every extension and wraps them with this element's tag
    @Override
    public void encode( XmlWriter dest )
        throws QbwcException
    {
        XmlWriter temp = new XmlWriter();
        for( int i = 0; i < items.size(); i++ )
        {
            // Items are checked as they are encoded, so a non-Extension item aborts the encode
            // with code 222 and nothing is written to dest.
            if( !(items.get(i) instanceof Extension) )
                throw new QbwcException( 222, "Type validation error in Extensions." );
            ((Extension)(items.get(i))).encode( temp );
        }
        temp.wrap( tag );
        dest.write( temp.toByteArray() );

    }//end encode

    @Override
    protected ListItem createElement()
    {
        // Used when decoding; each item in the list is created as an Extension.
        return new Extension();
    }
}

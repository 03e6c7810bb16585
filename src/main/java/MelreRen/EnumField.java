/*
 * Holds one enumerated field value as an index into a table of text labels, where slot 0 is the
 * empty label. Callers fill the labels with setValue after construction. The index is then set
 * directly by setIndex or parsed by setValueFromString. getDisplayValue maps the index back to a
 * label, which toXmlElement wraps in the field's tag.
 */
package MelreRen;

class EnumField extends ValueField
{
    String[] values;
    int maxIndex;

    EnumField(Object parent, int defaultValue, String name, String tag, int minOccurs, int maxOccurs, int type, int maxIndex)
    {
        super(parent, defaultValue, name, tag, minOccurs, maxOccurs, type);
        // The table has maxIndex + 1 slots so that indexes 0 through maxIndex are all usable; for
        // example, maxIndex 3 gives four slots.
        values = new String[maxIndex + 1];
        values[0] = "";
        this.maxIndex = maxIndex;
    }

    void setValue(String value, int index)
    {
        values[index] = value;
    }

    @Override
    String getDisplayValue()
    {
        if(selectedIndex >= 0 && selectedIndex <= maxIndex)
            return values[selectedIndex];

        return "Internal error! Malformed enumerated field!";
    }

    @Override
    void setIndex(int value)
        throws QbwcException
    {
        if(value < 0 || value > maxIndex)
            throw new QbwcFatalException(104, "Illegal value " + value + " for enumerated field " + getTagName());
        setSpecified(true);
        setIndexValue(value);
    }

    @Override
    void setValueFromString(String value)
        throws QbwcException
    {
        if(value.equals(""))
            return;

        boolean foundValue = false;
        // A label match is tried before a number, and every slot must hold a non-null label by now
        // because equals is called on each one.
        for(int i = 0; i < maxIndex + 1; i++)
            if(values[i].equals(value))
            {
                foundValue = true;
                selectedIndex = i;
                break;
            }

        if(!foundValue)
        {
            try
            {
                // Falls back to a numeric index: with maxIndex 3, the text " 2 " selects slot 2,
                // while "7" parses but then fails the range check below.
                selectedIndex = Integer.parseInt(value.trim());
            }
            catch(NumberFormatException nfe)
            {
                selectedIndex = 0;
                throw new QbwcFatalException(104, "Unrecognized value " + value + " in enumerated field " + getTagName());
            }
        }

        if(selectedIndex < 0 || selectedIndex > maxIndex)
            throw new QbwcFatalException(104, "Illegal value " + value + " for enumerated field " + getTagName());
    }

    @Override
    String toXmlElement()
    {
        return "<" + getTagName() + ">" + getDisplayValue() + "</" + getTagName() + ">";
    }
}

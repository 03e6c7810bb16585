package MelreRen;

class ExtensionList extends ObjectList
{
    public ExtensionList()
    {
        elementCode = 48;
    }

    /** @exclude */
    @Override
    public void serialize(XmlWriter document)
            throws QbwcException
    {
        // The items are encoded into a separate writer, wrapped in one element with code 48, and
        // then appended to the document. Any item that is not an ExtensionItem aborts the whole
        // serialization, even if earlier items were already encoded.
        XmlWriter list = new XmlWriter();

        for(int i = 0; i < items.size(); i++)
        {
            if(!(items.get(i) instanceof ExtensionItem))
                throw new QbwcException(222, "Type validation error in Extensions.");

            ExtensionItem item = (ExtensionItem)items.get(i);
            item.encode(list);
        }

        list.wrapIn(elementCode);

        document.append(list.getContent());
    }

    @Override
    protected ListItem newItem()
    {
        return new ExtensionItem();
    }

}

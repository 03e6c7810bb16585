/*
 * Presents a list of LineItemData as LineItem objects through WrapperList, wrapping items on read
 * and unwrapping them on write. Bulk inserts copy each incoming line, clone copies every stored
 * data item, and the readOnly flag blocks addAll.
 */
package inqb;

import MelreRen.LineItemData;
import MelreRen.WrapperList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class LineItemList extends WrapperList<LineItem, LineItemData> implements Cloneable {
    LineItemList(List items, boolean readOnly) {
        super(items, readOnly);
    }
    @Override
    protected LineItem wrap(LineItemData item) {
        // Each read builds a new wrapper around the stored data, so two get calls return different
        // LineItem objects backed by the same data.
        return new LineItem(item);
    }
    @Override
    protected LineItemData unwrap(LineItem item) {
        return item.getItem();
    }
    public LineItem item( int index ) {
        return get(index);
    }
	
    @Override
    public boolean addAll(Collection<? extends LineItem> c) {
        return addAll(size(), c);
    }
    @Override
    public boolean addAll(int index, Collection<? extends LineItem> c) {
        // The flag is checked before anything is inserted, so a read-only list is left unchanged.
        if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only."); 

        boolean result = false;
        Iterator it = c.iterator();
        // Returns true whenever c has at least one element. For example, two lines added at index
        // 2 end up at 2 and 3, in their original order.
        if (it.hasNext()) result = true;
        while (it.hasNext()) {
            LineItem item = (LineItem) it.next();
            try {
                // Inserts a clone so the list does not share data with the caller's LineItem; if
                // cloning fails, the original is inserted instead.
                add(index, (LineItem)item.clone());
            }
            catch (CloneNotSupportedException e) {
                add(index, item);
            }
            index++;
        }
        return result;
    }
    @Override
    public int size() {
        return super.size();
    }
    @Override
    public Object clone() throws CloneNotSupportedException {
        Vector list = new Vector();

        for (int i = 0; i < size(); i++) {
            // Clones the stored data directly without a wrapper, and the copy keeps this list's
            // readOnly flag.
            list.add(unwrap(get(i)).clone());
        }

        return new LineItemList(list, readOnly);
    }

}

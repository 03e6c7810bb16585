/*
 * Lists QWCFileInfo views over a backing list of FileInfo handles, with WrapperList converting
 * items through wrap and unwrap. addAll stores copies of the added items, and clone copies each
 * handle into a new backing Vector.
 */
package inqb;

import MelreRen.FileInfo;
import MelreRen.WrapperList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class QWCFileInfoList
        extends WrapperList<QWCFileInfo,FileInfo>
        implements Cloneable {

    QWCFileInfoList(List list, boolean isReadOnly) {
        super(list, isReadOnly);
    }

    @Override
    protected QWCFileInfo wrap(FileInfo handle) {
        return new QWCFileInfo(handle);
    }

    /**
     * Returns the shared handle, not a copy.
     */
    @Override
    protected FileInfo unwrap(QWCFileInfo item) {
        return item.getHandle();
    }

    public QWCFileInfo item(int index) {
        return get(index);
    }

    @Override
    public boolean addAll(Collection <? extends QWCFileInfo> c) {
        // Appends by inserting at size(), so both addAll forms share the copy and read-only logic.
        return addAll(this.size(), c);
    }

    @Override
    public boolean addAll(int index, Collection <? extends QWCFileInfo> c) {
        if (readOnly) {
            throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
        }
        boolean modified = false;
        Iterator<? extends QWCFileInfo> iter = c.iterator();
        if (iter.hasNext()) {
            modified = true;
            while (iter.hasNext()) {
                QWCFileInfo item = iter.next();
                try {
                    // Stores a clone so that later edits to the caller's item don't reach this
                    // list, and falls back to the item itself if cloning is refused; incrementing
                    // index keeps the order, so inserting [A,B] at index 2 puts A at 2 and B at 3.
                    add(index, (QWCFileInfo) item.clone());
                } catch (CloneNotSupportedException ex) {
                    add(index, item);
                }
                index++;
            }
        }
        return modified;
    }

    @Override
    public int size() {
        return super.size();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Vector clonedList = new Vector();
        for (int i = 0; i < this.size(); i++) {
            clonedList.add(this.unwrap(this.get(i)).clone());

        }
        return new QWCFileInfoList(clonedList, this.readOnly);
    }

}

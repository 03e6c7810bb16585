/*
 * A list of StandardItem over MelreRen.WrapperList holding StandardItemImpl objects, with wrap and
 * unwrap converting between them. addAll inserts clones, falling back to the original when cloning
 * throws, and clone copies each backing element while keeping the read-only flag.
 */
package inqb;

public final class StandardItemList extends MelreRen.WrapperList<StandardItem, MelreRen.StandardItemImpl>
        implements java.lang.Cloneable {
    StandardItemList(java.util.List<MelreRen.StandardItemImpl> aList, boolean pIsReadOnly) {
        super(aList, pIsReadOnly);
    }

    @Override
    protected StandardItem wrap(MelreRen.StandardItemImpl p) {
        return new StandardItem(p);
    }

    @Override
    protected MelreRen.StandardItemImpl unwrap(StandardItem p) {
        return p.getItemImpl();
    }

    public StandardItem item(int pIndex) {
        return get(pIndex);
    }


    @Override
    public boolean addAll(java.util.Collection<? extends StandardItem> aItems) {
        return this.addAll(this.size(), aItems);
    }

    @Override
    public boolean addAll(int pToIndex, java.util.Collection<? extends StandardItem> aItems) {
        if (this.readOnly) {
            throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
        }

        boolean lResult = false;
        for (java.util.Iterator<? extends StandardItem> i = aItems.iterator(); i.hasNext();) {
            lResult = true;
            StandardItem item = i.next();
            try {
                add(pToIndex, (StandardItem)item.clone());
            } catch (java.lang.CloneNotSupportedException e) {
                add(pToIndex, item);
            }
            pToIndex++;
        }

        return lResult;
    }

    @Override
    public int size() {
        return super.size();
    }

    @Override
    public java.lang.Object clone() throws java.lang.CloneNotSupportedException {

        java.util.Vector<MelreRen.StandardItemImpl> pl = new java.util.Vector<MelreRen.StandardItemImpl>();

        for(int i = 0; i < size(); i++) {
            pl.add((MelreRen.StandardItemImpl)this.unwrap(this.get(i)).clone());
        }
        return new StandardItemList(pl, this.readOnly);
    }
}

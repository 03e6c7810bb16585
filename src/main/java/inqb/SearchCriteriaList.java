/*
 * A list of SearchCriteria built on MelreRen.WrapperList, which holds backing SearchCriteriaImpl
 * objects, with wrap and unwrap converting between stored objects and public wrappers. Both addAll
 * methods insert clones rather than the caller's objects, falling back to the original only when
 * cloning throws. clone copies each backing element into a new Vector and keeps the read-only
 * flag.
 */
package inqb;

public final class SearchCriteriaList extends MelreRen.WrapperList<SearchCriteria, MelreRen.SearchCriteriaImpl>
        implements java.lang.Cloneable {
    /**
     * Package-private, so lists are built only inside this package, over an existing list of
     * backing objects and a read-only flag that the base class keeps.
     */
    SearchCriteriaList(java.util.List<MelreRen.SearchCriteriaImpl> aList, boolean pIsReadOnly) {
        super(aList, pIsReadOnly);
    }

    @Override
    protected SearchCriteria wrap(MelreRen.SearchCriteriaImpl p) {
        return new SearchCriteria(p);
    }


    @Override
    protected MelreRen.SearchCriteriaImpl unwrap(SearchCriteria p) {
        return p.getCriteriaImpl();
    }

    public SearchCriteria item(int pIndex) {
        return get(pIndex);
    }

    @Override
    public boolean addAll(java.util.Collection<? extends SearchCriteria> aItems) {
        // Appends by inserting at the current size. For example, adding two items to a list of
        // three places them at 3 and 4.
        return this.addAll(this.size(), aItems);
    }

    @Override
    public boolean addAll(int pToIndex, java.util.Collection<? extends SearchCriteria> aItems) {
        if (this.readOnly) {
            throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
        }

        boolean lResult = false;
        for (java.util.Iterator<? extends SearchCriteria> i = aItems.iterator(); i.hasNext();) {
            lResult = true;
            SearchCriteria item = i.next();
            try {
                add(pToIndex, (SearchCriteria)item.clone());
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

        java.util.Vector<MelreRen.SearchCriteriaImpl> pl = new java.util.Vector<MelreRen.SearchCriteriaImpl>();

        for(int i = 0; i < size(); i++) {
            pl.add((MelreRen.SearchCriteriaImpl)this.unwrap(this.get(i)).clone());
        }
        return new SearchCriteriaList(pl, this.readOnly);
    }
}

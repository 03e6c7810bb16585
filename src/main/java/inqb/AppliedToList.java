package inqb;

import MelreRen.AppliedToData;
import MelreRen.ComponentList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Represents a list of AppliedTo objects.
 *
 * This class implements the {@link java.util.List List&lt;AppliedTo&gt;} interface.
 * It provides built-in methods for managing collections of AppliedTo objects.
 * A read-only list rejects modification.
 */
public final class AppliedToList
    extends ComponentList<AppliedTo, AppliedToData>
    implements Cloneable {
  /* constructors */
  AppliedToList(List internalList, boolean readOnly) {
    // Backed directly by internalList; modifications reach the component unless readOnly is set.
    super(internalList, readOnly);
  }
  
  @Override
  protected AppliedTo wrap(AppliedToData appliedToData) {
    // Creates a new wrapper over shared data on each access.
    return new AppliedTo(appliedToData);
  }
  
  @Override
  protected AppliedToData unwrap(AppliedTo appliedTo) {
    return appliedTo.getAppliedToData();
  }
  
  /**
   * Returns the AppliedTo at the specified position in the list.
   *
   * @param   index   index of the AppliedTo to return.
   * @return AppliedTo object at the given position in the list.
   */
  public AppliedTo item(int index) {
    return get(index);
  }
  
  /**
   * Appends the specified collection of AppliedTo objects to the end of this list.
   *
   * @param   collection   another Collection of AppliedTo objects.
   * @return boolean value.
   */
  @Override
  public boolean addAll(Collection<? extends AppliedTo> collection) {
    // Appends through the indexed addAll at position size().
    return addAll(size(), collection);
  }
  
  /**
   * Inserts the specified collection of AppliedTo objects into this list.
   *
   * @param   index   the index at which to insert the first element from the specified collection.
   * @param   collection   a Collection of AppliedTo objects to be inserted into this list.
   * @return boolean value.
   */
  @Override
  public boolean addAll(int index, Collection<? extends AppliedTo> collection) {
    //Add copies of the elements rather than the elements themselves.
    if (readOnly)
      throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    
    // The result is true whenever the collection has elements.
    boolean changed = false;
    Iterator it = collection.iterator();
    if (it.hasNext())
      changed = true;
    
    while (it.hasNext()) {
      AppliedTo item = (AppliedTo) it.next();
      try {
        // Copies are inserted rather than the caller's objects, so later edits to the originals do
        // not show up here.
        this.add(index, (AppliedTo) item.clone());
      } catch (CloneNotSupportedException cnse) {
        this.add(index, item);
      }
      index++;
    }
    
    return changed;
  }
  
  /**
   * Returns the number of AppliedTo objects in this list.
   *
   * @return the size of the list.
   */
  @Override
  public int size() {
    return super.size();
  }
  
  /**
   * Returns a copy of the AppliedToList object as an "Object".
   *
   * @return Object
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    // Element data is cloned and the readOnly flag is kept.
    Vector clonedList = new Vector();
    
    for (int i = 0; i < this.size(); i++) {
      clonedList.add(unwrap(get(i)).clone());
    }
    
    return new AppliedToList(clonedList, this.readOnly);
  }
  
}

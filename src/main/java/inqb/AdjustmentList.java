package inqb;

import MelreRen.AdjustmentData;
import MelreRen.ComponentList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Represents a list of Adjustment objects.
 *
 * This class implements the {@link java.util.List List&lt;Adjustment&gt;} interface.
 * It provides built-in methods for managing collections of Adjustment objects.
 * A read-only list rejects modification.
 */
public final class AdjustmentList
    extends ComponentList<Adjustment, AdjustmentData>
    implements Cloneable {
  /* constructors */
  AdjustmentList(List internalList, boolean readOnly) {
    // The list wraps internalList directly, so changes write through to the component's
    // adjustments.
    super(internalList, readOnly);
  }
  
  @Override
  protected Adjustment wrap(AdjustmentData adjustmentData) {
    // Each access creates a new wrapper over the same data object.
    return new Adjustment(adjustmentData);
  }
  
  @Override
  protected AdjustmentData unwrap(Adjustment adjustment) {
    return adjustment.getAdjustmentData();
  }
  
  /**
   * Returns the Adjustment at the specified position in the list.
   *
   * @param   index   index of the Adjustment to return.
   * @return Adjustment object at the given position in the list.
   */
  public Adjustment item(int index) {
    return get(index);
  }
  
  /**
   * Appends the specified collection of Adjustment objects to the end of this list.
   *
   * @param   collection   another Collection of Adjustment objects.
   * @return boolean value.
   */
  @Override
  public boolean addAll(Collection<? extends Adjustment> collection) {
    // Appends by inserting at the current size.
    return addAll(size(), collection);
  }
  
  /**
   * Inserts the specified collection of Adjustment objects into this list.
   *
   * @param   index   the index at which to insert the first element from the specified collection.
   * @param   collection   a Collection of Adjustment objects to be inserted into this list.
   * @return boolean value.
   */
  @Override
  public boolean addAll(int index, Collection<? extends Adjustment> collection) {
    //Add copies of the elements rather than the elements themselves.
    if (readOnly)
      throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    
    // The result is true when the collection was not empty, even before any element is added.
    boolean changed = false;
    Iterator it = collection.iterator();
    if (it.hasNext())
      changed = true;
    
    while (it.hasNext()) {
      Adjustment item = (Adjustment) it.next();
      try {
        // Clones are inserted, so later edits to the source objects do not affect this list.
        this.add(index, (Adjustment) item.clone());
      } catch (CloneNotSupportedException cnse) {
        this.add(index, item);
      }
      index++;
    }
    
    return changed;
  }
  
  /**
   * Returns the number of Adjustment objects in this list.
   *
   * @return the size of the list.
   */
  @Override
  public int size() {
    return super.size();
  }
  
  /**
   * Returns a copy of the AdjustmentList object as an "Object".
   *
   * @return Object
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    // Data objects are cloned one by one and the read-only flag is kept, so the copy shares no
    // elements.
    Vector clonedList = new Vector();
    
    for (int i = 0; i < this.size(); i++) {
      clonedList.add(unwrap(get(i)).clone());
    }
    
    return new AdjustmentList(clonedList, this.readOnly);
  }
  
}

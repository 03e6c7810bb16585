/*
 * Presents a list of CardData records as QBCard objects, wrapping each record on read and
 * unwrapping each card on write through the WrappedList hooks. Appended collections are inserted
 * item by item as clones, and clone copies every record into a new list with the same read-only
 * flag.
 */
package inqb;

import MelreRen.CardData;
import MelreRen.WrappedList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class QBCardList extends WrappedList<QBCard, CardData> implements Cloneable {
  QBCardList(List items, boolean readOnly) {
    super(items, readOnly);
  }
  @Override
  protected QBCard wrap (CardData cardData) {
    return new QBCard(cardData);
  }
  @Override
  protected CardData unwrap (QBCard cardItem) {
    return cardItem.getCardData();
  }
  public QBCard item (int index) {
    return get(index);
  }
  @Override
  public boolean addAll(Collection<? extends QBCard> c) {
    // Appends by inserting at the current size.
    return addAll(size(), c);
  }
  @Override
  public boolean addAll(int index, Collection<? extends QBCard> c) {
    if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
    boolean updated = false;
    Iterator iter = c.iterator();
    // updated becomes true as soon as c has an element, so an empty collection returns false and
    // changes nothing.
    if ( iter.hasNext() ) updated = true;
    while ( iter.hasNext() ) { 
      QBCard item = (QBCard) iter.next();
      try { 
        add(index, (QBCard) item.clone());
      } catch (CloneNotSupportedException e) {
        // If cloning fails, the caller's own card is inserted and is then shared with the caller.
        add(index, item);
      }
      // Advancing the index keeps the items in their collection order; for example, adding [a, b]
      // at index 2 puts a at 2 and b at 3.
      index++;
    }
    return updated;
  }
  @Override
  public int size(){
    return super.size();
  }
  @Override
  public Object clone() throws CloneNotSupportedException {
    Vector<CardData> vec = new Vector<CardData>();
    for(int i=0;i<size();i++)
      vec.add((CardData) unwrap(get(i)).clone());
    return new QBCardList(vec, readOnly);
  }
}

/*
 * Presents a list of PurchaseOrderLineData records as PurchaseOrderItem objects through wrap and
 * unwrap, with WrappingList holding the list and the readOnly flag.
 */
package inqb;

import MelreRen.PurchaseOrderLineData;
import MelreRen.WrappingList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class PurchaseOrderItemList extends WrappingList<PurchaseOrderItem, PurchaseOrderLineData> implements Cloneable {	
	PurchaseOrderItemList(List<PurchaseOrderLineData> list, boolean readOnly) {
		super(list, readOnly);
	}
	
	/**
	 * The new item shares the record, so changes through it reach the underlying list.
	 */
	protected PurchaseOrderItem wrap(PurchaseOrderLineData source) {
		return new PurchaseOrderItem(source);
	}

	protected PurchaseOrderLineData unwrap(PurchaseOrderItem source) {
		return source.getRecord();
	}
	
	public PurchaseOrderItem item(int index) { return get(index); }
	
	public boolean addAll(Collection<? extends PurchaseOrderItem> s) {
		return addAll(size(), s);
	}

	/**
	 * Inserts clones at index, index+1 and on, keeping the order of s; e.g. index 2 with [a, b]
	 * puts a copy of a at 2 and of b at 3. Returns true only when s is non-empty; an item whose
	 * clone fails is inserted itself.
	 */
	public boolean addAll(int index, Collection<? extends PurchaseOrderItem> s) {
		if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");

		boolean result = false;
		for (Iterator<? extends PurchaseOrderItem> iterator = s.iterator(); iterator.hasNext();) {
			if (!result) result = true;
			PurchaseOrderItem item = iterator.next();
			try {
				add(index, (PurchaseOrderItem)item.clone());
			}
			catch (CloneNotSupportedException ex) {
				add(index, item);
			}
			index++;
		}
		return result;
	}

	
	public int size() { return super.size(); }
	

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Clones every record into a new Vector, so the copy shares no records with this list and
		// keeps its readOnly flag.
		List<PurchaseOrderLineData> clone = new Vector();
		for (int i=0; i<size(); i++) {
			clone.add((PurchaseOrderLineData)unwrap(get(i)).clone());
		}
		return new PurchaseOrderItemList(clone, readOnly);
	}
}

package MelreRen;

import java.util.AbstractList;
import java.util.List;

/**
 * A list of wrapper objects over a list of data objects: each read wraps the data held at that
 * index, each write stores the data of the wrapper given. Changes reach the data list, so a core
 * that hands out its own list sees them. A read-only list refuses every change.
 */
public abstract class WrapperList<W, D> extends AbstractList<W> {

	protected final List<D> items;
	protected boolean readOnly;

	protected WrapperList(List<D> items, boolean readOnly) {
		this.items = items;
		this.readOnly = readOnly;
	}

	protected abstract W wrap(D data);

	protected abstract D unwrap(W wrapper);

	private void checkWritable() {
		// This runs before items is touched, so a read-only list never changes the data list.
		if (readOnly) throw new UnsupportedOperationException("Operation prohibited: list is read-only.");
	}

	@Override
	public W get(int index) {
		// Every read calls wrap again.
		return wrap(items.get(index));
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	@SuppressWarnings("unchecked")
	public W set(int index, Object wrapper) {
		checkWritable();
		// The cast to W is unchecked, so a wrapper of the wrong type fails when unwrap is called.
		// The old data is returned wrapped.
		return wrap(items.set(index, unwrap((W)wrapper)));
	}

	@Override
	@SuppressWarnings("unchecked")
	public void add(int index, Object wrapper) {
		checkWritable();
		// add stores unwrapped data at the index, shifting later data up.
		items.add(index, unwrap((W)wrapper));
	}

	@Override
	public W remove(int index) {
		checkWritable();
		// The removed data is returned wrapped.
		return wrap(items.remove(index));
	}
}

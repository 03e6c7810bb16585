package MelreRen;

import java.util.List;

/**
 * A list of wrappers over data objects; all of its work is WrapperList's.
 */
public abstract class WrappedList<W, D> extends WrapperList<W, D> {

	/**
	 * Passes the data list and the read-only flag straight to WrapperList.
	 */
	protected WrappedList(List<D> items, boolean readOnly) {
		super(items, readOnly);
	}
}

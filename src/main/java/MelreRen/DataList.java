package MelreRen;

import java.util.List;

/**
 * A list of wrappers over data objects; all of its work is WrapperList's.
 */
public abstract class DataList<W, D> extends WrapperList<W, D> {

	protected DataList(List<D> items, boolean readOnly) {
		super(items, readOnly);
	}
}

package MelreRen;

/**
 * A record that can name a customer; the subclass that uses it defines customerRef.
 */
abstract class ObjectBase extends RecordBase {

	/**
	 * It stays null until a subclass sets it.
	 */
	RefField customerRef;

	public ObjectBase(Object parent) {
		super(parent);
	}
}

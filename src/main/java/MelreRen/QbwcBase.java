package MelreRen;

/**
 * What the Web Connector's server side shares with the other cores: config() settings, the
 * starting-values flag, and the error path of its events.
 */
public abstract class QbwcBase {

	/** Set by the component while it gives its core the starting values. */
	public boolean initializing = false;

	final Object owner;

	QbwcBase(Object owner) {
		this.owner = owner;
	}

	public String config(String configuration) throws QbwcException {
		// A null configuration is read as an empty one.
		return resolveProperty(new PropertyContext(configuration == null ? "" : configuration));
	}

	/**
	 * Reads or sets one config() setting; a subclass handles its own and hands the rest on.
	 */
	protected String resolveProperty(PropertyContext propertyContext) throws QbwcException {
		// This is the end of the subclass chain: a setting no class claimed fails with 108.
		throw new QbwcFatalException(108, "Unknown configuration setting: " + propertyContext.getName());
	}

	/**
	 * Fires the Error event; the subclass hands it to the component.
	 */
	public abstract void fireError(int errorCode, String errorDescription);

	/**
	 * Fires Error with the code and description of a failed SOAP call, and gives the error to
	 * throw.
	 */
	QbwcFatalException fail(int code, String description) {
		// Error fires here, before the caller throws the returned exception.
		fireError(code, description);
		return new QbwcFatalException(code, description);
	}

	/**
	 * Called by the component when one of its listeners threw: the error ends the request being
	 * handled.
	 */
	public void handleError(ComponentException e) {
		throw e;
	}

	/**
	 * The server side answers on the caller's thread, so it has no use for a Looper.
	 */
	public void setLooperAvailable(boolean value) {
	}

	static int lengthOf(String value) {
		return value == null ? 0 : value.length();
	}

	/**
	 * The number in the text, or 0 when it holds none.
	 */
	static int toInt(String value) {
		try {
			// Anything that isn't a plain int gives 0. For example, " 42 " gives 42, "4x" gives 0,
			// "3000000000" (beyond int) gives 0, and null gives 0 through the caught
			// NullPointerException.
			return Integer.parseInt(value.trim());
		}
		catch (RuntimeException e) {
			return 0;
		}
	}
}

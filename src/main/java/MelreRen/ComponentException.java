package MelreRen;

/**
 * The unchecked error of every component core. The code is the component's or QuickBooks' own
 * error code; the wrappers turn it into an InQBException that keeps it.
 */
public class ComponentException extends RuntimeException {

	/**
	 * The code is fixed at construction and never changes.
	 */
	private final int code;

	public ComponentException(int code, String message) {
		super(message);
		this.code = code;
	}

	public ComponentException(Throwable cause, int code, String message) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Returns the same value as getCode().
	 */
	public int getErrorCode() {
		return code;
	}
}

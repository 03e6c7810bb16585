package MelreRen;

/**
 * An error raised while building, sending or reading a request; the caller may go on.
 */
public class QbwcException extends ComponentException {

	public QbwcException(int code, String message) {
		super(code, message);
	}

	public QbwcException(Throwable cause, int code, String message) {
		super(cause, code, message);
	}

	/**
	 * The text that error messages show for an exception: its message, or its class name when it
	 * has none.
	 */
	public static String describe(Exception e) {
		String message = e.getMessage();
		// An empty message counts as none, so the result always has text.
		return message == null || message.length() == 0 ? e.getClass().getName() : message;
	}
}

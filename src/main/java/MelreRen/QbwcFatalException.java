package MelreRen;

/**
 * An error after which the request cannot go on. The optional data is the text that caused it,
 * such as a response that could not be parsed.
 */
public class QbwcFatalException extends QbwcException {

	private final String data;

	public QbwcFatalException(int code, String message) {
		// Without data, getData() returns "" rather than null.
		this(code, message, "");
	}

	public QbwcFatalException(int code, String message, String data) {
		super(code, message);
		this.data = data;
	}

	public String getData() {
		return data;
	}
}

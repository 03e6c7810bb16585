package inqb;

import java.util.EventObject;

/**
 * Passed to warning, with the warning code and the text of the message.
 */
public class CustomerWarningEvent extends EventObject {
	CustomerWarningEvent(Object source) {
		super(source);
	}

	/*
	 * The warning code.
	 *
	 * This parameter contains the warning code.
	 *
	 * @see #description
	*/
	public int code = 0;

	/*
	 * The text of the warning message.
	 *
	 * This parameter contains the text of the warning message.
	 *
	 * @see #code
	*/
	public String description = null;
}

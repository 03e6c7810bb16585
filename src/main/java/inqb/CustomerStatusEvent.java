package inqb;

import java.util.EventObject;

/**
 * Passed to status. message holds the status description.
 */
public class CustomerStatusEvent extends EventObject {
	CustomerStatusEvent(Object source) {
		super(source);
	}

	/*
	 * The text of the status message.
	 *
	 * This parameter contains the text of the status message.
	 *
	*/
	public String message = null;
}

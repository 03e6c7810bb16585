/*
 * Check passes this operation status message to the listener's status callback.
 */
package inqb;

import java.util.EventObject;

public class CheckStatusEvent extends EventObject {
	CheckStatusEvent(Object source) {
		super(source);
	}

	public String message = null;
				}

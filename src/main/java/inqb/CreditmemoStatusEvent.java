/*
 * Holds one status message passed to the listener's status method.
 */
package inqb;

import java.util.EventObject;

// status event
public class CreditmemoStatusEvent extends EventObject {
	CreditmemoStatusEvent(Object source) { super(source); }
	public String message;
}

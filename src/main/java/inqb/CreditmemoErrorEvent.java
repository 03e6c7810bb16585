/*
 * Carries an error code and description from Creditmemo's fire methods to the listener.
 */
package inqb;

import java.util.EventObject;

// error event
public class CreditmemoErrorEvent extends EventObject {
	CreditmemoErrorEvent(Object source) { super(source); }
	public int errorCode;
	public String description;
}

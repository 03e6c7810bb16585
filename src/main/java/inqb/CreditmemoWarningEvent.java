/*
 * Holds a warning code and description passed to the listener's warning method.
 */
package inqb;

import java.util.EventObject;

// warning event
public class CreditmemoWarningEvent extends EventObject {
	CreditmemoWarningEvent(Object source) { super(source); }
	public int code;
	public String description;
}

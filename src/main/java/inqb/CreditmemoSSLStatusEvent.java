/*
 * Holds one SSL status message passed to the listener's SSLStatus method.
 */
package inqb;

import java.util.EventObject;

// SSLStatus event
public class CreditmemoSSLStatusEvent extends EventObject {
	CreditmemoSSLStatusEvent(Object source) { super(source); }
	public String message;
}

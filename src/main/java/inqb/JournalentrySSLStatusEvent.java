/*
 * Event carrying one SSL status message to the listener's SSLStatus callback.
 */
package inqb;

public class JournalentrySSLStatusEvent extends java.util.EventObject {
	JournalentrySSLStatusEvent(Object source) {
		super(source);
	}
	
	public String message = null;
}

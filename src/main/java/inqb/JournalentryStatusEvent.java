/*
 * Event carrying one status message to the listener's status callback.
 */
package inqb;

public class JournalentryStatusEvent extends java.util.EventObject {
	JournalentryStatusEvent(Object source) {
		super(source);
	}
	
	public String message = null;
}

/*
 * Event object for error callbacks; Journalentry sets its public fields after creating it.
 */
package inqb;

public class JournalentryErrorEvent extends java.util.EventObject {
	JournalentryErrorEvent(Object source) {
		super(source);
	}
	
	public int errorCode = 0;
	public String description = null;
}

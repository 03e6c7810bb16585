/*
 * Event carrying a warning code and description to the listener's warning callback.
 */
package inqb;

public class JournalentryWarningEvent extends java.util.EventObject {
	JournalentryWarningEvent(Object source) {
		super(source);
	}
	
	public int code = 0;
	public String description = null;
}

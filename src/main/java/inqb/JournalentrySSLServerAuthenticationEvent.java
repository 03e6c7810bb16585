/*
 * SSL server certificate event whose accept field the listener may change; Journalentry copies it
 * back into the fireSSLServerAuthentication caller's array.
 */
package inqb;

public class JournalentrySSLServerAuthenticationEvent extends java.util.EventObject {
	JournalentrySSLServerAuthenticationEvent(Object source) {
		super(source);
	}
	
	public byte[] certEncoded = null;
	public String certSubject = null;
	public String certIssuer = null;
	public String status = null;
	public boolean accept = false;
}

/*
 * Callback contract for Journalentry events: each method receives the event object built by the
 * matching fire method, and a Journalentry holds at most one listener.
 */
package inqb;

public interface JournalentryEventListener extends java.util.EventListener {
	public void error(JournalentryErrorEvent event);
	public void SSLServerAuthentication(JournalentrySSLServerAuthenticationEvent event);
	public void SSLStatus(JournalentrySSLStatusEvent event);
	public void status(JournalentryStatusEvent event);
	public void warning(JournalentryWarningEvent event);
}

/*
 * Gives empty bodies to the Journalentry listener callbacks, so a subclass overrides only the
 * events it handles and ignores others.
 */
package inqb;

public class DefaultJournalentryEventListener implements JournalentryEventListener{
	public void error(JournalentryErrorEvent event){}
	public void SSLServerAuthentication(JournalentrySSLServerAuthenticationEvent event){}
	public void SSLStatus(JournalentrySSLStatusEvent event){}
	public void status(JournalentryStatusEvent event){}
	public void warning(JournalentryWarningEvent event){}
}

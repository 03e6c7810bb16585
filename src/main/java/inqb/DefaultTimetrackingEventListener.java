/*
 * Gives empty bodies to the Timetracking listener callbacks, so a subclass overrides only the
 * events it handles and ignores others.
 */
package inqb;

public class DefaultTimetrackingEventListener implements TimetrackingEventListener{
	public void error(TimetrackingErrorEvent event){}
	public void SSLServerAuthentication(TimetrackingSSLServerAuthenticationEvent event){}
	public void SSLStatus(TimetrackingSSLStatusEvent event){}
	public void status(TimetrackingStatusEvent event){}
	public void warning(TimetrackingWarningEvent event){}
}

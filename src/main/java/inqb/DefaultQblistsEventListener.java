/*
 * Gives empty bodies to the Qblists listener callbacks, so a subclass overrides only the events it
 * handles.
 */
package inqb;

public class DefaultQblistsEventListener implements QblistsEventListener{
	public void error(QblistsErrorEvent event){}
	public void SSLServerAuthentication(QblistsSSLServerAuthenticationEvent event){}
	public void SSLStatus(QblistsSSLStatusEvent event){}
	public void status(QblistsStatusEvent event){}
	public void warning(QblistsWarningEvent event){}
}

/*
 * Gives empty bodies to the Qbobject listener callbacks, so a subclass overrides only the events
 * it handles.
 */
package inqb;

public class DefaultQbobjectEventListener implements QbobjectEventListener{
	public void error(QbobjectErrorEvent event){}
	public void SSLServerAuthentication(QbobjectSSLServerAuthenticationEvent event){}
	public void SSLStatus(QbobjectSSLStatusEvent event){}
	public void status(QbobjectStatusEvent event){}
	public void warning(QbobjectWarningEvent event){}
}

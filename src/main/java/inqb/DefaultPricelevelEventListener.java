/*
 * Gives empty bodies to the Pricelevel listener callbacks, so a subclass overrides only the events
 * it handles and ignores others.
 */
package inqb;

public class DefaultPricelevelEventListener implements PricelevelEventListener{
	public void error(PricelevelErrorEvent event){}
	public void SSLServerAuthentication(PricelevelSSLServerAuthenticationEvent event){}
	public void SSLStatus(PricelevelSSLStatusEvent event){}
	public void status(PricelevelStatusEvent event){}
	public void warning(PricelevelWarningEvent event){}
}

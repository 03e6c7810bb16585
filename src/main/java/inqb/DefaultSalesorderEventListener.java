/*
 * Gives empty bodies to the Salesorder listener callbacks, so a subclass overrides only the events
 * it handles and ignores others.
 */
package inqb;

public class DefaultSalesorderEventListener implements SalesorderEventListener{
	public void error(SalesorderErrorEvent event){}
	public void SSLServerAuthentication(SalesorderSSLServerAuthenticationEvent event){}
	public void SSLStatus(SalesorderSSLStatusEvent event){}
	public void status(SalesorderStatusEvent event){}
	public void warning(SalesorderWarningEvent event){}
}

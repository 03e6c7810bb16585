/*
 * Gives empty bodies to the Vendorcredit listener callbacks, so a subclass overrides only the
 * events it handles and ignores others.
 */
package inqb;

public class DefaultVendorcreditEventListener implements VendorcreditEventListener{
	public void error(VendorcreditErrorEvent event){}
	public void SSLServerAuthentication(VendorcreditSSLServerAuthenticationEvent event){}
	public void SSLStatus(VendorcreditSSLStatusEvent event){}
	public void status(VendorcreditStatusEvent event){}
	public void warning(VendorcreditWarningEvent event){}
}

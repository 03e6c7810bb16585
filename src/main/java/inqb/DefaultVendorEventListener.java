/*
 * Gives empty bodies to the vendor listener callbacks, so a subclass overrides only the events it
 * handles.
 */
package inqb;

public class DefaultVendorEventListener implements VendorEventListener{
	public void error(VendorErrorEvent event){}
	public void SSLServerAuthentication(VendorSSLServerAuthenticationEvent event){}
	public void SSLStatus(VendorSSLStatusEvent event){}
	public void status(VendorStatusEvent event){}
	public void warning(VendorWarningEvent event){}
}

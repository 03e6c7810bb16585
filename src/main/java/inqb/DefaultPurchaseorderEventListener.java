/*
 * Gives empty bodies to the Purchaseorder listener callbacks, so a subclass overrides only the
 * events it handles and leaves the rest ignored.
 */
package inqb;

public class DefaultPurchaseorderEventListener implements PurchaseorderEventListener{
	public void error(PurchaseorderErrorEvent event){}
	public void SSLServerAuthentication(PurchaseorderSSLServerAuthenticationEvent event){}
	public void SSLStatus(PurchaseorderSSLStatusEvent event){}
	public void status(PurchaseorderStatusEvent event){}
	public void warning(PurchaseorderWarningEvent event){}
}

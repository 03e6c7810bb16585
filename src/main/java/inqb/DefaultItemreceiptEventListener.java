/*
 * Gives empty bodies to the Itemreceipt listener callbacks, so a subclass overrides only the
 * events it handles and ignores others.
 */
package inqb;

public class DefaultItemreceiptEventListener implements ItemreceiptEventListener{
	public void error(ItemreceiptErrorEvent event){}
	public void SSLServerAuthentication(ItemreceiptSSLServerAuthenticationEvent event){}
	public void SSLStatus(ItemreceiptSSLStatusEvent event){}
	public void status(ItemreceiptStatusEvent event){}
	public void warning(ItemreceiptWarningEvent event){}
}

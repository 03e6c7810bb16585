/*
 * Gives empty bodies to the Salesreceipt listener callbacks, so a subclass overrides only the
 * events it handles and ignores others.
 */
package inqb;

public class DefaultSalesreceiptEventListener implements SalesreceiptEventListener{
	public void error(SalesreceiptErrorEvent event){}
	public void SSLServerAuthentication(SalesreceiptSSLServerAuthenticationEvent event){}
	public void SSLStatus(SalesreceiptSSLStatusEvent event){}
	public void status(SalesreceiptStatusEvent event){}
	public void warning(SalesreceiptWarningEvent event){}
}

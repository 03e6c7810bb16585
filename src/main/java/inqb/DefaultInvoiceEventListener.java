/*
 * Gives empty bodies to the invoice listener callbacks, so a subclass overrides only the events it
 * handles.
 */
package inqb;

public class DefaultInvoiceEventListener implements InvoiceEventListener{
	public void error(InvoiceErrorEvent event){}
	public void SSLServerAuthentication(InvoiceSSLServerAuthenticationEvent event){}
	public void SSLStatus(InvoiceSSLStatusEvent event){}
	public void status(InvoiceStatusEvent event){}
	public void warning(InvoiceWarningEvent event){}
}

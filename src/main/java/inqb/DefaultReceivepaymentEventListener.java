/*
 * Gives empty bodies to the Receivepayment listener callbacks, so a subclass overrides only the
 * events it handles and leaves the rest ignored.
 */
package inqb;

public class DefaultReceivepaymentEventListener implements ReceivepaymentEventListener{
	public void error(ReceivepaymentErrorEvent event){}
	public void SSLServerAuthentication(ReceivepaymentSSLServerAuthenticationEvent event){}
	public void SSLStatus(ReceivepaymentSSLStatusEvent event){}
	public void status(ReceivepaymentStatusEvent event){}
	public void warning(ReceivepaymentWarningEvent event){}
}

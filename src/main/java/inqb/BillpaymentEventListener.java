/*
 * Callbacks for Billpayment's one registered listener; if any other callback throws, the failure
 * is reported through error.
 */
package inqb;

import java.util.EventListener;

public interface BillpaymentEventListener extends EventListener {

	public void error(BillpaymentErrorEvent e);
	/**
	 * The accept value left on the event is copied back to the caller's flag.
	 */
	public void SSLServerAuthentication(BillpaymentSSLServerAuthenticationEvent e);
	public void SSLStatus(BillpaymentSSLStatusEvent e);
	public void status(BillpaymentStatusEvent e);
	public void warning(BillpaymentWarningEvent e);
}

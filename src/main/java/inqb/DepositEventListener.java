/*
 * Declares the five callbacks a Deposit delivers: errors, SSL server certificate checks, SSL
 * status, status messages and warnings.
 */
package inqb;

import java.util.EventListener;

public interface DepositEventListener extends EventListener{
	public void error(DepositErrorEvent e);
	public void SSLServerAuthentication(DepositSSLServerAuthenticationEvent e);
	public void SSLStatus(DepositSSLStatusEvent e);
	public void status(DepositStatusEvent e);
	public void warning(DepositWarningEvent e);
}

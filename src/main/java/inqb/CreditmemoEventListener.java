/*
 * A Creditmemo holds one such listener and calls these methods from its fire methods, passing
 * newly built event objects.
 */
package inqb;

import java.util.EventListener;

// event listener interface
public interface CreditmemoEventListener extends EventListener {
	public void error(CreditmemoErrorEvent args);
	public void SSLServerAuthentication(CreditmemoSSLServerAuthenticationEvent args);
	public void SSLStatus(CreditmemoSSLStatusEvent args);
	public void status(CreditmemoStatusEvent args);
	public void warning(CreditmemoWarningEvent args);
}

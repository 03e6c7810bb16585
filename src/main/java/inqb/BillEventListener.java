package inqb;

import java.util.EventListener;

/**
This is the Bill component's event listener interface.

*/
public interface BillEventListener extends EventListener {
	/**
	 * If this handler throws, the error is passed to the connection, not re-raised to the
	 * listener.
	 */
	void error(BillErrorEvent e);
	/**
	 * Setting accept on the event decides whether the connection continues the SSL handshake.
	 */
	void SSLServerAuthentication(BillSSLServerAuthenticationEvent e);
	void SSLStatus(BillSSLStatusEvent e);
	void status(BillStatusEvent e);
	void warning(BillWarningEvent e);
}

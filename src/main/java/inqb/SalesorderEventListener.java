/*
 * Callbacks a Salesorder delivers to its one registered listener; each call gets a fresh event
 * object.
 */
package inqb;

public interface SalesorderEventListener extends java.util.EventListener {
	void error(SalesorderErrorEvent e);
	void SSLServerAuthentication(SalesorderSSLServerAuthenticationEvent e);
	void SSLStatus(SalesorderSSLStatusEvent e);
	void status(SalesorderStatusEvent e);
	void warning(SalesorderWarningEvent e);
}

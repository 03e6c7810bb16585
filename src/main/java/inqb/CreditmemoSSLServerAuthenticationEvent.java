/*
 * Holds the server certificate details for one check; the listener sets accept, which Creditmemo
 * copies back to the core.
 */
package inqb;

import java.util.EventObject;

// SSLServerAuthentication event
public class CreditmemoSSLServerAuthenticationEvent extends EventObject {
	CreditmemoSSLServerAuthenticationEvent(Object source) { super(source); }
	public byte[] certEncoded;
	public String certSubject;
	public String certIssuer;
	public String status;
	public boolean accept;
}

/*
 * Certificate details for a server check; the listener sets accept, which
 * fireSSLServerAuthentication copies back.
 */
package inqb;

import java.util.EventObject;

public class PricelevelSSLServerAuthenticationEvent extends EventObject {
	PricelevelSSLServerAuthenticationEvent(Object aSource) {
		super(aSource);
	}
	
	public byte[] certEncoded;
	public String certSubject;
	public String certIssuer;
	public String status;
	public boolean accept;

}

/*
 * Event object carrying a server certificate's encoded bytes, subject, issuer and status as public
 * fields; accept starts false.
 */
package inqb;

import java.util.EventObject;

public class EstimateSSLServerAuthenticationEvent extends EventObject {

	EstimateSSLServerAuthenticationEvent(Object source) {
		super(source);
	}

	public byte[] certEncoded = null;

	public String certSubject = null;

	public String certIssuer = null;

	public String status = null;

	public boolean accept = false;

}

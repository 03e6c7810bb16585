package inqb;

import java.util.EventObject;

/**
 * Lets the listener decide whether to accept the server certificate.
 */
public class CheckSSLServerAuthenticationEvent extends EventObject {
	CheckSSLServerAuthenticationEvent(Object source) {
		super(source);
	}

		/**
	 * <em>Used to help make the decision about trusting the server.</em>
	 */
	public byte[] certEncoded = null;
				
	/**
	 * Subject of the server certificate, as passed in by the connector.
	 */
	public String certSubject = null;
				
	public String certIssuer = null;
				
	/**
	 * Status text for the certificate, as passed in by the connector.
	 */
	public String status = null;
				
	/**
	 * <em>
Set to true to accept the connection or false to decline it.
</em>
	 */
	public boolean accept = false;
						}

package inqb;

import java.util.EventObject;

/**
   Fired when the server's certificate is received during the SSL handshake.
 The event handler inspects the server's certificate to determine if it is acceptable.
 

 */
public class BillpaymentSSLServerAuthenticationEvent extends EventObject {

	/**
	 * Package-private; the instance is filled in by fireSSLServerAuthentication.
	 */
	BillpaymentSSLServerAuthenticationEvent(Object source)
	{
		super(source);
	}

/**
   The server's certificate, in its encoded form.
	 
	 */
	public byte[] certEncoded = null; 

/**
   The subject of the server's certificate.
	 
	 */
	public String certSubject = null; 

/**
   The issuer of the server's certificate.
	 
	 */
	public String certIssuer = null; 

/**
   A string describing status of the SSL connection.
	 
	 */
	public String status = null; 

/**
   Whether the server's certificate is accepted; false by default.
	 */
	public boolean accept = false; 

}

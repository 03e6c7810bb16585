package inqb;

/**
 * Event data for an SSL server certificate check. The listener reads the certificate details and
 * may set accept.
 */
public class ItemSSLServerAuthenticationEvent extends java.util.EventObject {

ItemSSLServerAuthenticationEvent(Object source){
  super(source);
}

/**
* The certificate presented by the server.
*/
public byte[] certEncoded = null;

/**
* The subject of the certificate presented by the server in the SSL
          handshake.
*/
public String certSubject = null;

/**
* The name of the Certificate Authority that issued the
          server's certificate.
*/
public String certIssuer = null;

/**
* A short message indicating the authentication status.
*/
public String status = null;

/**
* Set this to true to accept the certificate.
*/
public boolean accept = false;

}

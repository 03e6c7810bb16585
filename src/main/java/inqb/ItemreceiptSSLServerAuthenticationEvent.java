package inqb;

/**
 * Certificate-check event. Whatever accept holds when the handler returns decides whether the
 * certificate is accepted.
 */
public class ItemreceiptSSLServerAuthenticationEvent extends java.util.EventObject {

ItemreceiptSSLServerAuthenticationEvent(Object source){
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

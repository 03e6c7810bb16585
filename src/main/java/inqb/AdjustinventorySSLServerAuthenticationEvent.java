package inqb;

import java.util.EventObject;

/**
 * Fired to let the application accept or reject the server certificate.
 */
public class AdjustinventorySSLServerAuthenticationEvent extends EventObject {
  
  /* constructors */
  AdjustinventorySSLServerAuthenticationEvent(Object source) {
    // Listeners set accept to true to let the certificate pass; the firing code starts it at the
    // caller's current value.
    super(source);
  }
  
  
  /**
   * The encoded server certificate.
   */
  public byte[] certEncoded = null;
  
  /**
   * The subject of the certificate.
   */
  public String certSubject = null;
  
  /**
   * The name of the certificate issuer.
   */
  public String certIssuer = null;
  
  /**
   * The status of the certificate.
   */
  public String status = null;
  
  /**
   * The accept parameter is set to allow a certificate to pass authentication.
   */
  public boolean accept = false;
  
  
}

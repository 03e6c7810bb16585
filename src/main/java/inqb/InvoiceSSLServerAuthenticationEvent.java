package inqb;

import java.util.EventObject;

/**
 * Certificate details handed to a listener; accept starts false, and the handler sets it to record
 * its decision.
 */
public class InvoiceSSLServerAuthenticationEvent extends EventObject {
  InvoiceSSLServerAuthenticationEvent(Object source)
  {
    super(source);
  }

  /**
   * The certificate presented by the server.
   */
  public byte[] certEncoded = null;
  /**
   * The name of the certificate.
   */
  public String certSubject = null;
  /**
   * The issuer of the certificate.
   */
  public String certIssuer = null;
  /**
   * The status of the certificate.
   */
  public String status = null;
  /**
   * Whether the certificate is accepted.
   */
  public boolean accept = false;
}

package inqb;

import java.util.EventObject;

/**
 * DepositSSLServerAuthenticationEvent holds the arguments of the SSLServerAuthentication event of the Deposit class.
 */
public class DepositSSLServerAuthenticationEvent extends EventObject {

  /**
   * Package-private; only the component creates these events.
   */
  DepositSSLServerAuthenticationEvent(Object source) {
    super(source);
  }

  /** The certificate supplied by the server. */
  public byte[] certEncoded = null;

  /** The certificate's subject. */
  public String certSubject = null;

  /** The certificate's issuer. */
  public String certIssuer = null;

  /** The result of the certificate validation. */
  public String status = null;

  /** Set this to true to accept the certificate, and false to reject the certificate. */
  public boolean accept = false;

}

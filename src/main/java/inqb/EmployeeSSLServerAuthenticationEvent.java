package inqb;

import java.util.EventObject;

/**
 * Lets the listener inspect the server certificate and decide whether to accept it. It is rejected
 * unless accept is set.
 */
public class EmployeeSSLServerAuthenticationEvent extends EventObject {
  EmployeeSSLServerAuthenticationEvent(Object source) {
    super(source);
  }

  /**
   * The encoded certificate offered by the server.
   */
  public byte[] certEncoded = null;
  /**
   * The subject of the certificate.
   */
  public String certSubject = null;
  /**
   * The issuer of the certificate.
   */
  public String certIssuer = null;
  /**
   * Describes the status the server is reporting for the certificate.
   */
  public String status = null;
  /**
   * Set this to true to accept the server certificate.
   */
  public boolean accept = false;
}

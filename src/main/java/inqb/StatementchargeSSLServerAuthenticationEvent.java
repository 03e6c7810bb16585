/*
 * Holds a server certificate's encoding, subject, issuer and status for the listener.
 */
package inqb;

import java.util.EventObject;

public class StatementchargeSSLServerAuthenticationEvent extends EventObject {
  StatementchargeSSLServerAuthenticationEvent(Object source) {
    super(source);
  }

  public byte[] certEncoded = null;
  public String certSubject = null;
  public String certIssuer = null;
  public String status = null;
  /**
   * Starts from the engine's value; the listener may change it.
   */
  public boolean accept = false;

}

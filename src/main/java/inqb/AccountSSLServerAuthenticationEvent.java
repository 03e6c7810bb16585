package inqb;

/**
 *  Information about the server authentication process for the current SSL connection.
 *
 */
public class AccountSSLServerAuthenticationEvent extends java.util.EventObject {
  /**
   * Setting accept in the handler decides whether the server certificate is accepted.
   */
  AccountSSLServerAuthenticationEvent(Object source) { super(source); }
  public byte[] certEncoded = null;
  public String certSubject = null;
  public String certIssuer = null;
  public String status = null;
  public boolean accept = false;
}

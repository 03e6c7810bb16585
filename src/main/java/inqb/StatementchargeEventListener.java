/*
 * Callbacks a component user implements to receive errors, SSL certificate checks, SSL status,
 * status and warnings.
 */
package inqb;

import java.util.EventListener;

public interface StatementchargeEventListener extends EventListener {

  //StatementchargeEventListener events
  public void error(StatementchargeErrorEvent e);
  /**
   * The handler's final e.accept value is copied back to the engine.
   */
  public void SSLServerAuthentication(StatementchargeSSLServerAuthenticationEvent e);
  public void SSLStatus(StatementchargeSSLStatusEvent e);
  public void status(StatementchargeStatusEvent e);
  public void warning(StatementchargeWarningEvent e);

}

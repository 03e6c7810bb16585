/*
 * Callbacks a Salesreceipt invokes, one per event type; Salesreceipt holds at most one listener
 * and reports that listener's failures through error().
 */
package inqb;

import java.util.EventListener;

public interface SalesreceiptEventListener extends EventListener {
  public void error(SalesreceiptErrorEvent e);
  public void SSLServerAuthentication(SalesreceiptSSLServerAuthenticationEvent e);
  public void SSLStatus(SalesreceiptSSLStatusEvent e);
  public void status(SalesreceiptStatusEvent e);
  public void warning(SalesreceiptWarningEvent e);
}

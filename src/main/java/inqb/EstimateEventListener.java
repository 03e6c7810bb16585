/*
 * Receives Estimate events; if any handler except error throws, Estimate passes the failure to
 * error, then reports it.
 */
package inqb;

import java.util.EventListener;

public interface EstimateEventListener extends EventListener {
  public void error(EstimateErrorEvent e);
  public void SSLServerAuthentication(EstimateSSLServerAuthenticationEvent e);
  public void SSLStatus(EstimateSSLStatusEvent e);
  public void status(EstimateStatusEvent e);
  public void warning(EstimateWarningEvent e);
}

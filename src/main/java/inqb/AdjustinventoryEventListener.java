package inqb;

import java.util.EventListener;

/**
 * One listener receives all five event kinds; a handler that throws is reported as an error event.
 */
public interface AdjustinventoryEventListener extends EventListener {
  /**
   * Fired to indicate errors.
   */
  void error(AdjustinventoryErrorEvent e);
  /**
   * Fired to let the application accept or reject the server certificate.
   */
  void SSLServerAuthentication(AdjustinventorySSLServerAuthenticationEvent e);
  /**
   * Fired with SSL status messages.
   */
  void SSLStatus(AdjustinventorySSLStatusEvent e);
  /**
   * Fired with status messages.
   */
  void status(AdjustinventoryStatusEvent e);
  /**
   * Fired to indicate warnings.
   */
  void warning(AdjustinventoryWarningEvent e);
  
}

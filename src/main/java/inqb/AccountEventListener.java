/*
 * Callbacks that Account's fire methods invoke, one per event type; Account holds one listener at
 * a time.
 */
package inqb;

/**
 *  Listener interface for handling Account events.
 *
 */
public interface AccountEventListener extends java.util.EventListener {

  void error(AccountErrorEvent e);
  void SSLServerAuthentication(AccountSSLServerAuthenticationEvent e);
  void SSLStatus(AccountSSLStatusEvent e);
  void status(AccountStatusEvent e);
  void warning(AccountWarningEvent e);

}

package inqb;

import java.util.EventListener;

/**
 * Callbacks a client implements to receive engine errors, SSL certificate checks, SSL status,
 * status messages and warnings.
 */
public interface ObjsearchEventListener extends EventListener {
  void error(ObjsearchErrorEvent e);
  void SSLServerAuthentication(ObjsearchSSLServerAuthenticationEvent e);
  void SSLStatus(ObjsearchSSLStatusEvent e);
  void status(ObjsearchStatusEvent e);
  void warning(ObjsearchWarningEvent e);
}

/*
 * Callbacks Purchaseorder invokes on its one registered listener. When a status, warning or SSL
 * callback throws, error() is called with the failure.
 */
package inqb;

import java.util.EventListener;

public interface PurchaseorderEventListener extends EventListener {
  void error(PurchaseorderErrorEvent eventObject);
  void SSLServerAuthentication(PurchaseorderSSLServerAuthenticationEvent eventObject);
  void SSLStatus(PurchaseorderSSLStatusEvent eventObject);
  void status(PurchaseorderStatusEvent eventObject);
  void warning(PurchaseorderWarningEvent eventObject);
}

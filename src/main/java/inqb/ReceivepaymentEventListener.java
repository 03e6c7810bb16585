/*
 * Callbacks that Receivepayment's fire methods call; in SSLServerAuthentication, the listener may
 * change the event's accept field to set the result returned to the caller.
 */
package inqb;

import java.util.EventListener;

public interface ReceivepaymentEventListener extends EventListener {



  // Start of component events
  void error(ReceivepaymentErrorEvent e);

  void SSLServerAuthentication(ReceivepaymentSSLServerAuthenticationEvent e);

  void SSLStatus(ReceivepaymentSSLStatusEvent e);

  void status(ReceivepaymentStatusEvent e);

  void warning(ReceivepaymentWarningEvent e);


  // End of component events
}

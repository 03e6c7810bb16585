/*
 * Holds one message for the listener's SSLStatus callback, set by fireSSLStatus.
 */
package inqb;

import java.util.EventObject;

public class ReceivepaymentSSLStatusEvent extends EventObject {




  ReceivepaymentSSLStatusEvent(Object eventSource) {
    super(eventSource);
  }


  public String message = null;

}

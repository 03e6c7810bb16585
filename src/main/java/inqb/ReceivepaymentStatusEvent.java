/*
 * Holds one message for the listener's status callback, set by fireStatus.
 */
package inqb;

import java.util.EventObject;

public class ReceivepaymentStatusEvent extends EventObject {




  ReceivepaymentStatusEvent(Object eventSource) {
    super(eventSource);
  }


  public String message = null;

}

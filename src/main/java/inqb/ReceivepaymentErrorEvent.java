/*
 * Carries an error code and description to the listener's error callback; only this package can
 * construct it.
 */
package inqb;

import java.util.EventObject;

public class ReceivepaymentErrorEvent extends EventObject {




  ReceivepaymentErrorEvent(Object eventSource) {
    super(eventSource);
  }


  public int errorCode = 0;
  public String description = null;

}

/*
 * Holds a warning code and description for the listener's warning callback, set by fireWarning.
 */
package inqb;

import java.util.EventObject;

public class ReceivepaymentWarningEvent extends EventObject {




  ReceivepaymentWarningEvent(Object eventSource) {
    super(eventSource);
  }


  public int code = 0;
  public String description = null;

}

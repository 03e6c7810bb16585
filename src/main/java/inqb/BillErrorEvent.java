package inqb;

import java.util.EventObject;

/**
  This event is fired to notify the client of error conditions.

 */
public class BillErrorEvent extends EventObject {

  /**
   * Package-private, so only this package can create error events.
   */
  BillErrorEvent(Object source) {
    super(source);
  }

  /**
   * The component's error code. Listener failures are reported with the wrapped exception's code.
   */
  public int errorCode = 0;
  
  public String description = null;

  

  

}

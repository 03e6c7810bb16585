package inqb;

import java.util.EventObject;

/**
  This event is fired to notify the client of warning conditions.

 */
public class BillWarningEvent extends EventObject {

  BillWarningEvent(Object source) {
    super(source);
  }

  /**
   * Warning code from the connection. It keeps the value 0 only if it is never assigned.
   */
  public int code = 0;
  
  public String description = null;

  

  

}

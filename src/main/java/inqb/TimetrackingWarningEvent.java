package inqb;

import java.util.EventObject;

/*
This event is fired for all events concerning warnings from the server.
*/
public class TimetrackingWarningEvent extends EventObject {

  /**
   * Package-private; code and description are copied from fireWarning's arguments.
   */
  TimetrackingWarningEvent(Object source) {
    super(source);
  }

  
  /**
  Code QuickBooks warning code.
  ***/
  public int code = 0;
  
  /**
  Description QuickBooks warning/error message.
  ***/
  public String description = null;

}

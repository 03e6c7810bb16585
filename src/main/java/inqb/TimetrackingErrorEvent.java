package inqb;

import java.util.EventObject;

/*
This event is fired for all events concerning errors from the server.
*/
public class TimetrackingErrorEvent extends EventObject {

  /**
   * Package-private, so only inqb creates these events; listeners read the public fields.
   */
  TimetrackingErrorEvent(Object source) {
    super(source);
  }

  
  /**
  ErrorCode QuickBooks error code.
  ***/
  public int errorCode = 0;
  
  /**
  Description QuickBooks status/error message.
  ***/
  public String description = null;

}

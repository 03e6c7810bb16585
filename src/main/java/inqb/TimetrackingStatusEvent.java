package inqb;

import java.util.EventObject;

/*
Fired for status information from QuickBooks.
*/
public class TimetrackingStatusEvent extends EventObject {

  /**
   * Package-private; created only by fireStatus.
   */
  TimetrackingStatusEvent(Object source) {
    super(source);
  }

  
  /**
  Message Status message from QuickBooks server.
  ***/
  public String message = null;

}

package inqb;

import java.util.EventObject;

/**
  This event is fired with status messages.

 */
public class BillStatusEvent extends EventObject {

  BillStatusEvent(Object source) {
    super(source);
  }

  /**
   * The status text, passed through unchanged from the connection.
   */
  public String message = null;

  

}

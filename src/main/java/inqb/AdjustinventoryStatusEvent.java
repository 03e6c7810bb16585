package inqb;

import java.util.EventObject;

/**
 * Fired with status messages.
 */
public class AdjustinventoryStatusEvent extends EventObject {
  
  /* constructors */
  AdjustinventoryStatusEvent(Object source) {
    // Carries one general status message, set after construction.
    super(source);
  }
  
  
  /**
   * The message parameter contains the status message.
   */
  public String message = null;
  
  
}

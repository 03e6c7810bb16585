package inqb;

import java.util.EventObject;

/**
 * Fired with SSL status messages.
 */
public class AdjustinventorySSLStatusEvent extends EventObject {
  
  /* constructors */
  AdjustinventorySSLStatusEvent(Object source) {
    // Carries one SSL status message, which is filled in by the firing code.
    super(source);
  }
  
  
  /**
   * The message parameter contains the status message.
   */
  public String message = null;
  
  
}

package inqb;

import java.util.EventObject;

/**
 * Fired to indicate errors.
 */
public class AdjustinventoryErrorEvent extends EventObject {
  
  /* constructors */
  AdjustinventoryErrorEvent(Object source) {
    // Fields are public and are filled in by the firing code after construction.
    super(source);
  }
  
  
  /**
   * The errorCode parameter contains the error code.
   */
  public int errorCode = 0;
  
  /**
   * The description parameter contains a description of the error.
   */
  public String description = null;
  
  
}

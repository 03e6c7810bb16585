package inqb;

import java.util.EventObject;

/**
 * Fired to indicate warnings.
 */
public class AdjustinventoryWarningEvent extends EventObject {
  
  /* constructors */
  AdjustinventoryWarningEvent(Object source) {
    // Code and description are set by the firing code after construction.
    super(source);
  }
  
  
  /**
   * The code parameter contains the warning code.
   */
  public int code = 0;
  
  /**
   * The description parameter contains a description of the warning.
   */
  public String description = null;
  
  
}

package inqb;

import java.util.EventObject;

/**
 * Carries an error code and description to a listener.
 */
public class ItemErrorEvent extends EventObject {
  ItemErrorEvent(Object source)
  {
    super(source);
  }

  /**
   *  The error code.
   */
  public int errorCode = 0;
  /**
   *  The error description.
   */
  public String description = null;
}

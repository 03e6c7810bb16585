package inqb;

import java.util.EventObject;

/**
 * Carries the error code and description to CustomerEventListener.error. The constructor is
 * package-private, so only this package creates these events.
 */
public class CustomerErrorEvent extends EventObject {
  CustomerErrorEvent(Object source) {
    super(source);
  }
  
  /*
   * An error code.
   *
   * This parameter contains the error code.
   *
   * @see #description
  */
  public int errorCode = 0;

  /*
   * A description of the error.
   *
   * This parameter contains a description of the error.
   *
   * @see #errorCode
  */
  public String description = null;
}

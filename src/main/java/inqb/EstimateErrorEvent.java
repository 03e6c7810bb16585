package inqb;

import java.util.EventObject;

/**
 * Carries an error raised by the Estimate component to its listener.
 */
public class EstimateErrorEvent extends EventObject {
  EstimateErrorEvent(Object source) {
    super(source);
  }

  /**
   * An error code sent by the Estimate component.
   */
  public int errorCode = 0;
  /**
   * The error description.
   */
  public String description = null;
}

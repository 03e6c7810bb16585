package inqb;

import java.util.EventObject;

/**
 * Carries an error raised by the Employee component to its listener.
 */
public class EmployeeErrorEvent extends EventObject {
  EmployeeErrorEvent(Object source) {
    super(source);
  }

  /**
   * An error code sent by the Employee component.
   */
  public int errorCode = 0;
  /**
   * The error description.
   */
  public String description = null;
}

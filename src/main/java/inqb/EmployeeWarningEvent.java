package inqb;

import java.util.EventObject;

/**
 * Carries a non-fatal warning code and its text from the Employee component.
 */
public class EmployeeWarningEvent extends EventObject {
  EmployeeWarningEvent(Object source) {
    super(source);
  }

  /**
   * Code associated with the warning.
   */
  public int code = 0;
  /**
   * The description of the warning.
   */
  public String description = null;
}

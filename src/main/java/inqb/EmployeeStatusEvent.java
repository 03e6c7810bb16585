/*
 * Event object carrying a status message, with its sender as source.
 */
package inqb;

import java.util.EventObject;

public class EmployeeStatusEvent extends EventObject {
  EmployeeStatusEvent(Object source) {
    super(source);
  }

  /**
   * The status message.
   */
  public String message = null;
}

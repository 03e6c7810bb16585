package inqb;

import java.util.EventObject;

/**
 * Reports progress messages about the SSL connection.
 */
public class EmployeeSSLStatusEvent extends EventObject {
  EmployeeSSLStatusEvent(Object source) {
    super(source);
  }

  /**
   * The contents of the status message.
   */
  public String message = null;
}

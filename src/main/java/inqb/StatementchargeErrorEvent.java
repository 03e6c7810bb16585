/*
 * Carries an error code and description from the component to its listener.
 */
package inqb;

import java.util.EventObject;

public class StatementchargeErrorEvent extends EventObject {
  /**
   * Package-private, so only inqb code creates these.
   */
  StatementchargeErrorEvent(Object source) {
    super(source);
  }

  public int errorCode = 0;
  public String description = null;

}

/*
 * Carries a warning code and description to the listener.
 */
package inqb;

import java.util.EventObject;

public class StatementchargeWarningEvent extends EventObject {
  StatementchargeWarningEvent(Object source) {
    super(source);
  }

  public int code = 0;
  public String description = null;

}

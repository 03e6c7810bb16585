/*
 * Carries one status message to the listener.
 */
package inqb;

import java.util.EventObject;

public class StatementchargeStatusEvent extends EventObject {
  StatementchargeStatusEvent(Object source) {
    super(source);
  }

  public String message = null;

}

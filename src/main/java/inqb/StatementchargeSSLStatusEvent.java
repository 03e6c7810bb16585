/*
 * Carries one SSL status message to the listener.
 */
package inqb;

import java.util.EventObject;

public class StatementchargeSSLStatusEvent extends EventObject {
  StatementchargeSSLStatusEvent(Object source) {
    super(source);
  }

  public String message = null;

}

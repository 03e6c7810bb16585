/*
 * Carries a warning code and message from fireWarning to the listener.
 */
package inqb;

import java.util.EventObject;

public class PurchaseorderWarningEvent extends EventObject {
  PurchaseorderWarningEvent(Object source){
    super(source);
  }
  public int code = 0;
  public String description = null;
}

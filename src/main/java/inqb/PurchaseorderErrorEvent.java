/*
 * Carries an error code and description to a listener's error callback.
 */
package inqb;

import java.util.EventObject;

public class PurchaseorderErrorEvent extends EventObject {
  PurchaseorderErrorEvent(Object source){
    super(source);
  }
  public int errorCode = 0;
  public String description = null;
}

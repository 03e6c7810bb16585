/*
 * Carries one SSL status message from fireSSLStatus to the listener.
 */
package inqb;

import java.util.EventObject;

public class PurchaseorderSSLStatusEvent extends EventObject {
  PurchaseorderSSLStatusEvent(Object source){
    super(source);
  }
  public String message = null;
}

package inqb;

import java.util.EventObject;

/**
 * message holds the status text passed to fireStatus.
 */
public class PurchaseorderStatusEvent extends EventObject {
  PurchaseorderStatusEvent(Object source){
    super(source);
  }
  public String message = null;
}

/*
 * Holds one status message that Salesreceipt.fireStatus passes to
 * SalesreceiptEventListener.status.
 */
package inqb;

import java.util.EventObject;

public class SalesreceiptStatusEvent extends EventObject {
  SalesreceiptStatusEvent(Object source) {
    super(source);
  }
      
  public String message = null;
}

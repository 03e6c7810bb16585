/*
 * Error code and description for SalesreceiptEventListener.error; Salesreceipt fills the public
 * fields right after construction.
 */
package inqb;

import java.util.EventObject;

public class SalesreceiptErrorEvent extends EventObject {
  SalesreceiptErrorEvent(Object source) {
    super(source);
  }
      
  public int errorCode = 0;
  public String description = null;
}

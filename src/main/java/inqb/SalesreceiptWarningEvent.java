/*
 * Warning code and description that Salesreceipt.fireWarning passes to
 * SalesreceiptEventListener.warning.
 */
package inqb;

import java.util.EventObject;

public class SalesreceiptWarningEvent extends EventObject {
  SalesreceiptWarningEvent(Object source) {
    super(source);
  }
      
  public int code = 0;
  public String description = null;
}

/*
 * Holds one SSL status message that Salesreceipt.fireSSLStatus passes to
 * SalesreceiptEventListener.SSLStatus.
 */
package inqb;

import java.util.EventObject;

public class SalesreceiptSSLStatusEvent extends EventObject {
  SalesreceiptSSLStatusEvent(Object source) {
    super(source);
  }
      
  public String message = null;
}

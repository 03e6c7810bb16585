package inqb;

import java.util.EventObject;

/**
  This event is fired with connection-related status messages during the SSL connection.

 */
public class BillSSLStatusEvent extends EventObject {

  BillSSLStatusEvent(Object source) {
    super(source);
  }

  /**
   * The SSL status text, passed through unchanged from the connection.
   */
  public String message = null;

  

}

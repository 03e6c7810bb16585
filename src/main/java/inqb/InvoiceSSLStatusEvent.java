package inqb;

import java.util.EventObject;

/**
 * Carries one SSL progress message to a listener.
 */
public class InvoiceSSLStatusEvent extends EventObject {
  InvoiceSSLStatusEvent(Object source)
  {
    super(source);
  }

  /**
   * Text describing the SSL activity.
   */
  public String message = null;
}

package inqb;

import java.util.EventObject;

/**
 * Carries one status message to a listener.
 */
public class InvoiceStatusEvent extends EventObject {
  InvoiceStatusEvent(Object source)
  {
    super(source);
  }

  /**
   * The text of the status message.
   */
  public String message = null;
}

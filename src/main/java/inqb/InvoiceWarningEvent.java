package inqb;

import java.util.EventObject;

/**
 * Carries a warning code and its text to a listener; code starts at 0.
 */
public class InvoiceWarningEvent extends EventObject {
  InvoiceWarningEvent(Object source)
  {
    super(source);
  }

  /**
   * A code indicating the type of warning.
   */
  public int code = 0;
  /**
   * The text description of the warning.
   */
  public String description = null;
}

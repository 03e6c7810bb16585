package inqb;

/**
 *  Reports connection status text.
 *
 */
public class AccountStatusEvent extends java.util.EventObject {
  /**
   * Status text, set before the listener is called.
   */
  AccountStatusEvent(Object source) { super(source); }
  public String message = null;
}

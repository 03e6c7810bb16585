package inqb;

/**
 *  Shows the progress of the secure connection.
 *
 */
public class AccountSSLStatusEvent extends java.util.EventObject {
  /**
   * Progress text for the secure connection, set before the listener is called.
   */
  AccountSSLStatusEvent(Object source) { super(source); }
  public String message = null;
}

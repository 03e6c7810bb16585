package inqb;

import java.util.EventObject;

/**
 * DepositSSLStatusEvent holds the arguments of the SSLStatus event of the Deposit class.
 */
public class DepositSSLStatusEvent extends EventObject {

  /**
   * Package-private; only the component creates these events.
   */
  DepositSSLStatusEvent(Object source) {
    super(source);
  }

  /** The status message. */
  public String message = null;

}

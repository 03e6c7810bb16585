package inqb;

import java.util.EventObject;

/**
 * DepositStatusEvent holds the arguments of the Status event of the Deposit class.
 */
public class DepositStatusEvent extends EventObject {

  /**
   * Package-private; only the component creates these events.
   */
  DepositStatusEvent(Object source) {
    super(source);
  }

  /** The status message. */
  public String message = null;

}

package inqb;

import java.util.EventObject;

/**
 * DepositWarningEvent holds the arguments of the Warning event of the Deposit class.
 */
public class DepositWarningEvent extends EventObject {

  /**
   * Package-private; only the component creates these events.
   */
  DepositWarningEvent(Object source) {
    super(source);
  }

  /** The warning code. */
  public int code = 0;

  /** A description of the warning. */
  public String description = null;

}

package inqb;

import MelreRen.ComponentException;
import MelreRen.DepositLineData;

/**
 * DepositLine represents a line in the deposit line list.
 */
public class DepositLine implements Cloneable {
  /**
   * Every property reads and writes straight through to this data object, so a DepositLine holds
   * no state of its own.
   */
  private DepositLineData delegate = null;

  /**
   * Creates a new instance of DepositLine.
   */
  public DepositLine() {
    delegate = new DepositLineData();
  }

  /**
   * Wraps an existing data object without copying it, so changes made through this line are seen
   * by whoever else holds the same object, such as a list.
   */
  DepositLine(DepositLineData v) {
    delegate = v;
  }

  /**
   * Package-private access to the wrapped data, used by DepositLineList to unwrap elements.
   */
  DepositLineData delegate() {
    return delegate;
  }

  /** ID of the account to which the line applies.*/
  public String getAccountId() {
    return delegate.getAccountId();
  }

  /**
   * Setters turn the component's ComponentException into InQBException, so callers only deal with
   * InQBException.
   */
  public void setAccountId(String v) throws InQBException {
    try {
      delegate.setAccountId(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Name of account */
  public String getAccountName() {
    return delegate.getAccountName();
  }

  public void setAccountName(String v) throws InQBException {
    try {
      delegate.setAccountName(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Line amount.*/
  public String getAmount() {
    return delegate.getAmount();
  }

  public void setAmount(String v) throws InQBException {
    try {
      delegate.setAmount(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Check number of the payment to be deposited, if any.*/
  public String getCheckNumber() {
    return delegate.getCheckNumber();
  }

  public void setCheckNumber(String v) throws InQBException {
    try {
      delegate.setCheckNumber(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** ID of the Class to be associated with the line.*/
  public String getClassId() {
    return delegate.getClassId();
  }

  public void setClassId(String v) throws InQBException {
    try {
      delegate.setClassId(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Name of the Class.*/
  public String getClassName() {
    return delegate.getClassName();
  }

  public void setClassName(String v) throws InQBException {
    try {
      delegate.setClassName(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Optional entity ID that gives the name of the payer.*/
  public String getEntityId() {
    return delegate.getEntityId();
  }

  public void setEntityId(String v) throws InQBException {
    try {
      delegate.setEntityId(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Optional entity name that gives the name of the payer.*/
  public String getEntityName() {
    return delegate.getEntityName();
  }

  public void setEntityName(String v) throws InQBException {
    try {
      delegate.setEntityName(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** ID of the line.*/
  public String getLineId() {
    return delegate.getLineId();
  }

  public void setLineId(String v) throws InQBException {
    try {
      delegate.setLineId(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Deposit-line memo.*/
  public String getMemo() {
    return delegate.getMemo();
  }

  public void setMemo(String v) throws InQBException {
    try {
      delegate.setMemo(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** ID of the payment that you are depositing.*/
  public String getPaymentId() {
    return delegate.getPaymentId();
  }

  public void setPaymentId(String v) throws InQBException {
    try {
      delegate.setPaymentId(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Payment line ID.*/
  public String getPaymentLineId() {
    return delegate.getPaymentLineId();
  }

  public void setPaymentLineId(String v) throws InQBException {
    try {
      delegate.setPaymentLineId(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** ID of the payment method used to receive the payments.*/
  public String getPaymentMethodId() {
    return delegate.getPaymentMethodId();
  }

  public void setPaymentMethodId(String v) throws InQBException {
    try {
      delegate.setPaymentMethodId(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Name of the payment method used to receive the payments.*/
  public String getPaymentMethodName() {
    return delegate.getPaymentMethodName();
  }

  public void setPaymentMethodName(String v) throws InQBException {
    try {
      delegate.setPaymentMethodName(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** The RefID property can be used to associate this record with your own internal data.*/
  public String getRefId() {
    // RefId is read-only here; there is no setter on this class.
    return delegate.getRefId();
  }

  /**
   * Returns a new line over a clone of the data object, so edits to the copy do not reach the
   * original line or any list holding it.
   */
  public Object clone() throws CloneNotSupportedException {
    return new DepositLine((DepositLineData) delegate.clone());
  }

}

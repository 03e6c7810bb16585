package inqb;

import MelreRen.AppliedToData;
import MelreRen.ComponentException;

/**
 * Represents a single AppliedTo entry.
 */
public class AppliedTo implements Cloneable {
  /* members */
  private AppliedToData appliedToData = null;
  
  /* constructors */
  public AppliedTo() {
    // Fresh data for a standalone entry.
    appliedToData = new AppliedToData();
  }
  
  /**
   * Shares the given data object, so edits here reach the list that owns it.
   */
  AppliedTo(AppliedToData appliedToData) {
    this.appliedToData = appliedToData;
  }
  
  /* package internal methods */
  AppliedToData getAppliedToData() {
    return this.appliedToData;
  }

  /* public methods */
  /**
   * The amount of the transaction.
   *
   * @return String
   */
  public String getAmount() {
    // Amount, balance, reference number, date and type are read-only here; only the fields with
    // setters can be changed.
    return appliedToData.getAmount();
  }
  /**
   * The balance remaining in the transaction.
   *
   * @return String
   */
  public String getBalanceRemaining() {
    return appliedToData.getBalanceRemaining();
  }
  /**
   * The amount of credit to be applied.
   *
   * @return String
   * @see     #setCreditAppliedAmount(String )
   */
  public String getCreditAppliedAmount() {
    return appliedToData.getCreditAppliedAmount();
  }
  /**
   * @see     #getCreditAppliedAmount()
   */
  public void setCreditAppliedAmount(String value) throws InQBException {
    try {
      // A value the data layer rejects is rethrown as InQBException.
      appliedToData.setCreditAppliedAmount(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * The ID of the credit memo.
   *
   * @return String
   * @see     #setCreditMemoId(String )
   */
  public String getCreditMemoId() {
    return appliedToData.getCreditMemoId();
  }
  /**
   * @see     #getCreditMemoId()
   */
  public void setCreditMemoId(String value) throws InQBException {
    try {
      appliedToData.setCreditMemoId(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * The ID of the discount account.
   *
   * @return String
   * @see     #setDiscountAccountId(String )
   */
  public String getDiscountAccountId() {
    return appliedToData.getDiscountAccountId();
  }
  /**
   * @see     #getDiscountAccountId()
   */
  public void setDiscountAccountId(String value) throws InQBException {
    try {
      appliedToData.setDiscountAccountId(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * The name of the discount account.
   *
   * @return String
   * @see     #setDiscountAccountName(String )
   */
  public String getDiscountAccountName() {
    return appliedToData.getDiscountAccountName();
  }
  /**
   * @see     #getDiscountAccountName()
   */
  public void setDiscountAccountName(String value) throws InQBException {
    try {
      appliedToData.setDiscountAccountName(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * The amount of the discount.
   *
   * @return String
   * @see     #setDiscountAmount(String )
   */
  public String getDiscountAmount() {
    return appliedToData.getDiscountAmount();
  }
  /**
   * @see     #getDiscountAmount()
   */
  public void setDiscountAmount(String value) throws InQBException {
    try {
      appliedToData.setDiscountAmount(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * The payment amount.
   *
   * @return String
   * @see     #setPaymentAmount(String )
   */
  public String getPaymentAmount() {
    return appliedToData.getPaymentAmount();
  }
  /**
   * @see     #getPaymentAmount()
   */
  public void setPaymentAmount(String value) throws InQBException {
    try {
      appliedToData.setPaymentAmount(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * RefId of the transaction
   *
   * @return String
   * @see     #setRefId(String )
   */
  public String getRefId() {
    return appliedToData.getRefId();
  }
  /**
   * @see     #getRefId()
   */
  public void setRefId(String value) throws InQBException {
    try {
      appliedToData.setRefId(value);
    }
    catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * The transaction reference number.
   *
   * @return String
   */
  public String getRefNumber() {
    return appliedToData.getRefNumber();
  }
  /**
   * The date on which the transaction occurred.
   *
   * @return String
   */
  public String getTxnDate() {
    return appliedToData.getTxnDate();
  }
  /**
   * The transaction type.
   *
   * @return String
   */
  public String getTxnType() {
    return appliedToData.getTxnType();
  }
  
  /**
   * Returns a copy of the AppliedTo object as an "Object".
   *
   * @return Object
   */
  @Override
  public Object clone() throws java.lang.CloneNotSupportedException {
    // Deep copy with cloned data, independent of the original.
    return new AppliedTo((AppliedToData) appliedToData.clone());
  }
  
}

/*
 * A LinkedTransaction gives read-only access to one LinkedTransactionCore record: each getter
 * returns the matching value from that record, and clone produces a new wrapper around a cloned
 * record.
 */
package inqb;

import MelreRen.LinkedTransactionCore;

public class LinkedTransaction implements Cloneable  {
  private LinkedTransactionCore record = null;

  public LinkedTransaction() {
    record = new LinkedTransactionCore();
  }

  /**
   * Wraps the given record without copying it; LinkedTransactionList.wrap builds its items this
   * way.
   */
  LinkedTransaction(LinkedTransactionCore record) {
    this.record = record;
  }

  /**
   * Hands the wrapped record back so LinkedTransactionList.unwrap and clone can reach it.
   */
  LinkedTransactionCore getRecord() {
    return this.record;
  }


  /**
   * Amount.
   */
  public String getAmount() {
    return record.getAmount();
  }


  /**
   * Date.
   */
  public String getDate() {
    return record.getDate();
  }


  /**
   * LinkType.
   */
  public String getLinkType() {
    return record.getLinkType();
  }


  /**
   * RefNumber.
   */
  public String getRefNumber() {
    return record.getRefNumber();
  }


  /**
   * TxnId.
   */
  public String getTxnId() {
    return record.getTxnId();
  }


  /**
   * TxnType.
   */
  public String getTxnType() {
    return record.getTxnType();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Clones the record rather than reusing it, so the copy gets its own record.
    return new LinkedTransaction((LinkedTransactionCore) record.clone());
  }

}

/*
 * Wraps a JournalLineData object and exposes its fields through getters and setters; each setter
 * forwards to the data object and rethrows its ComponentException as InQBException. A JournalLine
 * either owns a fresh data object or shares one handed in by JournalLineList, and clone wraps a
 * clone of the data object rather than the same instance.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.JournalLineData;

public class JournalLine implements Cloneable{

/**
 * Named billable status values 0 to 3; getBillableStatus and setBillableStatus use a plain int, so
 * nothing in this class limits the value to these.
 */
public static final int bsEmpty = 0;
public static final int bsBillable = 1;
public static final int bsNotBillable = 2;
public static final int bsHasBeenBilled = 3;
/**
 * Named line type values for getLineType and setLineType, which likewise accept any int here.
 */
public static final int jltDebit = 0;
public static final int jltCredit = 1;
private JournalLineData line = null;

public JournalLine() {
  this.line = new JournalLineData();
}

/**
 * Package-private and shares d rather than copying it, so setters on this JournalLine change the
 * very object the list holds.
 */
JournalLine(JournalLineData d){
  this.line = d;
}

/**
 * Lets JournalLineList.unwrap hand back the exact data object this line wraps.
 */
JournalLineData getLine() {
  return this.line;
}
public String getAccountId() {
  return line.getAccountId();
}
/**
 * A rejected value surfaces as an InQBException wrapping the data object's ComponentException;
 * every setter below works the same way.
 */
public void setAccountId(String value) throws InQBException {
  try {
    line.setAccountId(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getAccountName() {
  return line.getAccountName();
}
public void setAccountName(String value) throws InQBException {
  try {
    line.setAccountName(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getAmount() {
  return line.getAmount();
}
public void setAmount(String value) throws InQBException {
  try {
    line.setAmount(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public int getBillableStatus() {
  return line.getBillableStatus();
}
public void setBillableStatus(int value) throws InQBException {
  try {
    line.setBillableStatus(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getClassId() {
  return line.getClassId();
}
public void setClassId(String value) throws InQBException {
  try {
    line.setClassId(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getClassName() {
  return line.getClassName();
}
public void setClassName(String value) throws InQBException {
  try {
    line.setClassName(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getEntityId() {
  return line.getEntityId();
}
public void setEntityId(String value) throws InQBException {
  try {
    line.setEntityId(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getEntityName() {
  return line.getEntityName();
}
public void setEntityName(String value) throws InQBException {
  try {
    line.setEntityName(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getLineId() {
  return line.getLineId();
}
public void setLineId(String value) throws InQBException {
  try {
    line.setLineId(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public int getLineType() {
  return line.getLineType();
}
public void setLineType(int value) throws InQBException {
  try {
    line.setLineType(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getMemo() {
  return line.getMemo();
}
public void setMemo(String value) throws InQBException {
  try {
    line.setMemo(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getTaxItemId() {
  return line.getTaxItemId();
}
public void setTaxItemId(String value) throws InQBException {
  try {
    line.setTaxItemId(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getTaxItemName() {
  return line.getTaxItemName();
}
public void setTaxItemName(String value) throws InQBException {
  try {
    line.setTaxItemName(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Clones the data object and wraps the copy, so the new JournalLine does not share the
    // original's data object; JournalLineList.addAll relies on this to insert copies.
    return new JournalLine((JournalLineData) line.clone());
  }
}

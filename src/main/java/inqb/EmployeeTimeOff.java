/*
 * Wraps one EmployeeTimeOffData record and exposes its fields through getters and setters that
 * call straight into it. Each setter turns a ComponentException into an InQBException. Wrappers
 * made by the package constructor share the record they are given, so changes made through the
 * wrapper appear in that record. clone instead wraps a clone of the record.
 */
package inqb;

import MelreRen.EmployeeTimeOffData;
import MelreRen.ComponentException;

public class EmployeeTimeOff implements Cloneable {
  /**
   * Integer codes 0 to 3; setAccrualPeriod passes any int to the record without checking it
   * against these codes.
   */
  public static final int stNone = 0;
  public static final int stBeginningOfYear = 1;
  public static final int stEveryHourOnPaycheck = 2;
  public static final int stEveryPaycheck = 3;

  /**
   * Never null after construction; the package constructor stores the record it receives without
   * copying it.
   */
  private EmployeeTimeOffData eTimeOff = null;

  public EmployeeTimeOff() {
    eTimeOff = new EmployeeTimeOffData();
  }

  EmployeeTimeOff(EmployeeTimeOffData timeOff) {
    eTimeOff = timeOff;
  }

  /**
   * Returns the wrapped record itself, not a copy; EmployeeTimeOffList.unwrap returns this value.
   */
  EmployeeTimeOffData getHandle() {
    return eTimeOff;
  }

  public int getAccrualPeriod() {
    return eTimeOff.getAccrualPeriod();
  }

  /**
   * Any validation happens in the record, and its ComponentException reaches callers as an
   * InQBException.
   */
  public void setAccrualPeriod(int sAccrualPeriod) throws InQBException {
    try {
      eTimeOff.setAccrualPeriod(sAccrualPeriod);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  public String getAccrualStartDate() {
    return eTimeOff.getAccrualStartDate();
  }

  public void setAccrualStartDate(String sAccrualStartDate) throws InQBException {
    try {
      eTimeOff.setAccrualStartDate(sAccrualStartDate);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  public String getAccrued() {
    return eTimeOff.getAccrued();
  }

  public void setAccrued(String sAccrued) throws InQBException {
    try {
      eTimeOff.setAccrued(sAccrued);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  public String getAvailable() {
    return eTimeOff.getAvailable();
  }

  public void setAvailable(String sAvailable) throws InQBException {
    try {
      eTimeOff.setAvailable(sAvailable);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  public String getMaximumTime() {
    return eTimeOff.getMaximumTime();
  }

  public void setMaximumTime(String sMaximumTime) throws InQBException {
    try {
      eTimeOff.setMaximumTime(sMaximumTime);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  public boolean getResetsEachYear() {
    return eTimeOff.getResetsEachYear();
  }

  public void setResetsEachYear(boolean bResetsEachYear) throws InQBException {
    try {
      eTimeOff.setResetsEachYear(bResetsEachYear);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  public String getUsed() {
    return eTimeOff.getUsed();
  }

  public void setUsed(String sUsed) throws InQBException {
    try {
      eTimeOff.setUsed(sUsed);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The copy wraps the record's own clone instead of this record.
   */
  public Object clone() throws CloneNotSupportedException {
    return new EmployeeTimeOff((EmployeeTimeOffData)eTimeOff.clone());
  }
}

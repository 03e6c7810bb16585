/*
 * Warning code and text that Account.fireWarning fills in for its listener.
 */
package inqb;

/**
 *  Reports a warning.
 *
 */
public class AccountWarningEvent extends java.util.EventObject {
  AccountWarningEvent(Object source) { super(source); }
  public int code = 0;
  public String description = null;
}

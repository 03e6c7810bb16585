/*
 * Error code and text that Address.fireError fills in for the registered listener.
 */
package inqb;

/**
 *  Information about an error.
 *
 */
public class AddressErrorEvent extends java.util.EventObject {
  AddressErrorEvent(Object source) { super(source); }
  public int errorCode = 0;
  public String description = null;
}

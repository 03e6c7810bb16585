package inqb;

import java.util.EventObject;

/**
  This event is fired during the SSL handshake and gives the client a chance to decide whether to continue the connection or not.

 */
public class BillSSLServerAuthenticationEvent extends EventObject {

  /**
   * Package-private, so only the component raises this event.
   */
  BillSSLServerAuthenticationEvent(Object source) {
    super(source);
  }

  /**
   * The server certificate in encoded form, as passed by the connection.
   */
  public byte[] certEncoded = null;
  
  public String certSubject = null;
  
  public String certIssuer = null;
  
  public String status = null;
  
  /**
   * Set to the caller's current decision before the listener runs, then read back after it
   * returns.
   */
  public boolean accept = false;

  

}

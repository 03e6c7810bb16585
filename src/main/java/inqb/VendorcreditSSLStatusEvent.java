/*
 * Event carrying one SSL handshake message to the listener's SSLStatus callback.
 */
package inqb;

public class VendorcreditSSLStatusEvent extends java.util.EventObject {
  
  /*
   * Constructs an event.
   */
  VendorcreditSSLStatusEvent(Object source) {
      super(source);
  }
  
  
          public String message = null;

        }

/*
 * Event for the listener's SSLServerAuthentication callback; accept starts from the caller's value
 * and is copied back to the caller afterward.
 */
package inqb;

public class VendorcreditSSLServerAuthenticationEvent extends java.util.EventObject {
  
  /*
   * Constructs an event.
   */
  VendorcreditSSLServerAuthenticationEvent(Object source) {
      super(source);
  }
  
  
          public byte[] certEncoded = null;

          public String certSubject = null;

          public String certIssuer = null;

          public String status = null;

          public boolean accept = false;
        }

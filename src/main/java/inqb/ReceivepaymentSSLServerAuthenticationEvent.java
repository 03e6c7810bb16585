/*
 * Describes a server certificate for the listener; accept starts from the caller's value and is
 * copied back afterward.
 */
package inqb;

import java.util.EventObject;

public class ReceivepaymentSSLServerAuthenticationEvent extends EventObject {




  ReceivepaymentSSLServerAuthenticationEvent(Object eventSource) {
    super(eventSource);
  }


  public byte[] certEncoded = null;
  public String certSubject = null;
  public String certIssuer = null;
  public String status = null;
  public boolean accept = false;

}

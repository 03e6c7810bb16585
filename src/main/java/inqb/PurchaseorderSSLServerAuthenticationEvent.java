/*
 * Carries a server certificate's details to the listener; the accept value left in it is copied
 * back to the caller.
 */
package inqb;

import java.util.EventObject;

public class PurchaseorderSSLServerAuthenticationEvent extends EventObject {
  PurchaseorderSSLServerAuthenticationEvent(Object source){
    super(source);
  }
  public byte[] certEncoded = null;
  public String certSubject = null;
  public String certIssuer = null;
  public String status = null;
  public boolean accept = false;
}

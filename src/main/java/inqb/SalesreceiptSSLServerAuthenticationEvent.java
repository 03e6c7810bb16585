/*
 * Certificate details for the server authentication callback; the listener sets accept, which
 * Salesreceipt copies back into the caller's array.
 */
package inqb;

import java.util.EventObject;

public class SalesreceiptSSLServerAuthenticationEvent extends EventObject {
  SalesreceiptSSLServerAuthenticationEvent(Object source) {
    super(source);
  }
      
  public byte[] certEncoded = null;
  public String certSubject = null;
  public String certIssuer = null;
  public String status = null;
  public boolean accept = false;
}

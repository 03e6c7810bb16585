package inqb;

import java.util.EventObject;

/**
 * Carries a server certificate and its status to the listener; accept is read back after the
 * callback.
 */
public class ObjsearchSSLServerAuthenticationEvent extends EventObject {

  ObjsearchSSLServerAuthenticationEvent(Object source) { 
    super(source); 
  }

  public byte[] certEncoded = null;
  public String certSubject = null;
  public String certIssuer = null;
  public String status = null;
  public boolean accept = false;
}

package inqb;

import java.util.EventObject;

/*
This event is fired for all SSL server certificate validations.
*/
public class TimetrackingSSLServerAuthenticationEvent extends EventObject {

  /**
   * Package-private. Only accept is read back after the handler returns; changes to the other
   * fields have no effect.
   */
  TimetrackingSSLServerAuthenticationEvent(Object source) {
    super(source);
  }

  
  /**
  CertEncoded The server certificate
  ***/
  public byte[] certEncoded = null;
  
  /**
  CertSubject The subject of this server certificate
  ***/
  public String certSubject = null;
  
  /**
  CertIssuer The issuer of this server certificate
  ***/
  public String certIssuer = null;
  
  /**
  Status The certificate status
  ***/
  public String status = null;
  
  /**
  Accept Whether the server certificate is accepted; may be changed by the listener.
  ***/
  public boolean accept = false;

}

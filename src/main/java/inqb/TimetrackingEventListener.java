package inqb;

import java.util.EventListener;

/**
 * The single registered listener must handle all five events, whether or not it needs them.
 */
public interface TimetrackingEventListener extends EventListener {

  
    
    /*
    ErrorCode QuickBooks error code.
    Description QuickBooks status/error message.
    */
  void error(TimetrackingErrorEvent e);

    
    /*
    CertEncoded The server certificate
    CertSubject The subject of this server certificate
    CertIssuer The issuer of this server certificate
    Status The certificate status
    Accept Whether the server certificate is accepted; may be changed by the listener.
    */
  void SSLServerAuthentication(TimetrackingSSLServerAuthenticationEvent e);

    
    /*
    Message Message sent/received to/from the peer.
    */
  void SSLStatus(TimetrackingSSLStatusEvent e);

    
    /*
    Message Status message from QuickBooks server.
    */
  void status(TimetrackingStatusEvent e);

    
    /*
    Code QuickBooks warning code.
    Description QuickBooks warning/error message.
    */
  void warning(TimetrackingWarningEvent e);

}

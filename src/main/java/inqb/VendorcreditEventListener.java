package inqb;

/*
 * A set of events for the Vendorcredit object.
 */

public interface VendorcreditEventListener extends java.util.EventListener {
  
  /*
   * Reports an error to the application.
   */
  public void error(VendorcreditErrorEvent e);
  
  /*
   * Fired when a SSL handshake takes place with the server, to allow the user to authenticate the server.
   *    Accept: Determines if the certificate is to be accepted.
   */
  public void SSLServerAuthentication(VendorcreditSSLServerAuthenticationEvent e);
  
  /*
   * This event is fired to relay information about the handshake between the client (the object) and the server.
   */
  public void SSLStatus(VendorcreditSSLStatusEvent e);
  
  /*
   * Status events produced by the component to provide information about its operation.
   */
  public void status(VendorcreditStatusEvent e);
  
  /*
   * A warning indicating an error or other significant occurrence.
   */
  public void warning(VendorcreditWarningEvent e);
    
}

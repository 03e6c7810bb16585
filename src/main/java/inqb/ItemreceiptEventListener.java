/*
 * Callback interface whose five methods receive the events that Itemreceipt's fire methods build.
 */
package inqb;

public interface ItemreceiptEventListener extends java.util.EventListener {
public void error(ItemreceiptErrorEvent e);
public void SSLServerAuthentication(ItemreceiptSSLServerAuthenticationEvent e);
public void SSLStatus(ItemreceiptSSLStatusEvent e);
public void status(ItemreceiptStatusEvent e);
public void warning(ItemreceiptWarningEvent e);
}

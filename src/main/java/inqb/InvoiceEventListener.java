/*
 * Receives the five notifications Invoice fires; each call gets a newly built event whose source
 * is the firing Invoice.
 */
package inqb;

import java.util.EventListener;

public interface InvoiceEventListener extends EventListener
{
  public abstract void error(InvoiceErrorEvent e);
  public abstract void SSLServerAuthentication(InvoiceSSLServerAuthenticationEvent e);
  public abstract void SSLStatus(InvoiceSSLStatusEvent e);
  public abstract void status(InvoiceStatusEvent e);
  public abstract void warning(InvoiceWarningEvent e);
}

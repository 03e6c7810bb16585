/*
 * Callbacks Vendor invokes on its single listener: errors, server certificate review, SSL status,
 * status messages and warnings.
 */
package inqb;

import java.util.EventListener;

public interface VendorEventListener extends EventListener
{
	public void error(VendorErrorEvent e);
	public void SSLServerAuthentication(VendorSSLServerAuthenticationEvent e);
	public void SSLStatus(VendorSSLStatusEvent e);
	public void status(VendorStatusEvent e);
	public void warning(VendorWarningEvent e);
}

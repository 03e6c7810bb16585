/*
 * Callbacks Pricelevel invokes from its fire methods; one implementation receives all five event
 * kinds.
 */
package inqb;

import java.util.EventListener;

public interface PricelevelEventListener extends EventListener {
	public void error(PricelevelErrorEvent e);
	public void SSLServerAuthentication(PricelevelSSLServerAuthenticationEvent e);
	public void SSLStatus(PricelevelSSLStatusEvent e);
	public void status(PricelevelStatusEvent e);	
	public void warning(PricelevelWarningEvent e);
}

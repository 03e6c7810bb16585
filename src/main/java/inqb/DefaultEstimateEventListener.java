/*
 * Gives empty bodies to the estimate listener callbacks, so a subclass overrides only the events
 * it handles.
 */
package inqb;

public class DefaultEstimateEventListener implements EstimateEventListener{
	public void error(EstimateErrorEvent event){}
	public void SSLServerAuthentication(EstimateSSLServerAuthenticationEvent event){}
	public void SSLStatus(EstimateSSLStatusEvent event){}
	public void status(EstimateStatusEvent event){}
	public void warning(EstimateWarningEvent event){}
}

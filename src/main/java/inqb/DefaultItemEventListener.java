/*
 * Gives empty bodies to the item listener callbacks, so a subclass overrides only the events it
 * handles.
 */
package inqb;

public class DefaultItemEventListener implements ItemEventListener{
	public void error(ItemErrorEvent event){}
	public void SSLServerAuthentication(ItemSSLServerAuthenticationEvent event){}
	public void SSLStatus(ItemSSLStatusEvent event){}
	public void status(ItemStatusEvent event){}
	public void warning(ItemWarningEvent event){}
}

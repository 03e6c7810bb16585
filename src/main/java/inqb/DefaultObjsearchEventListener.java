/*
 * Gives empty bodies to the Objsearch listener callbacks, so a subclass overrides only the events
 * it handles.
 */
package inqb;

public class DefaultObjsearchEventListener implements ObjsearchEventListener{
	public void error(ObjsearchErrorEvent event){}
	public void SSLServerAuthentication(ObjsearchSSLServerAuthenticationEvent event){}
	public void SSLStatus(ObjsearchSSLStatusEvent event){}
	public void status(ObjsearchStatusEvent event){}
	public void warning(ObjsearchWarningEvent event){}
}

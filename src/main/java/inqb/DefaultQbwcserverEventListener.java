/*
 * Gives empty bodies to the Qbwcserver listener callbacks, covering authentication, client and
 * server version, request sending, response receipt, interactive sessions, errors and closing the
 * connection, so a subclass overrides only the callbacks it needs. Because each method here is
 * empty, an event passed to an unoverridden callback comes back unchanged.
 */
package inqb;

public class DefaultQbwcserverEventListener implements QbwcserverEventListener{
	public void authenticate(QbwcserverAuthenticateEvent event){}
	public void clientVersion(QbwcserverClientVersionEvent event){}
	public void closeConnection(QbwcserverCloseConnectionEvent event){}
	public void connectionError(QbwcserverConnectionErrorEvent event){}
	public void error(QbwcserverErrorEvent event){}
	public void getInteractiveURL(QbwcserverGetInteractiveURLEvent event){}
	public void getLastError(QbwcserverGetLastErrorEvent event){}
	public void interactiveDone(QbwcserverInteractiveDoneEvent event){}
	public void interactiveRejected(QbwcserverInteractiveRejectedEvent event){}
	public void receiveResponse(QbwcserverReceiveResponseEvent event){}
	public void sendRequest(QbwcserverSendRequestEvent event){}
	public void serverVersion(QbwcserverServerVersionEvent event){}
}

package inqb;

import java.util.EventListener;

/**
 * Callbacks raised by Qbwcserver. Each one gets a fresh event whose settable fields are read back
 * after the call returns. Exceptions thrown here are reported through error and passed to the
 * engine.
 */
public interface QbwcserverEventListener extends EventListener {

	
	/**
	* This callback is the first method overriden when QuickBooks Web Connector initiates a connection with the web service to use its services and resources.
	*/
	public void authenticate(QbwcserverAuthenticateEvent e);

	
	/**
	* This method is to verify that the QWC that initiated the connection with the web service is compatible with the server side web service.
	*/
	public void clientVersion(QbwcserverClientVersionEvent e);

	
	/**
	* The session ticket identifies the instance of the QuickBooks Web Connector that is disconnecting after the update; a session ticket is required to complete the closing processing.
	*/
	public void closeConnection(QbwcserverCloseConnectionEvent e);

	
	/**
	* The session ticket identifies the instance of the QuickBooks Web Connector that is connecting for the update and attempts the recovery of the session.
	*/
	public void connectionError(QbwcserverConnectionErrorEvent e);

	
	/**
	 * Receives engine errors and failures from the other callbacks. Its own exceptions go to the
	 * engine only, never back here.
	 */
	public void error(QbwcserverErrorEvent e);

	
	/**
	* This callback is called when the user requests to run the QuickBooks Integrator in Interactive Mode and is called before the Interactive Mode is initiated.
	*/
	public void getInteractiveURL(QbwcserverGetInteractiveURLEvent e);

	
	/**
	* This callback is used to attempt recovery from an error in a QuickBooks update session.
	*/
	public void getLastError(QbwcserverGetLastErrorEvent e);

	
	/**
	* This event is used in Interactive Mode to notify when the interactive session has completed.
	*/
	public void interactiveDone(QbwcserverInteractiveDoneEvent e);

	
	/**
	* This event is used in Interactive Mode if the QuickBooks user rejects the interactive event. 
	*/
	public void interactiveRejected(QbwcserverInteractiveRejectedEvent e);

	
	/**
	* This event notifies the client application about the job response received from QuickBooks.
	*/
	public void receiveResponse(QbwcserverReceiveResponseEvent e);

	
	/**
	* This event notifies the client application about the job being executed and provides the components with the QBXML.
	*/
	public void sendRequest(QbwcserverSendRequestEvent e);

	
	/**
	* This event notifies the client application about the web service&rsquo;s version information.
	*/
	public void serverVersion(QbwcserverServerVersionEvent e);

}

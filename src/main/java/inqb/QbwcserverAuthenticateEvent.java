package inqb;

import java.util.EventObject;

/**
 * Credentials plus result fields. The listener changes accept, busy, noWork, sessionTicket,
 * companyFile, updateDelay and updateInterval, which are copied back to the engine.
 */
public class QbwcserverAuthenticateEvent extends EventObject {
  
	QbwcserverAuthenticateEvent(Object source) {
		super(source);
	}
  
//User's input username to log in Web Connector.
public String user  = null;     

//User's input password to log in Web Connector.
public String password  = null;     

//Returns/sets the result value if the supplied user credentials to access the web service are accepted or not.
public boolean accept  = false;     

//Returns/sets the result value indicating that once authenticated the client's server application is not ready to handle QBXML, because it is being already used by another thread.
public boolean busy  = false;     

//Returns/sets the result value indicating that once authenticated there is no work to do for the client's server application.
public boolean noWork  = false;     

//Returns the QuickBooks Web Connector assigned session ticket to identify the connected client.
public String sessionTicket  = null;     

//Returns the QuickBooks Company File name for which the QuickBooks session is opened.
public String companyFile  = null;     

//Returns/sets the delay in seconds before the next update is initiated.
public int updateDelay  = 0;     

//Returns/sets the time interval in hours in which updates should be initiated.
public int updateInterval  = 0;     
}

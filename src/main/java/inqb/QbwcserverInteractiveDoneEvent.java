package inqb;

import java.util.EventObject;

/**
 * Only response is copied back after the listener runs.
 */
public class QbwcserverInteractiveDoneEvent extends EventObject {
  
	QbwcserverInteractiveDoneEvent(Object source) {
		super(source);
	}
  
//The session_ticket identifies the instance of the QuickBooks Integrator that is running in Interactive Mode for a specific user.
public String sessionTicket  = null;     

//Returns/sets the response to the client application.
public String response  = null;     
}

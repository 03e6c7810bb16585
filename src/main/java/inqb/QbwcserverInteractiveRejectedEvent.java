package inqb;

import java.util.EventObject;

/**
 * Only responseMessage is copied back after the listener runs.
 */
public class QbwcserverInteractiveRejectedEvent extends EventObject {
  
	QbwcserverInteractiveRejectedEvent(Object source) {
		super(source);
	}
  
//The session_ticket identifies the instance of the QuickBooks Integrator that is running in Interactive Mode for a specific user.
public String sessionTicket  = null;     

/**
 * Reason given for the rejection; it is input only.
 */
public String reasonMessage  = null;     

//Returns/sets the response to the client application.
public String responseMessage  = null;     
}

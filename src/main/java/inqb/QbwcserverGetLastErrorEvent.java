package inqb;

import java.util.EventObject;

/**
 * pause, interactiveMode and errorMessage start from the engine's values and are copied back after
 * the listener returns.
 */
public class QbwcserverGetLastErrorEvent extends EventObject {
  
	QbwcserverGetLastErrorEvent(Object source) {
		super(source);
	}
  
//The session ticket identifies the instance of the QuickBooks Web Connector that is connecting for the update and attempts the recovery of the session.
public String sessionTicket  = null;     

//Returns/sets the return value that identifies to the QuickBooks Web Connector the web service counterpart will deal with the error message and pause the execution of the job.
public boolean pause  = false;     

//Returns/sets the mode of operation for QuickBooks update session.
public boolean interactiveMode  = false;     

//Returns/sets the error message reported by QuickBooks or by the web service.
public String errorMessage  = null;     
}

package inqb;

import java.util.EventObject;

/**
 * Only URL is copied back after the listener runs.
 */
public class QbwcserverGetInteractiveURLEvent extends EventObject {
  
	QbwcserverGetInteractiveURLEvent(Object source) {
		super(source);
	}
  
/**
 * Identifies the session asking for the interactive URL.
 */
public String sessionTicket  = null;     

//Returns/sets the URL supported by the server application that the Web Connector loads in the QuickBooks File Dialog window.
public String URL  = null;     
}

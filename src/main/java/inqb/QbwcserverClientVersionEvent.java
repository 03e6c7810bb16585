package inqb;

import java.util.EventObject;

/**
 * Carries the client version. requiredVersion, errorMessage and warningMessage are copied back
 * after the listener runs.
 */
public class QbwcserverClientVersionEvent extends EventObject {
  
	QbwcserverClientVersionEvent(Object source) {
		super(source);
	}
  
//Returns the current QuickBooks Web Connector version.
public String clientVersion  = null;     

//Returns/sets the recommended/required QuickBooks Web Connector version.
public String requiredVersion  = null;     

//Passes the error message value that the engine uses to display to users.
public String errorMessage  = null;     

//Passes the warning message value that the engine uses to display to users.
public String warningMessage  = null;     
}

package inqb;

import java.util.EventObject;

/**
 * Only companyFile is copied back once the listener returns.
 */
public class QbwcserverConnectionErrorEvent extends EventObject {
  
	QbwcserverConnectionErrorEvent(Object source) {
		super(source);
	}
  
//The session ticket identifies the instance of the QuickBooks Web Connector that is connecting for the update.
public String sessionTicket  = null;     

//Returns/sets the error code that was returned by the method.
public String errorCode  = null;     

//Returns/sets the specific detailed error message that identifies why the connection to QuickBooks failed.
public String errorMessage  = null;     

/**
 * Company file to use when recovering the session; the listener may change it.
 */
public String companyFile  = null;     
}

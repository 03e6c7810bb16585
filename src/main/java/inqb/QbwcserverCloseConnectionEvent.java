package inqb;

import java.util.EventObject;

/**
 * Only responseMessage is copied back to the engine once the listener returns.
 */
public class QbwcserverCloseConnectionEvent extends EventObject {
  
	QbwcserverCloseConnectionEvent(Object source) {
		super(source);
	}
  
//The session ticket identifies the instance of the QuickBooks Web Connector that is connecting for the update.
public String sessionTicket  = null;     

//Returns/sets the return message to be displayed in the QuickBooks Web Connector when this method is invoked and before closing the connection with QuickBooks.
public String responseMessage  = null;     
}

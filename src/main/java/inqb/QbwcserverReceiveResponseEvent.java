package inqb;

import java.util.EventObject;

/**
 * Only percentDone is copied back to the engine; the other fields are input only.
 */
public class QbwcserverReceiveResponseEvent extends EventObject {
  
	QbwcserverReceiveResponseEvent(Object source) {
		super(source);
	}
  
//The session ticket identifies the instance of the QuickBooks Web Connector that is connecting for the update.
public String sessionTicket  = null;     

//Returns the response received from QuickBooks.
public String response  = null;     

//If the QBXML response from QuickBooks returned an error (statusSeverity) in the response, this variable contains its statusCode.
public String errorCode  = null;     

//If the QBXML response from QuickBooks returned an error (statusSeverity) in the response, this variable contains its statusMessage.
public String errorMessage  = null;     

//This variable identifies whether the response received from QuickBooks was a valid response or not.
public boolean success  = false;     

//Returns/sets an integer value between 0 and 100.
public int percentDone  = 0;     
}

package inqb;

import java.util.EventObject;

/**
 * Everything except request is input only. The value the listener leaves in request is copied back
 * to the engine.
 */
public class QbwcserverSendRequestEvent extends EventObject {
  
	QbwcserverSendRequestEvent(Object source) {
		super(source);
	}
  
//The session ticket identifies the instance of the QuickBooks Web Connector that is connecting for the update.
public String sessionTicket  = null;     

//Contains the RootElement.GetChildByName("..").XML that QuickBooks returns. If the Authenticate is called, this is the same as in the Authenticate callback. If the Authenticate is not called, it is an empty String.
public String companyResponse  = null;     

//Contains the RootElement.GetChildByName("..").XML that QuickBooks returns. If the Authenticate is called, this is the same as in the Authenticate callback. If the Authenticate is not called, it is the value of the hresult parameter in the ClientVersion method.
public String hostResponse  = null;     

//Contains the RootElement.GetChildByName("..").XML that QuickBooks returns. If the Authenticate is called, this is the same as in the Authenticate callback. If the Authenticate is not called, it is an empty String.
public String prefsResponse  = null;     

//Returns the complete path and filename of the company file QuickBooks  has opened for the user.
public String companyFile  = null;     

//Returns a code identifying the country version of QuickBooks.
public String QBXMLCountry  = null;     

//Returns the QBXML major version supported by QuickBooks.
public int QBXMLMajorVersion  = 0;     

//Returns the QBXML minor version supported by QuickBooks.
public int QBXMLMinorVersion  = 0;     

//Web Connector passes the consuming client application the QBXML request.
public String request  = null;     
}

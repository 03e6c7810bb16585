/*
 * Wraps a SOAP handler engine behind a public API, translating its ComponentException into
 * InQBException and relaying the engine's callbacks to a single application listener. Each of the
 * constructors creates the engine with this object as its event sink, so the engine calls the fire
 * methods, which copy the callback's in/out arrays into an event object, invoke the listener and
 * write the event's fields back. Before the first config, file, request, response or stream call,
 * a license check runs once per instance. With an Android Context, a failed check shows a blocking
 * dialog; without one, it throws.
 */
package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.ComponentException;
import MelreRen.FileInfo;
import MelreRen.QbwcSoapHandler;
import MelreRen.QbEventListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.TooManyListenersException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Qbwcserver implements QbEventListener, Serializable {
	public String getAbout() {
		return AboutPropertyEditor.getAboutText();
	}
	public void setAbout(String about) {
	}

/**
 * Created in the four-argument constructor with this object passed twice, which is how its
 * callbacks reach the fire methods below.
 */
private QbwcSoapHandler engine = null;
/**
 * Only one listener is held; it is transient, so a deserialized instance has no listener until one
 * is added again.
 */
private transient QbwcserverEventListener eventListener = null;

private String runtimeLicense = null;

/**
 * Set after the first license check passes or its dialog is shown; the public entry points test it
 * so verifyLicense runs at most once per successful attempt.
 */
private boolean evaluationShown = false;
/**
 * Used only to show the evaluation dialog; verifyLicense clears it after its first run whatever
 * the outcome.
 */
private Context context;

public Qbwcserver() {
	this(null, null);
}

public Qbwcserver(Context context) {
	this(context, null);
}

public Qbwcserver(String runtimeLicense) {
	this(null, runtimeLicense);
}

/**
 * All other constructors delegate here, passing null for whichever of context or key they do not
 * take.
 */
public Qbwcserver(Context context, String runtimeLicense) {
	this.runtimeLicense = runtimeLicense;
	this.context = context;
	try {
		engine = new QbwcSoapHandler(this, this);	
		
		// The initializing flag is raised only while the defaults below are applied, then lowered
		// after the try block.
		engine.initializing = true;
		// Records whether the constructing thread has a Looper, so the engine's threading choice
		// depends on the thread that builds this object.
		engine.setLooperAvailable((Looper.myLooper() != null));
		engine.setOverwrite(false);
	} catch (ComponentException e) { }
	engine.initializing = false;
}

public boolean isOverwrite() {
	return engine.isOverwrite();
}
public void setOverwrite(boolean overwrite) throws InQBException {
	try {
		engine.setOverwrite(overwrite);
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}

/**
 * Each call wraps the engine's current FileInfo in a new QWCFileInfo, so two calls return distinct
 * objects; null means the engine holds none.
 */
public QWCFileInfo getQWCFileInfo() {

	FileInfo fileInfo = engine.getFileInfo();
	return (fileInfo != null) ? new QWCFileInfo(fileInfo)  : null;

}

public void setQWCFileInfo(QWCFileInfo fileInfo) throws InQBException {
	try {
		// Passes the wrapped handle straight to the engine; a null argument clears the engine's
		// file info.
		engine.setFileInfo((fileInfo != null) ? fileInfo.getHandle() : null);
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}

public String getRequestData() {
	return engine.getRequestData();
}
public void setRequestData(String requestData) throws InQBException {
	try {
		engine.setRequestData(requestData);
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}

public String getResponseData() {
	return engine.getResponseData();
}
public void setResponseData(String responseData) throws InQBException {
	try {
		engine.setResponseData(responseData);
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}

/**
 * A stored non-empty key is returned as is. Otherwise a machine key lookup is tried and its result
 * cached. If that lookup throws, the field keeps its old value, so a null or empty field yields
 * "".
 */
public String getRuntimeLicense() {
	if (runtimeLicense != null && runtimeLicense.length() > 0) {
		return runtimeLicense;
	} else {
		try {
			runtimeLicense = LicenseKeyCheck.checkMachineKey(95, Qbwcserver.class, new int[1]);
		} catch (Exception ex) {
			//don't do anything
		}
		return (runtimeLicense == null) ? "" :  runtimeLicense;
	}		
}

/**
 * Null and empty keys are ignored, so they never clear a stored key. The special key "-" is first
 * stored by the length test, then replaced with null, which removes the key. For example, after
 * setRuntimeLicense("-"), getRuntimeLicense falls back to the machine key lookup.
 */
public void setRuntimeLicense(String key) {
	if (key != null && key.length() > 0) {
		runtimeLicense = key;
	}
	if ("-".equals(key)) {  // remove 
		runtimeLicense = null;
	}
}

/**
 * Checks the stored runtime key. On a RuntimeException the message is logged, and then with a
 * Context an evaluation dialog is shown and the call continues; without one the exception is
 * rethrown. That exception is not a ComponentException, so it escapes the callers' wrapping
 * unchanged.
 */
private void verifyLicense() {
	try {
		LicenseKeyCheck.checkRuntimeKey(95, Qbwcserver.class, runtimeLicense);

	} catch (RuntimeException e) {
		Log.e("QuickBooks Integrator V6",e.getMessage());	
		if (context != null) {
			String s;
			s = "QuickBooks Integrator V6 (Qbwcserver component).\r\n" +
	        		"This application uses an evaluation version of the component. ";
			s += "You may test it for a period of 30 days as specified in the Licensing ";
			s += "Agreement.  Further use requires a license.  For more information, ";
			s += "please visit www.vendor.example.";
			showDialog(s);		
			evaluationShown = true;
		} else {
			throw e;			
		}
	} finally {
		// Runs on success and failure alike, so only the first verification can ever show the
		// dialog; a later failed check finds no Context and throws.
		context = null;
	}
}

/**
 * Blocks the calling thread until the dialog's OK button is pressed when that thread had no Looper
 * of its own.
 */
private void showDialog(String s) {	
	final boolean ownLooper = (Looper.myLooper() == null);
	// A Handler and an AlertDialog need a Looper on the current thread, so one is prepared here
	// when missing.
	if (ownLooper) Looper.prepare();
                        	
	AlertDialog.Builder builder = new AlertDialog.Builder(context);

	final Handler handler = new Handler();
	final DialogInterface.OnClickListener x = new DialogInterface.OnClickListener() {
		public void onClick(final DialogInterface dialog, int id) {
			dialog.dismiss();
			if (ownLooper) {
				// Quitting from a posted runnable lets the loop started below return, which
				// unblocks showDialog after the dialog is dismissed.
				handler.post(new Runnable() {
					public void run() {
						Looper.myLooper().quit();
					}
				});
			}
		}
	};

	// Not cancelable, so OK is the only way out; a cancel would never post the quit and the loop
	// would not end.
	builder.setMessage(s).setCancelable(false).setPositiveButton("OK", x);
	
	if (ownLooper) {
		// The show is posted rather than called directly because Looper.loop() blocks; the
		// runnable executes once the loop starts dispatching messages.
		handler.post(new Runnable() {
			public void run() {
				builder.show();
			}
		});
		
		// Returns only after the OK handler's quit runnable runs on this same looper.
		Looper.loop();
		Log.d("SSL", "Out of looper!");
	} else {
		builder.show();
	}
	
}

public String config(String configurationString) throws InQBException {
	try {
	// The flag is set again after verifyLicense, so it also becomes true on a path where the check
	// passed. If verifyLicense throws, the flag stays false and the next call checks again.
	if (!evaluationShown) { verifyLicense(); evaluationShown = true; }
		return engine.config(configurationString);
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}


public void createQWCFile(String qwcFileName) throws InQBException {
	try {
	if (!evaluationShown) { verifyLicense(); evaluationShown = true; }
		engine.writeQwcFile(qwcFileName);
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}


/**
 * Runs the same one-time license gate as the other entry points before handing control to the
 * engine.
 */
public void processRequest() throws InQBException {
	try {
		if (!evaluationShown) { verifyLicense(); evaluationShown = true; }
		engine.processRequest();
	
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}

/**
 * The servlet request is handed to the engine as is.
 */
public void readRequest(HttpServletRequest Request) throws InQBException {
	try {
	if (!evaluationShown) { verifyLicense(); evaluationShown = true; }
		engine.readRequest(Request);
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}

/**
 * The engine writes its response to the servlet response.
 */
public void sendResponse(HttpServletResponse Response) throws InQBException {
	try {
	if (!evaluationShown) { verifyLicense(); evaluationShown = true; }
		engine.writeResponse(Response);
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}


public void setRequestStream(InputStream requestStream) throws InQBException {
	try {
	if (!evaluationShown) { verifyLicense(); evaluationShown = true; }
		engine.setRequestStream(requestStream);
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}


public void setResponseStream(OutputStream responseStream) throws InQBException {
	try {
	if (!evaluationShown) { verifyLicense(); evaluationShown = true; }
		engine.setResponseStream(responseStream);
	} catch (ComponentException e) {
		throw new InQBException(e);
	}
}



/**
 * Each array argument is an in/out slot whose element 0 is read into the event and written back
 * afterwards, so every array must have at least one element. The write-back also runs after a
 * listener failure, carrying any fields the listener set before throwing, or else the original
 * values.
 */
public void fireAuthenticate(String user, String password, boolean[] accept, boolean[] busy, boolean[] noWork, String[] sessionTicket, String[] companyFile, int[] updateDelay, int[] updateInterval){	
  if (eventListener != null) {
  	QbwcserverAuthenticateEvent e = new QbwcserverAuthenticateEvent(this);
  
	e.user = user;
	e.password = password;
	e.accept = accept[0];
	e.busy = busy[0];
	e.noWork = noWork[0];
	e.sessionTicket = sessionTicket[0];
	e.companyFile = companyFile[0];
	e.updateDelay = updateDelay[0];
	e.updateInterval = updateInterval[0];
  			
    	try {
		eventListener.authenticate(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	accept[0] = e.accept;
	busy[0] = e.busy;
	noWork[0] = e.noWork;
	sessionTicket[0] = e.sessionTicket;
	companyFile[0] = e.companyFile;
	updateDelay[0] = e.updateDelay;
	updateInterval[0] = e.updateInterval;
	
  } 
}  
                           


public void fireClientVersion(String clientVersion, String[] requiredVersion, String[] errorMessage, String[] warningMessage){	
  if (eventListener != null) {
  	QbwcserverClientVersionEvent e = new QbwcserverClientVersionEvent(this);
  
	e.clientVersion = clientVersion;
	e.requiredVersion = requiredVersion[0];
	e.errorMessage = errorMessage[0];
	e.warningMessage = warningMessage[0];
  			
    	try {
		eventListener.clientVersion(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	requiredVersion[0] = e.requiredVersion;
	errorMessage[0] = e.errorMessage;
	warningMessage[0] = e.warningMessage;
	
  } 
}  
                           


public void fireCloseConnection(String sessionTicket, String[] responseMessage){	
  if (eventListener != null) {
  	QbwcserverCloseConnectionEvent e = new QbwcserverCloseConnectionEvent(this);
  
	e.sessionTicket = sessionTicket;
	e.responseMessage = responseMessage[0];
  			
    	try {
		eventListener.closeConnection(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	responseMessage[0] = e.responseMessage;
	
  } 
}  
                           


public void fireConnectionError(String sessionTicket, String errorCode, String errorMessage, String[] companyFile){	
  if (eventListener != null) {
  	QbwcserverConnectionErrorEvent e = new QbwcserverConnectionErrorEvent(this);
  
	e.sessionTicket = sessionTicket;
	e.errorCode = errorCode;
	e.errorMessage = errorMessage;
	e.companyFile = companyFile[0];
  			
    	try {
		eventListener.connectionError(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	companyFile[0] = e.companyFile;
	
  } 
}  
                           


/**
 * Unlike the other fire methods, a failure inside the error listener goes only to the engine's
 * handleError and is not re-reported as an error event, which avoids calling the failing handler
 * again.
 */
public void fireError(int errorCode, String description){	
  if (eventListener != null) {
  	QbwcserverErrorEvent e = new QbwcserverErrorEvent(this);
	e.errorCode = errorCode;
	e.description = description;
    	try {
		eventListener.error(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		engine.handleError(ex);
	}
  } 
}  
                                             


public void fireGetInteractiveURL(String sessionTicket, String[] url){	
  if (eventListener != null) {
  	QbwcserverGetInteractiveURLEvent e = new QbwcserverGetInteractiveURLEvent(this);
  
	e.sessionTicket = sessionTicket;
	e.URL = url[0];
  			
    	try {
		eventListener.getInteractiveURL(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	url[0] = e.URL;
	
  } 
}  
                           


public void fireGetLastError(String sessionTicket, boolean[] pause, boolean[] interactiveMode, String[] errorMessage){	
  if (eventListener != null) {
  	QbwcserverGetLastErrorEvent e = new QbwcserverGetLastErrorEvent(this);
  
	e.sessionTicket = sessionTicket;
	e.pause = pause[0];
	e.interactiveMode = interactiveMode[0];
	e.errorMessage = errorMessage[0];
  			
    	try {
		eventListener.getLastError(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	pause[0] = e.pause;
	interactiveMode[0] = e.interactiveMode;
	errorMessage[0] = e.errorMessage;
	
  } 
}  
                           


public void fireInteractiveDone(String sessionTicket, String[] response){	
  if (eventListener != null) {
  	QbwcserverInteractiveDoneEvent e = new QbwcserverInteractiveDoneEvent(this);
  
	e.sessionTicket = sessionTicket;
	e.response = response[0];
  			
    	try {
		eventListener.interactiveDone(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	response[0] = e.response;
	
  } 
}  
                           


public void fireInteractiveRejected(String sessionTicket, String reasonMessage, String[] responseMessage){	
  if (eventListener != null) {
  	QbwcserverInteractiveRejectedEvent e = new QbwcserverInteractiveRejectedEvent(this);
  
	e.sessionTicket = sessionTicket;
	e.reasonMessage = reasonMessage;
	e.responseMessage = responseMessage[0];
  			
    	try {
		eventListener.interactiveRejected(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	responseMessage[0] = e.responseMessage;
	
  } 
}  
                           


/**
 * Only percentDone is an in/out slot here; the response, error fields and success flag are passed
 * to the listener one way.
 */
public void fireReceiveResponse(String sessionTicket, String response, String errorCode, String errorMessage, boolean success, int[] percentDone){	
  if (eventListener != null) {
  	QbwcserverReceiveResponseEvent e = new QbwcserverReceiveResponseEvent(this);
  
	e.sessionTicket = sessionTicket;
	e.response = response;
	e.errorCode = errorCode;
	e.errorMessage = errorMessage;
	e.success = success;
	e.percentDone = percentDone[0];
  			
    	try {
		eventListener.receiveResponse(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	percentDone[0] = e.percentDone;
	
  } 
}  
                           


/**
 * The engine's company, host and preferences responses and version numbers go to the listener one
 * way; only request[0] is read back, which lets the listener supply or replace the request.
 */
public void fireSendRequest(String sessionTicket, String companyResponse, String hostResponse, String prefsResponse, String companyFile, String qbxmlCountry, int qbxmlMajorVersion, int qbxmlMinorVersion, String[] request){	
  if (eventListener != null) {
  	QbwcserverSendRequestEvent e = new QbwcserverSendRequestEvent(this);
  
	e.sessionTicket = sessionTicket;
	e.companyResponse = companyResponse;
	e.hostResponse = hostResponse;
	e.prefsResponse = prefsResponse;
	e.companyFile = companyFile;
	e.QBXMLCountry = qbxmlCountry;
	e.QBXMLMajorVersion = qbxmlMajorVersion;
	e.QBXMLMinorVersion = qbxmlMinorVersion;
	e.request = request[0];
  			
    	try {
		eventListener.sendRequest(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	request[0] = e.request;
	
  } 
}  
                           


/**
 * The listener may replace version[0]; with no listener registered the array is left untouched.
 */
public void fireServerVersion(String[] version){	
  if (eventListener != null) {
  	QbwcserverServerVersionEvent e = new QbwcserverServerVersionEvent(this);
  
	e.version = version[0];
  			
    	try {
		eventListener.serverVersion(e);
	} catch (Throwable t) {
		ComponentException ex = new ComponentException(t,
		-1, "External application error: "
		+ t.getMessage());
		QbwcserverErrorEvent errorEvent = new QbwcserverErrorEvent(this);
		errorEvent.errorCode = ex.getCode();
		errorEvent.description = ex.getMessage();
		eventListener.error(errorEvent);
		engine.handleError(ex);
	}

	version[0] = e.version;
	
  } 
}  
                           


/**
 * Replaces any previously added listener rather than keeping a list; the declared
 * TooManyListenersException is never thrown here.
 */
public synchronized void addQbwcserverEventListener(QbwcserverEventListener src) throws TooManyListenersException {
	this.eventListener = src;
}

/**
 * Clears the listener whatever argument is passed, even if it is not the registered one.
 */
public synchronized void removeQbwcserverEventListener(QbwcserverEventListener src) {
	this.eventListener = null;
}

}

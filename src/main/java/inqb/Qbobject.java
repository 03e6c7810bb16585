/*
 * Wraps a QueryRequest session behind a facade of properties and operations. Setters and
 * operations forward to the session and rethrow its ComponentException as InQBException. The
 * session calls back through the ComponentEventSink fire methods, and each callback becomes a
 * typed event for the single registered QbobjectEventListener. Before an operation forwards, a
 * runtime license check runs; on failure it either shows a blocking dialog (when a Context was
 * given) or lets the RuntimeException escape. The operations and the check share the
 * evaluationNoticeShown flag and the Context: once a check returns, later operations skip it, and
 * the Context is dropped after the first check.
 */
package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.ComponentEventSink;
import MelreRen.ComponentException;
import MelreRen.QueryRequest;

import android.content.Context;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Implements ComponentEventSink so the session can reach the fire methods. It is Serializable, but
 * the listener field is transient, so a deserialized copy fires nothing until a listener is added
 * again.
 */
public class Qbobject implements ComponentEventSink, Serializable {

  /**
   * Values for setQBRequestMode; the constructor starts the session in rmOnline.
   */
  public static final int rmOnline = 0;
  public static final int rmOffline = 1;

  
  public String getAbout() {return AboutPropertyEditor.getAboutText();}
  /**
   * Ignores its argument, so the about text is always whatever AboutPropertyEditor returns.
   */
  public void setAbout(String data) {}

  /**
   * Every property and operation delegates to this session, which is created once in the
   * constructor.
   */
  private QueryRequest session;
  private transient QbobjectEventListener eventListener;

  private String licenseKey;
  /**
   * Set once a license check has returned or the dialog was shown. While it is false, each
   * operation calls checkLicense before forwarding.
   */
  private boolean evaluationNoticeShown;

  /**
   * Used only to build the evaluation dialog. checkLicense nulls it after its first run, so a
   * later failing check throws instead of showing a dialog.
   */
  private Context context;

  /**
   * Every constructor delegates to the two-argument one. A null context makes license failures
   * throw; a null key leaves checkLicense to use whatever getRuntimeLicense or setRuntimeLicense
   * stores later.
   */
  public Qbobject() {
	  this(null, null);
  }
  
  public Qbobject(String licenseKey) {
	  this(null, licenseKey);
  }
  
  public Qbobject(Context context) {
	  this(context, null);
  }
  
  public Qbobject(Context context, String licenseKey) {
    super();
    eventListener = null;
    session = null;
    this.licenseKey = null;
    evaluationNoticeShown = false;
    this.licenseKey = licenseKey;
    this.context = context;

    try {
      session = new QueryRequest(this, this);
      // initializing stays true while the defaults below are applied. It is cleared afterwards
      // even if a setter threw, because that ComponentException is swallowed here.
      session.initializing = true;
      // Records whether the constructing thread has an Android Looper: true on the UI thread,
      // false on a plain worker thread.
      session.setLooperAvailable((android.os.Looper.myLooper() != null));
      // Defaults are empty entity name, list type and connection string, plus online mode.
      session.setEntityName("");
      session.setListType("");
      session.setConnectionString("");
      session.setRequestMode(rmOnline);
    }
    catch (ComponentException k) {
    }
    session.initializing = false;
  }

  public String getObjectName() {
    return session.getEntityName();
  }

  /**
   * Each setter follows this pattern: forward to the session and wrap any ComponentException in
   * InQBException. Unlike the operations, setters skip the license check.
   */
  public void setObjectName(String data)
  throws InQBException
  {
    try {
      session.setEntityName(data);
    }
    catch (ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getObjectType() {
    return session.getListType();
  }

  public void setObjectType(String data)
  throws InQBException
  {
    try {
      session.setListType(data);
    }
    catch (ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getQBConnectionString() {
    return session.getConnectionString();
  }

  public void setQBConnectionString(String data)
  throws InQBException
  {
    try {
      session.setConnectionString(data);
    }
    catch (ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getQBRequestAggregate() {
    return session.getRequestAggregate();
  }

  public void setQBRequestAggregate(String data)
  throws InQBException
  {
    try {
      session.setRequestAggregate(data);
    }
    catch (ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getQBRequestId() {
    return session.getRequestId();
  }

  public void setQBRequestId(String data)
  throws InQBException
  {
    try {
      session.setRequestId(data);
    }
    catch (ComponentException k) {
      throw new InQBException(k);
    }
  }

  public int getQBRequestMode() {
    return session.getRequestMode();
  }

  /**
   * Expects rmOnline (0) or rmOffline (1); any range checking is left to the session.
   */
  public void setQBRequestMode(int data)
  throws InQBException
  {
    try {
      session.setRequestMode(data);
    }
    catch (ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getQBResponseAggregate() {
    return session.getResponseAggregate();
  }

  public void setQBResponseAggregate(String data)
  throws InQBException
  {
    try {
      session.setResponseAggregate(data);
    }
    catch (ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getQBXMLVersion() {
    return session.getXmlVersion();
  }

  public void setQBXMLVersion(String data)
  throws InQBException
  {
    try {
      session.setXmlVersion(data);
    }
    catch (ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * Builds a new QBObjectResultList around the session's results on every call.
   */
  public QBObjectResultList getResults() {
    return new QBObjectResultList(session.getResults(), true);
  }

  public int getXChildCount() {
    return session.getXChildCount();
  }

  public String getXElement() {
    return session.getXElement();
  }

  public String getXPath() {
    return session.getXPath();
  }

  public void setXPath(String data)
  throws InQBException
  {
    try {
      session.setXPath(data);
    }
    catch (ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getXText() {
    return session.getXText();
  }

  /**
   * Returns the stored key if it is non-empty; otherwise it asks LicenseKeyCheck for a machine key
   * and caches it.
   */
  public String getRuntimeLicense() {
	  if (licenseKey != null && licenseKey.length() > 0) {
		  return licenseKey;
	  }

	  try {
		  int[] val = new int[1];
		  // Uses the same product code as checkLicense. The result is cached in licenseKey for
		  // later calls and for checkLicense. val receives an output value that is not read here.
		  // Any exception leaves licenseKey null.
		  licenseKey = LicenseKeyCheck.checkMachineKey(0x0058, Qbobject.class, val);
	  } catch (Exception ex) {
	  }

	  // A null key becomes an empty string, so callers never receive null.
	  if (licenseKey == null)
		  return "";
	  return licenseKey;
  }

  /**
   * A null or empty argument leaves the key unchanged, and "-" clears it. Example:
   * setRuntimeLicense("-") first stores "-", then the second test resets licenseKey to null.
   */
  public void setRuntimeLicense(String license) {
	  if (license != null && license.length() > 0) {
		  licenseKey = license;
	  }
	  if ("-".equals(license)) {
		  licenseKey = null;
	  }
  }


  /**
   * Validates licenseKey at runtime. A RuntimeException is either turned into the evaluation
   * dialog, when a Context exists, or rethrown.
   */
  private void checkLicense()
  {
	  try {
		  LicenseKeyCheck.checkRuntimeKey(0x0058, Qbobject.class, licenseKey);
	  } catch (RuntimeException ex) {
		  // Logs the failure message under the component's tag before deciding how to report it.
		  android.util.Log.e("QuickBooks Integrator V6", ex.getMessage());
		  
		  // If a Context was passed to the constructor, then show an AlertDialog.
		  if (context != null) {
          	String report = "QuickBooks Integrator V6 (Qbobject component).\r\n" +
          			"This application uses an evaluation version of the component. "
    			+ "You may test it for a period of 30 days as specified in the Licensing "
    			+ "Agreement.  Further use requires a license.  For more information, "
    			+ "please visit www.vendor.example.";
          	// Runs while context is still set, because the finally below clears it only
          	// afterwards.
          	showEvaluationDialog(report);
          	evaluationNoticeShown = true;
		  }
		  else {
			  // Rethrows the original RuntimeException. Callers catch only ComponentException, so
			  // it passes through them unwrapped.
			  throw ex;  // else raise an exception.
		  }
	  }
	  finally {
		  // Runs on both success and failure, so only the first check can ever show the dialog.
		  context = null;  // Drop the context pointer.
	  }
  }
  /**
   * Shows the notice with a single OK button that cannot be cancelled. On a thread without a
   * Looper, the call blocks until OK is pressed.
   */
  private void showEvaluationDialog(final String report) {
	// True on a thread with no Looper. Such a thread prepares one here and later sits in
	// Looper.loop() until the dialog is closed.
	final boolean needsLooper = (android.os.Looper.myLooper() == null);
	
	// Setup a message looper thread if this is a non-UI thread.  (the UI thread already has a Looper setup).
	if (needsLooper)
		android.os.Looper.prepare();
	
	// Setup the dialog builder.
	final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
	// Created after Looper.prepare, so it binds to this thread's looper. On a thread without a
	// looper, creating it before prepare would throw.
	final android.os.Handler handler = new android.os.Handler();
	
	// Setup the event listener for when the dialog is closed.
	final android.content.DialogInterface.OnClickListener dialogListener = new android.content.DialogInterface.OnClickListener() {
		 public void onClick(android.content.DialogInterface dialog, int i) {
			 dialog.dismiss();  // dismiss the dialog.
			 if (needsLooper) {
				 // stop the message looper for non-UI threads.
				 handler.post(new Runnable() {
					 public void run() {
						 android.os.Looper.myLooper().quit();
					 }
				 });
			 }
	     }};
	 
	 builder.setMessage(report).setCancelable(false).setPositiveButton("OK", dialogListener);
	 
	 if (needsLooper) {
		 // show is posted so it runs once loop() starts. loop() then blocks the caller until the
		 // OK listener quits it.
		 handler.post(new Runnable() {
			 public void run() {
				 builder.show();
			 }});
		 android.os.Looper.loop();
		 android.util.Log.d("SSL", "Out of looper!");
	 }
	 else
		 builder.show();
  }

  /**
   * Each operation repeats this guard: call checkLicense on the first call, set the flag, then
   * forward to the session. A ComponentException becomes InQBException, while a license
   * RuntimeException passes through unwrapped.
   */
  public void add()
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.add();
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public void addProperty(String path, String value)
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.addField(path, value);
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public String checkRequestStatus(String requestid)
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      return session.checkRequestStatus(requestid);
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public void closeQBConnection()
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.closeConnection();
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public String config(String input)
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      return session.config(input);
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public void delete()
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.delete();
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public void get(String id)
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.get(id);
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public void getByName(String name)
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.getByName(name);
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public String getProperty(String path)
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      // Reads a field of the session by path; hasXPath tests for the same kind of path through
      // hasField.
      return session.getFieldValue(path);
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public boolean hasXPath(String XPath)
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      return session.hasField(XPath);
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public void openQBConnection()
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.openConnection();
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public void processQueue()
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.processBuffer();
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  /**
   * Adds a request to the session buffer, which processQueue later processes and resetQueue
   * clears.
   */
  public void queue(String request)
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.appendToBuffer(request);
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public void reset()
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.reset();
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public void resetQueue()
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.clearBuffer();
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public String sendRawXML(String xml)
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      return session.sendRawXml(xml);
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  public void update()
  throws InQBException
  {
    try {
      if (!evaluationNoticeShown) {
    	  checkLicense();
    	  evaluationNoticeShown = true;
      }
      session.update();
    }
    catch (ComponentException k) {        
      throw new InQBException(k);
    }

  }

  /**
   * Unlike the other fire methods, this one does not re-dispatch a listener exception to error,
   * which would call back into the same listener. The exception goes straight to
   * session.reportError with code -1.
   */
  public void fireError(int errorCode, String description)
  {
    if (eventListener != null) {
      QbobjectErrorEvent e = new QbobjectErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      }
      catch (Throwable ee) {
        ComponentException k = new ComponentException(ee, -1, "External application error: " + ee.getMessage());
        session.reportError(k);
      }
    }
  }

  /**
   * accept is a one-element in/out array. Its value seeds e.accept, and whatever the listener
   * leaves there is written back afterwards, even if the listener threw. Example: with
   * accept[0]=false, a listener that sets e.accept=true makes the caller see accept[0]==true.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept)
  {
    if (eventListener != null) {
      QbobjectSSLServerAuthenticationEvent e = new QbobjectSSLServerAuthenticationEvent(this);
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      e.accept = accept[0];
      try {
        eventListener.SSLServerAuthentication(e);
      }
      catch (Throwable ee) {
        // The listener's exception is wrapped with code -1, sent to the error listener as an
        // event, then reported to the session.
        ComponentException k = new ComponentException(ee, -1, "External application error: " + ee.getMessage());
        {
          QbobjectErrorEvent ne = new QbobjectErrorEvent(this);
          ne.errorCode = k.getCode();
          ne.description = k.getMessage();
          eventListener.error(ne);
        }
        session.reportError(k);
      }
      accept[0] = e.accept;
    }
  }

  public void fireSSLStatus(String message)
  {
    if (eventListener != null) {
      QbobjectSSLStatusEvent e = new QbobjectSSLStatusEvent(this);
      e.message = message;
      try {
        eventListener.SSLStatus(e);
      }
      catch (Throwable ee) {
        ComponentException k = new ComponentException(ee, -1, "External application error: " + ee.getMessage());
        {
          QbobjectErrorEvent ne = new QbobjectErrorEvent(this);
          ne.errorCode = k.getCode();
          ne.description = k.getMessage();
          eventListener.error(ne);
        }
        session.reportError(k);
      }
    }
  }

  public void fireStatus(String status)
  {
    if (eventListener != null) {
      QbobjectStatusEvent e = new QbobjectStatusEvent(this);
      e.message = status;
      try {
        eventListener.status(e);
      }
      catch (Throwable ee) {
        ComponentException k = new ComponentException(ee, -1, "External application error: " + ee.getMessage());
        {
          QbobjectErrorEvent ne = new QbobjectErrorEvent(this);
          ne.errorCode = k.getCode();
          ne.description = k.getMessage();
          eventListener.error(ne);
        }
        session.reportError(k);
      }
    }
  }

  public void fireWarning(int warningCode, String description)
  {
    if (eventListener != null) {
      QbobjectWarningEvent e = new QbobjectWarningEvent(this);
      e.code = warningCode;
      e.description = description;
      try {
        eventListener.warning(e);
      }
      catch (Throwable ee) {
        ComponentException k = new ComponentException(ee, -1, "External application error: " + ee.getMessage());
        {
          QbobjectErrorEvent ne = new QbobjectErrorEvent(this);
          ne.errorCode = k.getCode();
          ne.description = k.getMessage();
          eventListener.error(ne);
        }
        session.reportError(k);
      }
    }
  }

  /**
   * Holds a single listener: a second call replaces the first rather than throwing
   * TooManyListenersException.
   */
  public synchronized void addQbobjectEventListener(QbobjectEventListener listener)
  throws TooManyListenersException
  {
    eventListener = listener;
  }

  public synchronized void removeQbobjectEventListener(QbobjectEventListener listener)
  {
    // Clears the registered listener regardless of the argument passed.
    eventListener = null;
  }


}

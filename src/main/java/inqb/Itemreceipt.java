/*
 * Wraps an ItemreceiptEngine that holds the receipt's properties and performs its operations.
 * Getters and setters forward to the engine, and setters rethrow ComponentException as
 * InQBException. Every operation method runs a license check before its first engine call; that
 * check may show a blocking evaluation dialog when an Android Context was given. The fire methods
 * build event objects and pass them to the single registered ItemreceiptEventListener, and
 * anything a handler throws is turned into a ComponentException and handed to the engine's
 * reportError.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.ComponentSupport;
import MelreRen.ItemreceiptEngine;
import MelreRen.LicenseKeyCheck;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class Itemreceipt implements ComponentSupport, java.io.Serializable{

  public String getAbout() { return AboutPropertyEditor.getAboutText(); } public void setAbout(String s) {}


/**
 * Values for setQBRequestMode; the constructor sets rmOnline as the default.
 */
public static final int rmOnline = 0;
public static final int rmOffline = 1;
/**
 * Engine that stores every property and does the actual work; created in the constructor and used
 * by every accessor and operation.
 */
private ItemreceiptEngine connection = null;
/**
 * The only listener slot; being transient, it is not written by default serialization, and each
 * fire method returns at once while it is null.
 */
private transient ItemreceiptEventListener eventListener = null;
/**
 * Key given by the caller or cached by getRuntimeLicense; verifyLicense checks this value.
 */
private String runtimeLicense = null;
/**
 * Set after the first license check so later operations skip verifyLicense.
 */
private boolean evaluationShown = false;
/**
 * Used only for the evaluation dialog; verifyLicense clears it after its first run.
 */
private Context context;
public Itemreceipt() {
  this(null, null);
}
public Itemreceipt(Context context) {
  this(context, null);
}
public Itemreceipt(String runtimeLicense) {
  this(null, runtimeLicense);
}
/**
 * The other three constructors delegate here, passing null for whichever argument they lack.
 */
public Itemreceipt(Context context, String runtimeLicense) {
  this.runtimeLicense = runtimeLicense;
  this.context = context;
  try{
    this.connection = new ItemreceiptEngine(this, this);
    // initializing stays true while the defaults below are applied and is cleared afterwards even
    // if a setter fails, because the catch below swallows the ComponentException.
    this.connection.initializing = true;
    // Records whether the constructing thread already has a Looper.
    this.connection.setHasLooper(android.os.Looper.myLooper() != null);
    this.connection.setAPAccountId("");
    this.connection.setAPAccountName("");
    this.connection.setIncludeLinkedTxns(false);
    this.connection.setLinkToTxnId("");
    this.connection.setMemo("");
    this.connection.setQBConnectionString("");
    this.connection.setQBRequestMode(rmOnline);
    this.connection.setRefNumber("");
    this.connection.setTransactionDate("");
    this.connection.setVendorId("");
    this.connection.setVendorName("");
  }
  catch (ComponentException ce) {
  }
  this.connection.initializing = false;
}
/**
 * Amount has no setter here; its value only comes from the engine.
 */
public String getAmount() {
  return connection.getAmount();
}
public String getAPAccountId() {
  return connection.getAPAccountId();
}
public void setAPAccountId(String value) throws InQBException {
  try {
    connection.setAPAccountId(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getAPAccountName() {
  return connection.getAPAccountName();
}
public void setAPAccountName(String value) throws InQBException {
  try {
    connection.setAPAccountName(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
/**
 * Each call builds a new ExpenseLineList around the engine's list, passing false as the read-only
 * flag; getLineItems does the same for line items.
 */
public ExpenseLineList getExpenses() {
  return new ExpenseLineList(connection.getExpenses(), false);
}
public boolean isIncludeLinkedTxns() {
  return connection.isIncludeLinkedTxns();
}
public void setIncludeLinkedTxns(boolean value) throws InQBException {
  try {
    connection.setIncludeLinkedTxns(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public StandardItemList getLineItems() {
  return new StandardItemList(connection.getLineItems(), false);
}
/**
 * Unlike expenses and line items, linked transactions are wrapped with the read-only flag set to
 * true.
 */
public LinkedTransactionList getLinkedTxns() {
  return new LinkedTransactionList(connection.getLinkedTxns(), true);
}
public String getLinkToTxnId() {
  return connection.getLinkToTxnId();
}
public void setLinkToTxnId(String value) throws InQBException {
  try {
    connection.setLinkToTxnId(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getMemo() {
  return connection.getMemo();
}
public void setMemo(String value) throws InQBException {
  try {
    connection.setMemo(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getQBConnectionString() {
  return connection.getQBConnectionString();
}
public void setQBConnectionString(String value) throws InQBException {
  try {
    connection.setQBConnectionString(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getQBRequestAggregate() {
  return connection.getQBRequestAggregate();
}
public void setQBRequestAggregate(String value) throws InQBException {
  try {
    connection.setQBRequestAggregate(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getQBRequestId() {
  return connection.getQBRequestId();
}
public void setQBRequestId(String value) throws InQBException {
  try {
    connection.setQBRequestId(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public int getQBRequestMode() {
  return connection.getQBRequestMode();
}
public void setQBRequestMode(int value) throws InQBException {
  try {
    connection.setQBRequestMode(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getQBResponseAggregate() {
  return connection.getQBResponseAggregate();
}
public void setQBResponseAggregate(String value) throws InQBException {
  try {
    connection.setQBResponseAggregate(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getQBXMLVersion() {
  return connection.getQBXMLVersion();
}
public void setQBXMLVersion(String value) throws InQBException {
  try {
    connection.setQBXMLVersion(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
/**
 * RefId has no setter here; it only reflects what the engine holds.
 */
public String getRefId() {
  return connection.getRefId();
}
public String getRefNumber() {
  return connection.getRefNumber();
}
public void setRefNumber(String value) throws InQBException {
  try {
    connection.setRefNumber(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getTransactionDate() {
  return connection.getTransactionDate();
}
public void setTransactionDate(String value) throws InQBException {
  try {
    connection.setTransactionDate(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getVendorId() {
  return connection.getVendorId();
}
public void setVendorId(String value) throws InQBException {
  try {
    connection.setVendorId(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
public String getVendorName() {
  return connection.getVendorName();
}
public void setVendorName(String value) throws InQBException {
  try {
    connection.setVendorName(value);
  } catch (ComponentException ce) {
    throw new InQBException(ce);
  }
}
/**
 * Returns the stored key when it is non-empty. Otherwise it asks LicenseKeyCheck.checkMachineKey
 * and caches the answer in runtimeLicense. Any exception from that check is ignored, and a null
 * result is returned as an empty string.
 */
public String getRuntimeLicense()  {
  if (runtimeLicense != null && runtimeLicense.length() > 0) {
    return runtimeLicense;
  }
  try {
    runtimeLicense = LicenseKeyCheck.checkMachineKey(53, Itemreceipt.class, new int[1]);
  } catch (Exception e) {
  }
  return runtimeLicense == null ? "" : runtimeLicense;
}
/**
 * An empty key leaves the stored key unchanged, and the single dash "-" clears it so the next
 * getRuntimeLicense call looks the key up again.
 */
public void setRuntimeLicense(String key) {
  if (key != null && key.length() > 0) {
    this.runtimeLicense = key;
  }
  if (key.equals("-")) {
    this.runtimeLicense = null;
  }
}
/**
 * Checks runtimeLicense with LicenseKeyCheck.checkRuntimeKey. On a RuntimeException it logs the
 * message, then shows the evaluation dialog if a Context is present or rethrows if not. The
 * finally block drops the Context in both cases, so the dialog can appear at most once per
 * instance.
 */
private void verifyLicense() {
  try {
    LicenseKeyCheck.checkRuntimeKey(53, Itemreceipt.class, runtimeLicense);
  } catch (RuntimeException rex) {
    Log.e("QuickBooks Integrator V6", rex.getMessage());
    if (this.context != null) {
      String str = "QuickBooks Integrator V6 (Itemreceipt component).\r\n";
      str += "This application uses an evaluation version of the component. ";
      str += "You may test it for a period of 30 days as specified in the Licensing ";
      str += "Agreement.  Further use requires a license.  For more information, ";
      str += "please visit www.componentvendor.example.";
      showEvaluationDialog(str);
      this.evaluationShown = true;
    } else {
      // The rethrown RuntimeException is not a ComponentException, so it passes through the
      // operation methods without being wrapped and leaves evaluationShown false; the next
      // operation runs the check again.
      throw rex;
    }
  }
  finally {
    this.context = null;
  }
}
/**
 * Shows str in a dialog that cannot be cancelled and has one OK button. If the calling thread has
 * no Looper, one is prepared, the show is posted to it, and Looper.loop blocks this thread until
 * OK posts quit, so the caller waits for the user. On a thread that already has a Looper, the
 * dialog is shown and the method returns at once.
 */
private void showEvaluationDialog(final String str) {
  final boolean useLooper = android.os.Looper.myLooper() == null;
  if (useLooper) {
    android.os.Looper.prepare();
  }
  final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
  // The Handler binds to this thread's Looper, which exists here either already or because of the
  // prepare above.
  final android.os.Handler handler = new android.os.Handler();
  DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dLg, int which) { 
        dLg.dismiss();
        if (useLooper) {
          handler.post(new Runnable() { public void run() {
            android.os.Looper.myLooper().quit();
          }});
        }
      }
    };
  builder.setMessage(str).setCancelable(false).setPositiveButton("OK", okListener);
  if (useLooper) {
    handler.post(new Runnable() { public void run() {
      builder.show();
    }});
    android.os.Looper.loop();
    android.util.Log.d("SSL", "Out of looper!");
  } else {
    builder.show();
  }
}
  /**
   * The license gate runs only before the first operation, since evaluationShown is set once
   * verifyLicense returns, whether or not the dialog appeared. Each operation method below uses
   * the same gate, then calls the engine and rethrows its ComponentException as InQBException.
   */
  public void add() throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      connection.add();
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  public void cancel() throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      connection.cancel();
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * Returns whatever string the engine reports for requestId.
   */
  public String checkRequestStatus(String requestId) throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      return connection.checkRequestStatus(requestId);
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  public void closeQBConnection() throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      connection.closeQBConnection();
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * Passes configurationString to the engine and returns its string result.
   */
  public String config(String configurationString) throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      return connection.config(configurationString);
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  public void delete() throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      connection.delete();
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  /**
   * id goes to the engine unchanged; the method returns nothing.
   */
  public void get(String id) throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      connection.get(id);
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  public String getCustomField(String fieldName) throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      return connection.getCustomField(fieldName);
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  public void importQBXML(String xml) throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      connection.importQBXML(xml);
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  public void openQBConnection() throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      connection.openQBConnection();
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  public void reset() throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      connection.reset();
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  public void setCustomField(String fieldName, String fieldValue) throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      connection.setCustomField(fieldName, fieldValue);
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
  public void update() throws InQBException{
    try {
      if (!this.evaluationShown) {
        this.verifyLicense();
        this.evaluationShown = true;
      }
      connection.update();
    } catch (ComponentException ce) {
      throw new InQBException(ce);
    }
  }
/**
 * Fire an error event.
 */
public void fireError(int errorCode, String description) {
    // No event object is built while no listener is registered.
    if (this.eventListener == null){
      return;
    }

	ItemreceiptErrorEvent e = new ItemreceiptErrorEvent(this);
	e.errorCode = errorCode;
	e.description = description;

	// A failing error handler is only reported to the engine through reportError; unlike the other
	// fire methods, this one does not call error again, because that would re-enter the handler
	// that just failed.
	try {
	  this.eventListener.error(e);
	}catch (Throwable t) {
      ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
      connection.reportError(ce);
	}
}
/**
 * Fires a server authentication event.
 */
public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
  // accept is a one-element in/out array: its value seeds e.accept, the listener may change it,
  // and the final value is written back after the call.
  if (this.eventListener == null){
    return;
  }
  ItemreceiptSSLServerAuthenticationEvent e = new ItemreceiptSSLServerAuthenticationEvent(this);
  e.certEncoded = certEncoded;
  e.certSubject = certSubject;
  e.certIssuer = certIssuer;
  e.status = status;
  e.accept = accept[0];
  try{
    this.eventListener.SSLServerAuthentication(e);
  }catch (Throwable t) {
     ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
     ItemreceiptErrorEvent ee = new ItemreceiptErrorEvent(this);
     ee.errorCode = ce.getCode();
     ee.description = ce.getMessage();
     // A handler failure is first sent to the listener's error method and then reported to the
     // engine. If error itself throws, nothing here catches it, so reportError is skipped.
     this.eventListener.error(ee);
     connection.reportError(ce);
  }
  // This runs even when the handler threw, so any change the handler made to e.accept before
  // failing is kept.
  accept[0] = e.accept;
}
/**
 * Fires an SSL status (progress) event.
 */
public void fireSSLStatus(String message) {
  if (this.eventListener == null){
    return;
  }
  ItemreceiptSSLStatusEvent e = new ItemreceiptSSLStatusEvent(this);
  e.message = message;
  try{
    this.eventListener.SSLStatus(e);
  }catch (Throwable t) {
     ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
     ItemreceiptErrorEvent ee = new ItemreceiptErrorEvent(this);
     ee.errorCode = ce.getCode();
     ee.description = ce.getMessage();
     this.eventListener.error(ee);
     connection.reportError(ce);
  }
}
/**
 * Fires a status event.
 */
public void fireStatus(String message) {
  if (this.eventListener == null){
    return;
  }
  ItemreceiptStatusEvent e = new ItemreceiptStatusEvent(this);
  e.message = message;
  try{
    this.eventListener.status(e);
  }catch (Throwable t) {
     ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
     ItemreceiptErrorEvent ee = new ItemreceiptErrorEvent(this);
     ee.errorCode = ce.getCode();
     ee.description = ce.getMessage();
     this.eventListener.error(ee);
     connection.reportError(ce);
  }
}
/**
 * Fires a warning event.
 */
public void fireWarning(int warningCode, String description) {
  if (this.eventListener == null){
    return;
  }

  // The warning code goes into the event's code field; a handler failure is handled as in the SSL
  // and status fire methods.
  ItemreceiptWarningEvent e = new ItemreceiptWarningEvent(this);
  e.code = warningCode;
  e.description = description;

  try{
    this.eventListener.warning(e);
	}catch (Throwable t) {
     ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
     ItemreceiptErrorEvent ee = new ItemreceiptErrorEvent(this);
     ee.errorCode = ce.getCode();
     ee.description = ce.getMessage();
     this.eventListener.error(ee);
     connection.reportError(ce);
	}
}
/**
 * Only one listener is held: a second call replaces the first instead of throwing
 * TooManyListenersException.
 */
public synchronized void addItemreceiptEventListener(ItemreceiptEventListener l) throws java.util.TooManyListenersException {
  this.eventListener = l;
}
public synchronized void removeItemreceiptEventListener(ItemreceiptEventListener l) {
  this.eventListener = null;
}

  
}

/*
 * Wraps an engine object that builds and sends inventory adjustment requests. Its settings are
 * exposed as getters and setters, and its actions as methods that turn engine ComponentExceptions
 * into InQBException. The constructor creates the engine with this instance as both owner and
 * event sink, so the engine calls back into the fire methods, which forward to at most one
 * registered listener. Each action method first runs a one-time runtime license check. That check
 * can show a blocking evaluation dialog through the Context given at construction, and the Context
 * is dropped once the first check ends.
 */
package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.AdjustinventoryImpl;
import MelreRen.ComponentException;
import MelreRen.EventSink;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * This component (Adjustinventory) creates a new InventoryAdjustment for an existing Inventory item.
 */
public class Adjustinventory implements EventSink, Serializable {
  /* properties */
  
  /**
   * Returns a short description of the component.
   */
  public  String getAbout() {
    // setAbout ignores its argument, so this text cannot be changed through the component.
    return AboutPropertyEditor.getAboutText();
  }

  /**
   * Sets a short description of the component.
   */
  public void setAbout(String value) { }
  
 
  /* members */
  private AdjustinventoryImpl qbConnection = null;
  /**
   * Holds at most one listener. Being transient, it is null after deserialization, so no events
   * reach anyone until a listener is added again.
   */
  private transient AdjustinventoryEventListener eventListener = null;
  /**
   * Explicit runtime license. When it is null or empty, getRuntimeLicense falls back to a machine
   * key lookup and caches that result here, where checkLicense then reads it.
   */
  private String runtimeLicense = null;
  /**
   * Becomes true once the first license check returns or shows the evaluation dialog, which lets
   * later actions skip the check. It stays false while the check keeps throwing.
   */
  private boolean evaluationShown = false;
  /**
   * Used only to build the evaluation dialog. checkLicense clears it in its finally block, so any
   * later failed check rethrows instead of showing UI.
   */
  private Context context;
  
  /* QBRequestMode values */
  public static final int rmOnline = 0;
  /**
   * Values for setQBRequestMode. The constructor starts every instance at rmOnline (0).
   */
  public static final int rmOffline = 1;
  
  
  /* constructors. */
  
  public Adjustinventory() {
    // Passes no Context and no license, so a failed license check throws to the caller instead of
    // showing a dialog.
    this(null, null);
  }
  
  public Adjustinventory(Context app) {
    this(app, null);
  }
  
  public Adjustinventory(String rt) {
    this(null, rt);
  }
  
  public Adjustinventory(Context app, String rt) {
    runtimeLicense = rt;
    context = app;

    // The engine receives this object twice, as owner and as event sink, so its events come back
    // through the fire methods below.
    try {
      qbConnection = new AdjustinventoryImpl(this, this);
      // The initializing flag is raised only while the defaults below are applied. It is lowered
      // after the try, even when a default setter throws and the remaining defaults are skipped.
      qbConnection.initializing = true;
		  // Records whether the constructing thread has a Looper; for example, this is false on a
		  // plain worker thread that never called Looper.prepare.
		  qbConnection.setLooperAvailable(Looper.myLooper() != null);
   	  qbConnection.setAccountId("");
      qbConnection.setAccountName("");
      qbConnection.setClassId("");
      qbConnection.setClassName("");
      qbConnection.setCustomerId("");
      qbConnection.setCustomerName("");
      qbConnection.setMemo("");
      qbConnection.setQBConnectionString("");
      qbConnection.setQBRequestMode(rmOnline);
      qbConnection.setRefNumber("");
      qbConnection.setTransactionDate("");
    } catch (ComponentException ce) { }
    qbConnection.initializing = false;
  }
  
  /* methods */
  /**
   * The AccountId to debit/credit from
   */
  public String getAccountId() {
    // Getters read straight from the engine and skip the license check; only the action methods
    // further down run it.
    return qbConnection.getAccountId();
  }
  
  /**
   * Each setter hands the value to the engine and rethrows its ComponentException as
   * InQBException. Setters do not run the license check.
   */
  public void setAccountId(String value) throws InQBException {
    try { 
      qbConnection.setAccountId(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The AccountName to debit/credit from
   */
  public String getAccountName() {
    return qbConnection.getAccountName();
  }
  
  public void setAccountName(String value) throws InQBException {
    try { 
      qbConnection.setAccountName(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The collection of Adjustment objects.
   */
  public AdjustmentList getAdjustments() {
    // Builds a new wrapper around the engine's adjustment list on every call. With readOnly false,
    // callers may add or remove lines through it.
    return new AdjustmentList(qbConnection.getAdjustments(), false);
  }
  
  /**
   * The ID of an existing Class
   */
  public String getClassId() {
    return qbConnection.getClassId();
  }
  
  public void setClassId(String value) throws InQBException {
    try { 
      qbConnection.setClassId(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The name of an existing Class
   */
  public String getClassName() {
    return qbConnection.getClassName();
  }
  
  public void setClassName(String value) throws InQBException {
    try { 
      qbConnection.setClassName(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The ID of an existing customer 
   */
  public String getCustomerId() {
    return qbConnection.getCustomerId();
  }
  
  public void setCustomerId(String value) throws InQBException {
    try { 
      qbConnection.setCustomerId(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The name of an existing Customer
   */
  public String getCustomerName() {
    return qbConnection.getCustomerName();
  }
  
  public void setCustomerName(String value) throws InQBException {
    try { 
      qbConnection.setCustomerName(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * An arbitrary string used to describe an adjustment to inventory
   */
  public String getMemo() {
    return qbConnection.getMemo();
  }
  
  public void setMemo(String value) throws InQBException {
    try { 
      qbConnection.setMemo(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The connection string used for the QuickBooks connection.
   */
  public String getQBConnectionString() {
    return qbConnection.getQBConnectionString();
  }
  
  public void setQBConnectionString(String value) throws InQBException {
    try { 
      qbConnection.setQBConnectionString(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The request aggregate, if any, of which this object is a member.
   */
  public String getQBRequestAggregate() {
    return qbConnection.getQBRequestAggregate();
  }
  
  public void setQBRequestAggregate(String value) throws InQBException {
    try { 
      qbConnection.setQBRequestAggregate(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The request ID, if any, for the QBXML request.
   */
  public String getQBRequestId() {
    return qbConnection.getQBRequestId();
  }
  
  public void setQBRequestId(String value) throws InQBException {
    try { 
      qbConnection.setQBRequestId(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The request processing mode (rmOnline or rmOffline).
   */
  public int getQBRequestMode() {
    return qbConnection.getQBRequestMode();
  }
  
  public void setQBRequestMode(int value) throws InQBException {
    try { 
      qbConnection.setQBRequestMode(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The response aggregate, if any, of which this object is a member.
   */
  public String getQBResponseAggregate() {
    return qbConnection.getQBResponseAggregate();
  }
  
  public void setQBResponseAggregate(String value) throws InQBException {
    try { 
      qbConnection.setQBResponseAggregate(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The QBXMLVersion to use on the request.
   */
  public String getQBXMLVersion() {
    return qbConnection.getQBXMLVersion();
  }
  
  public void setQBXMLVersion(String value) throws InQBException {
    try { 
      qbConnection.setQBXMLVersion(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The reference ID of the inventory adjustment.
   */
  public String getRefId() {
    // There is no matching setter, so this value only ever comes from the engine.
    return qbConnection.getRefId();
  }
  
  /**
   * Identifiable string for the InventoryAdjustment
   */
  public String getRefNumber() {
    return qbConnection.getRefNumber();
  }
  
  public void setRefNumber(String value) throws InQBException {
    try { 
      qbConnection.setRefNumber(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * The date of the adjustment transaction.
   */
  public String getTransactionDate() {
    return qbConnection.getTransactionDate();
  }
  
  public void setTransactionDate(String value) throws InQBException {
    try { 
      qbConnection.setTransactionDate(value);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  
  /**
   * Retrieves the runtime license that has been set in this component.
   */
  public String getRuntimeLicense() {
    // A non-empty explicit license, from the constructor or the setter, wins. Otherwise the
    // machine key lookup runs and its result is stored in runtimeLicense, where later calls and
    // checkLicense see it.
    if (runtimeLicense != null && runtimeLicense.length() > 0)
      return runtimeLicense;
    
    // One-element out array filled by the lookup; its value is not read here.
    int[] runtimeKeyVal = new int[1];
    // Any exception from the lookup is swallowed and runtimeLicense is left as it was; a null then
    // comes back as an empty string.
    try { runtimeLicense = LicenseKeyCheck.checkMachineKey(94, 
        Adjustinventory.class, runtimeKeyVal); } catch (Exception e) {}
    if (runtimeLicense == null) return ""; else return runtimeLicense;
  }   
  
  public void setRuntimeLicense(String runtimeLicense) {
    // Null or empty input keeps the current license. The string "-" is first stored and then
    // cleared to null, which sends getRuntimeLicense back to the machine key lookup.
    if (runtimeLicense != null && runtimeLicense.length() > 0)
      this.runtimeLicense = runtimeLicense;
    if ("-".equals(runtimeLicense))
      this.runtimeLicense = null;
  }
  
  /**
   * Checks runtimeLicense. A RuntimeException from the check is logged; if a Context exists it
   * becomes the evaluation dialog, otherwise it is rethrown to the calling action.
   */
  private void checkLicense() {
    try {
      LicenseKeyCheck.checkRuntimeKey(94,
          Adjustinventory.class, runtimeLicense);
    } catch (RuntimeException e) {
      Log.e("QuickBooks Integrator V6", e.getMessage());
      if (context != null) {
        String msg =
            "QuickBooks Integrator V6 (Adjustinventory component).\r\n" +
            "This application uses an evaluation version of the component. " +
            "You may test it for a period of 30 days as specified in the Licensing " +
            "Agreement.  Further use requires a license.  For more information, " +
            "please visit www.component-vendor.example.";
        showEvaluationMessage(msg);
        // Set here as well as by the caller, so the evaluation dialog appears at most once per
        // instance.
        evaluationShown = true;
      } else {
        throw e;
      }
    } finally {
      // Runs after success, after the dialog and before a rethrow alike, so the Context is held
      // only until the first check ends.
      context = null;
    }
  }
  
  private void showEvaluationMessage(String message) {
    // True when the calling thread has no Looper. In that case a Looper is prepared here and run
    // below until the dialog is dismissed.
    final boolean isMainThread = (Looper.myLooper() == null);
    
    if (isMainThread) Looper.prepare();
    
    AlertDialog.Builder builder  = new AlertDialog.Builder(context);
    // The no-argument Handler binds to the current thread's Looper, which is why prepare must come
    // first on a thread without one.
    final Handler handler = new Handler();

    // OK dismisses the dialog. In the prepared-Looper case it also posts quit, so Looper.loop
    // below returns and the license check can finish.
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        if (isMainThread)
          handler.post(new Runnable() {
            public void run() {
              Looper.myLooper().quit();
            }
          });
      }
    };
    // Not cancelable, so back presses and outside touches do not dismiss it, and OK is what ends
    // the loop.
    builder.setMessage(message).setCancelable(false).setPositiveButton("OK", listener);
    if (isMainThread) {
      // Showing is posted through the Handler so it runs inside the loop started next. Looper.loop
      // blocks this thread until the OK handler posts quit.
      handler.post(new Runnable() {
        public void run() {
          builder.show();
        }
      });
      Looper.loop();
      Log.d("SSL", "Out of looper!");
    } else {
      // A thread that already has a Looper shows the dialog and returns at once, without waiting
      // for OK.
      builder.show();
    }
  }

  /**
   * Adds the inventory adjustment to QuickBooks.
   */
  public void add() throws InQBException 
  {
    // A license failure without a Context surfaces as an unchecked RuntimeException, not
    // InQBException, because here and in every action method only ComponentException is caught.
    try {
      // evaluationShown is set only after checkLicense returns, so a check that throws runs again
      // on the next action.
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      qbConnection.add();
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Cancels a pending QBXML request.
   */
  public void cancel() throws InQBException {
    try { 
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      qbConnection.cancel();
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Checks the status of a QBXML request.
   *
   * @param requestId (string)
   * @return (string)
   */
  public String checkRequestStatus(String requestId) throws InQBException 
  {
    try {
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      return qbConnection.checkRequestStatus(requestId);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Closes the connection to QuickBooks.
   */
  public void closeQBConnection() throws InQBException 
  {
    try { 
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      qbConnection.closeQBConnection();
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Sets or retrieves a configuration setting.
   */
  public String config(String configurationString) throws InQBException 
         {
    try { 
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      return qbConnection.config(configurationString);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Deletes the inventory adjustment from QuickBooks.
   */
  public void delete() throws InQBException 
  {
    try {
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      qbConnection.delete();
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Retrieves the inventory adjustment with the given reference ID.
   *
   * @param refId (string)
   */
  public void get(String refId) throws InQBException 
  {
    try {
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      qbConnection.get(refId);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Retrieves the value of a custom field.
   *
   * @param fieldName (string)
   * @return (string)
   */
  public String getCustomField(String fieldName) throws InQBException 
         {
    try {
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      return qbConnection.getCustomField(fieldName);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Imports QBXML data into the component.
   *
   * @param qbXMLResponse (string)
   */
  public void importQBXML(String qbXMLResponse) throws InQBException 
  {
    try {
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      qbConnection.importQBXML(qbXMLResponse);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Opens the connection to QuickBooks.
   */
  public void openQBConnection() throws InQBException 
  {
    try {
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      qbConnection.openQBConnection();
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Clears the properties of the component.
   */
  public void reset() throws InQBException 
  {
    try {
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      qbConnection.reset();
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Sets the value of a custom field.
   *
   * @param fieldName (string)
   * @param fieldValue (string)
   */
  public void setCustomField(String fieldName, String fieldValue) throws InQBException 
  {
    try {
      
      if (!evaluationShown) {
        // Check the runtime license once
        checkLicense();
        evaluationShown = true;
      }
      
      qbConnection.setCustomField(fieldName, fieldValue);
    }
    catch (ComponentException ce) { 
      throw new InQBException(ce);
    }
  }
  /**
   * Fires the error event.
   */
  
  public void fireError(int errorCode, String description) 
  {
    // With no listener the error goes nowhere. A listener that throws is reported to the engine
    // with code -1 and a prefixed message, and no second error event is fired.
    if(eventListener != null) {
      AdjustinventoryErrorEvent e = new AdjustinventoryErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      
      try { eventListener.error(e); } 
      catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        qbConnection.reportError(ce);
      }
    }
  }
  /**
   * Fires the SSLServerAuthentication event.
   */
  
  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) 
  {
    if(eventListener != null) {
      // The caller's accept[0] seeds e.accept and is overwritten from it afterwards. For example,
      // if true goes in and the listener sets false, accept[0] ends as false.
      AdjustinventorySSLServerAuthenticationEvent e = new AdjustinventorySSLServerAuthenticationEvent(this);
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      e.accept = accept[0];
      
      // A throwing listener first gets an error event built from the wrapping exception, then the
      // engine gets reportError. accept[0] is still written back from e.accept below.
      try { eventListener.SSLServerAuthentication(e); } catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        AdjustinventoryErrorEvent ee = new AdjustinventoryErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        qbConnection.reportError(ce);
      }
      accept[0] = e.accept;
    }
  }
  /**
   * Fires the SSLStatus event.
   */
  
  public void fireSSLStatus(String message) 
  {
    if(eventListener != null) {
      AdjustinventorySSLStatusEvent e = new AdjustinventorySSLStatusEvent(this);
      e.message = message;
      
      // Follows the same failure path as the certificate event: an error event to the listener,
      // then reportError to the engine.
      try { eventListener.SSLStatus(e); } catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        AdjustinventoryErrorEvent ee = new AdjustinventoryErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        qbConnection.reportError(ce);
      }
    }
  }
  /**
   * Fires the status event.
   */
  
  public void fireStatus(String message) 
  {
    if(eventListener != null) {
      AdjustinventoryStatusEvent e = new AdjustinventoryStatusEvent(this);
      e.message = message;
      
      try { eventListener.status(e); } catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        AdjustinventoryErrorEvent ee = new AdjustinventoryErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        qbConnection.reportError(ce);
      }
    }
  }
  /**
   * Fires the warning event.
   */
  
  public void fireWarning(int warningCode, String description) 
  {
    if(eventListener != null) {
      AdjustinventoryWarningEvent e = new AdjustinventoryWarningEvent(this);
      e.code = warningCode;
      e.description = description;
      
      // A warning listener that throws is reported the same way, and its warning code is not
      // passed along in the error event.
      try { eventListener.warning(e); } catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        AdjustinventoryErrorEvent ee = new AdjustinventoryErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        qbConnection.reportError(ce);
      }
    }
  }
  
  /**
   * Replaces any existing listener rather than adding a second one; the declared
   * TooManyListenersException is never thrown here.
   */
  synchronized public void addAdjustinventoryEventListener(AdjustinventoryEventListener l) 
      throws TooManyListenersException 
  {
    eventListener = l;
  }

  /**
   * Clears the listener whatever argument is passed, including one that was never added.
   */
  synchronized public void removeAdjustinventoryEventListener(AdjustinventoryEventListener l) 
  {
    eventListener = null;
  }

}

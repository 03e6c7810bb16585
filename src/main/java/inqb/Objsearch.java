/*
 * Wraps a native search engine so callers can set query options, run searches, page through
 * results and receive engine events. Each property getter and setter forwards to the held
 * ObjsearchImpl, and setters rethrow its ComponentException as InQBException. Action methods first
 * run a license check once per instance; a failed check shows a blocking evaluation dialog when a
 * Context was given and otherwise rethrows. The engine calls back through the fire methods, which
 * fill event objects and pass them to the single registered listener, reporting listener failures
 * back with setEventError.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.LicenseKeyCheck;
import MelreRen.ObjsearchEventSink;
import MelreRen.ObjsearchImpl;
import MelreRen.SearchCriteriaImpl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Objsearch implements ObjsearchEventSink, Serializable {
  /**
   * The text comes from AboutPropertyEditor, not from any stored field.
   */
  public String getAbout() { return AboutPropertyEditor.getAboutText(); }
  /**
   * Ignores its argument, so the about text cannot be changed.
   */
  public void setAbout(String s) {  }

  /**
   * No Context and no runtime key, so a failed license check throws from the first action call
   * instead of showing a dialog.
   */
  public Objsearch() { this(null, null); }
  /**
   * Creates the component with a Context, which is used to show the evaluation notice
   * when no valid license is found.
   *
   * @param context The context used for the evaluation dialog
   */
  public Objsearch(Context context) { this(context, null); }
  /**
   * Runtime key without a Context: a failed check surfaces as an exception from the first action
   * call.
   */
  public Objsearch(String rtKey) { this(null, rtKey); }
  /**
   * The engine receives this object as its event sink, so the fire methods below run during engine
   * calls. Defaults are applied while initializing is true, and the flag is cleared after the try
   * block.
   */
  public Objsearch(Context context, String rtKey) {
    runtimeLicense = rtKey;
    this.context = context;
    try {
      connection = new ObjsearchImpl(this, this);
      connection.initializing = true;
      // Records whether the constructing thread has a Looper; showEvaluationDialog makes its own
      // check again at show time.
      connection.setLooperAvailable(Looper.myLooper() != null);
      connection.setIncludeLineItems(true);
      connection.setIncludeLinkedTxns(false);
      connection.setIterateResults(true);
      connection.setMaxResults(0);
      connection.setQBConnectionString("");
      connection.setQBRequestMode(rmOnline);
      connection.setQueryType(qtNone);
      connection.setRetrieveNamesOnly(false);
      connection.setSpecialQueryType("");
    } catch (ComponentException ex) { }
    connection.initializing = false;
  }

  /**
   * Values for setQBRequestMode.
   */
  public static final int rmOnline = 0;
  public static final int rmOffline = 1;

  /**
   * Values for setQueryType; the codes run contiguously from 0 to 43, then jump to 100 and 101.
   */
  public static final int qtNone = 0;
  public static final int qtVendorSearch = 1;
  public static final int qtEmployeeSearch = 2;
  public static final int qtBillSearch = 3;
  public static final int qtInvoiceSearch = 4;
  public static final int qtCreditMemoSearch = 5;
  public static final int qtVendorCreditSearch = 6;
  public static final int qtSalesReceiptSearch = 7;
  public static final int qtPurchaseOrderSearch = 8;
  public static final int qtCheckSearch = 9;
  public static final int qtCCCreditSearch = 10;
  public static final int qtCCChargeSearch = 11;
  public static final int qtCustomerSearch = 12;
  public static final int qtEstimateSearch = 13;
  public static final int qtSalesOrderSearch = 14;
  public static final int qtTimeTrackingSearch = 15;
  public static final int qtReceivePaymentSearch = 16;
  public static final int qtJournalEntrySearch = 17;
  public static final int qtItemSearch = 18;
  public static final int qtAccountSearch = 19;
  public static final int qtDepositSearch = 20;
  public static final int qtInventoryAdjustmentSearch = 21;
  public static final int qtPriceLevelSearch = 22;
  public static final int qtClass = 23;
  public static final int qtCustomerType = 24;
  public static final int qtJobType = 25;
  public static final int qtPaymentMethod = 26;
  public static final int qtPayrollItemWage = 27;
  public static final int qtSalesTaxCode = 28;
  public static final int qtShipMethod = 29;
  public static final int qtSalesRep = 30;
  public static final int qtVendorType = 31;
  public static final int qtBillToPayQuery = 32;
  public static final int qtItemAssembliesCanBuildQuery = 33;
  public static final int qtListDeletedQuery = 34;
  public static final int qtPreferencesQuery = 35;
  public static final int qtReceivePaymentToDepositQuery = 36;
  public static final int qtSalesTaxPaymentCheckQuery = 37;
  public static final int qtTxnDeletedQuery = 38;
  public static final int qtItemReceiptQuery = 39;
  public static final int qtBillPaymentCheckQuery = 40;
  public static final int qtBillPaymentChargeQuery = 41;
  public static final int qtStatementChargeQuery = 42;
  public static final int qtMileageQuery = 43;
  public static final int qtOtherTransactionSearch = 100;
  public static final int qtOtherListSearch = 101;

  /**
   * Every property and action delegates to this engine object; it is not transient, so it is
   * serialized with this wrapper.
   */
  private ObjsearchImpl connection = null;
  /**
   * Transient, so a deserialized instance has no listener and every fire method does nothing until
   * one is added again.
   */
  private transient ObjsearchEventListener eventListener = null;

  /**
   * Key handed to checkRuntimeKey; when null or empty, getRuntimeLicense tries a machine key
   * lookup and caches its result here.
   */
  private String runtimeLicense = null;
  /**
   * Set after the first action runs checkLicense without an exception, so the check and any dialog
   * happen at most once per instance. If the check throws, the flag stays false and the next
   * action checks again.
   */
  private boolean evaluationShown = false;
  /**
   * Used only to build the evaluation dialog; checkLicense clears it in its finally block whatever
   * the outcome.
   */
  private Context context;

  public boolean isIncludeLineItems() { return connection.isIncludeLineItems(); }
  public void setIncludeLineItems(boolean _value) throws inqb.InQBException {
    try { connection.setIncludeLineItems(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public boolean isIncludeLinkedTxns() { return connection.isIncludeLinkedTxns(); }
  public void setIncludeLinkedTxns(boolean _value) throws inqb.InQBException {
    try { connection.setIncludeLinkedTxns(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public boolean isIterateResults() { return connection.isIterateResults(); }
  public void setIterateResults(boolean _value) throws inqb.InQBException {
    try { connection.setIterateResults(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public int getMaxResults() { return connection.getMaxResults(); }
  public void setMaxResults(int _value) throws inqb.InQBException {
    try { connection.setMaxResults(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public String getQBConnectionString() { return connection.getQBConnectionString(); }
  public void setQBConnectionString(String _value) throws inqb.InQBException {
    try { connection.setQBConnectionString(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public String getQBRequestAggregate() { return connection.getQBRequestAggregate(); }
  public void setQBRequestAggregate(String _value) throws inqb.InQBException {
    try { connection.setQBRequestAggregate(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public int getQBRequestMode() { return connection.getQBRequestMode(); }
  public void setQBRequestMode(int _value) throws inqb.InQBException {
    try { connection.setQBRequestMode(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public String getQBResponseAggregate() { return connection.getQBResponseAggregate(); }
  public void setQBResponseAggregate(String _value) throws inqb.InQBException {
    try { connection.setQBResponseAggregate(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public String getQBXMLVersion() { return connection.getQBXMLVersion(); }
  public void setQBXMLVersion(String _value) throws inqb.InQBException {
    try { connection.setQBXMLVersion(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public int getQueryType() { return connection.getQueryType(); }
  public void setQueryType(int _value) throws inqb.InQBException {
    try { connection.setQueryType(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public int getRemainingResults() { return connection.getRemainingResults(); }

  /**
   * Builds a new wrapper around the engine's current results on every call, passing true as its
   * second argument.
   */
  public ObjSearchResultList getResults() {
    return new ObjSearchResultList(connection.getResults(), true);
  }

  public boolean isRetrieveNamesOnly() { return connection.isRetrieveNamesOnly(); }
  public void setRetrieveNamesOnly(boolean _value) throws inqb.InQBException {
    try { connection.setRetrieveNamesOnly(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  /**
   * Returns a fresh SearchCriteria wrapper around the engine's criteria on each call, or null when
   * the engine holds none.
   */
  public SearchCriteria getSearchCriteria() { 
    SearchCriteriaImpl criteria = connection.getSearchCriteria();
    if(criteria != null) { 
      return new SearchCriteria(criteria);
    } else { 
      return null;
    }
  }
  /**
   * Null clears the engine's criteria; otherwise the wrapper's inner impl is handed over, so later
   * edits through that wrapper reach the same impl object.
   */
  public void setSearchCriteria(SearchCriteria _value) throws inqb.InQBException {
    try { connection.setSearchCriteria(_value != null ? _value.getCriteriaImpl() : null); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public String getSpecialQueryType() { return connection.getSpecialQueryType(); }
  public void setSpecialQueryType(String _value) throws inqb.InQBException {
    try { connection.setSpecialQueryType(_value); }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  /**
   * A non-empty key set earlier wins. Otherwise LicenseKeyCheck is asked for a machine key, the
   * answer is cached in runtimeLicense, and any exception from the lookup is swallowed. Callers
   * get an empty string rather than null when nothing is found.
   */
  public String getRuntimeLicense() {
    if (runtimeLicense != null && runtimeLicense.length() > 0) return runtimeLicense;
    try
    {
      runtimeLicense = LicenseKeyCheck.checkMachineKey(61, Objsearch.class, new int[1]);
    }
    catch(Exception ex)  {  }
    return (runtimeLicense == null) ? "" : runtimeLicense;
  }
  
  /**
   * Null or empty input leaves the key unchanged. For "-", the first test stores "-" because it is
   * non-empty, and the second test then resets the key to null, so the next getRuntimeLicense call
   * looks it up again.
   */
  public void setRuntimeLicense(String licenseKey) {
    if (licenseKey != null && licenseKey.length() > 0) runtimeLicense = licenseKey;
    if ("-".equals(licenseKey)) runtimeLicense = null;
  }

  /**
   * Checks runtimeLicense. On a RuntimeException the message is logged; with a Context the
   * evaluation dialog is shown and evaluationShown is set, and without one the exception is
   * rethrown, so the calling action fails. The Context is dropped in finally, so a dialog can come
   * only from the first check.
   */
  private void checkLicense() {
    try {
      LicenseKeyCheck.checkRuntimeKey(61, Objsearch.class, runtimeLicense);
    } catch (RuntimeException rx) {
      Log.e("QuickBooks Integrator V6", rx.getMessage());

      if (context != null) {
        String msg = "QuickBooks Integrator V6 (Objsearch component).\r\n";
        msg += "This application uses an evaluation version of the component. ";
        msg += "You may test it for a period of 30 days as specified in the Licensing ";
        msg += "Agreement.  Further use requires a license.  For more information, ";
        msg += "please visit www.vendor.example.";

        showEvaluationDialog(msg);
        evaluationShown = true;
      } else throw rx;
    } finally { context = null; }
  }

  /**
   * On a thread with no Looper, one is prepared, the show is posted to it, and the call blocks in
   * Looper.loop() until OK is pressed. On a thread that already has a Looper, the dialog is shown
   * and the method returns at once.
   */
  private void showEvaluationDialog(String msg) {
    final boolean needsLooper = Looper.myLooper() == null;
    if (needsLooper) Looper.prepare();
    
    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // The Handler binds to this thread's looper, so Looper.prepare must run first when none
    // exists.
    final Handler handler = new Handler();
    final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Quit runs as a posted message on the same looper, ending the Looper.loop() call further
        // down so the waiting action can continue.
        if (needsLooper) 
          handler.post(new Runnable() {
            public void run() {
              Looper.myLooper().quit();
            }
          });
      }
    };
    // The dialog is not cancelable, so only OK dismisses it, and only that click ends the
    // temporary loop.
    builder.setMessage(msg)
           .setCancelable(false)
           .setPositiveButton("OK", clickListener);

    if (needsLooper) {
       handler.post(new Runnable() {
          public void run() {
            builder.show();
          }
       });
       
       // Blocks the calling action until the OK handler quits this looper.
       Looper.loop();
       Log.d("SSL", "Out of looper!");
    } else builder.show();
  }

  public void closeQBConnection() throws InQBException {
    try { 
      // The license check runs only while evaluationShown is false; every action method below
      // follows the same pattern before delegating to the engine.
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      connection.closeQBConnection(); 
    }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public String config(String configurationString) throws InQBException {
    try { 
       if (!evaluationShown) { checkLicense(); evaluationShown = true; }
       return connection.config(configurationString);
    }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public void getNextResults() throws InQBException {
    try { 
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      connection.getNextResults(); 
    }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public void importQBXML(String qbXMLResponse) throws InQBException {
    try { 
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      connection.importQBXML(qbXMLResponse); 
    }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public void openQBConnection() throws InQBException {
    try { 
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      connection.openQBConnection(); 
    }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public void reset() throws InQBException {
    try { 
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      connection.reset(); 
    }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }

  public void search() throws InQBException {
    try { 
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      connection.search(); 
    }
    catch (ComponentException ex) { throw new InQBException(ex); }
  }



  /**
   * Engine callback for errors. A Throwable from the listener becomes a ComponentException with
   * code -1 that is stored on the engine with setEventError rather than rethrown. Unlike the other
   * fire methods, no second error event is raised.
   */
  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      ObjsearchErrorEvent e = new ObjsearchErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try { eventListener.error(e); }
            catch (Throwable t) {
                ComponentException ex =
                    new ComponentException(t, -1,
                      "External application error: " + t.getMessage());
                connection.setEventError(ex);
            }
    }
  }

  /**
   * accept is a one-element in/out array: its value seeds e.accept, and whatever the listener
   * leaves there is written back for the engine to read. The write-back also runs after a listener
   * exception.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
    if (eventListener != null) {
      ObjsearchSSLServerAuthenticationEvent e = new ObjsearchSSLServerAuthenticationEvent(this);
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      e.accept = accept[0];
      try { eventListener.SSLServerAuthentication(e); }
     catch (Throwable t) {
                ComponentException ex =
                    new ComponentException(t, -1,
                      "External application error: " + t.getMessage());
                ObjsearchErrorEvent err = new ObjsearchErrorEvent(this);
                err.errorCode = ex.getCode();
                err.description = ex.getMessage();
                // A listener failure is first reported to the same listener as an error event,
                // then recorded on the engine.
                eventListener.error(err);
                connection.setEventError(ex);
            }
      accept[0] = e.accept;
    }
  }

  /**
   * Same delivery and failure handling as fireStatus, for SSL status messages.
   */
  public void fireSSLStatus(String message) {
    if (eventListener != null) {
      ObjsearchSSLStatusEvent e = new ObjsearchSSLStatusEvent(this);
      e.message = message;
      try { eventListener.SSLStatus(e); }
            catch (Throwable t) {
                ComponentException ex =
                    new ComponentException(t, -1,
                      "External application error: " + t.getMessage());
                ObjsearchErrorEvent err = new ObjsearchErrorEvent(this);
                err.errorCode = ex.getCode();
                err.description = ex.getMessage();
                eventListener.error(err);
                connection.setEventError(ex);
            }
    }
  }

  /**
   * Delivers an engine status message; a listener failure is sent back as an error event and
   * stored on the engine.
   */
  public void fireStatus(String message) {
    if (eventListener != null) {
      ObjsearchStatusEvent e = new ObjsearchStatusEvent(this);
      e.message = message;
      try { eventListener.status(e); }
            catch (Throwable t) {
                ComponentException ex =
                    new ComponentException(t, -1,
                      "External application error: " + t.getMessage());
                ObjsearchErrorEvent err = new ObjsearchErrorEvent(this);
                err.errorCode = ex.getCode();
                err.description = ex.getMessage();
                eventListener.error(err);
                connection.setEventError(ex);
            }
    }
  }

  /**
   * Delivers a warning with its code; listener failures are handled as in fireStatus.
   */
  public void fireWarning(int warningCode, String description) {
    if (eventListener != null) {
      ObjsearchWarningEvent e = new ObjsearchWarningEvent(this);
      e.code = warningCode;
      e.description = description;
      try { eventListener.warning(e); }
            catch (Throwable t) {
                ComponentException ex =
                    new ComponentException(t, -1,
                      "External application error: " + t.getMessage());
                ObjsearchErrorEvent err = new ObjsearchErrorEvent(this);
                err.errorCode = ex.getCode();
                err.description = ex.getMessage();
                eventListener.error(err);
                connection.setEventError(ex);
            }
    }
  }

  /**
   * Holds a single listener: each add replaces the previous one, and the declared
   * TooManyListenersException is not thrown here.
   */
  public synchronized void addObjsearchEventListener(ObjsearchEventListener listener)
      throws TooManyListenersException {
    eventListener = listener;
  }

  /**
   * Clears the listener whatever argument is passed.
   */
  public synchronized void removeObjsearchEventListener(ObjsearchEventListener listener) {
    eventListener = null;
  }
}

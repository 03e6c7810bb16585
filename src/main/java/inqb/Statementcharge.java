/*
 * Wraps a StatementchargeEngine and exposes its properties and operations as a component, turning
 * each ComponentException from the engine into an InQBException. Property getters and setters pass
 * straight through to the engine. Every operation method first runs a one-time license check,
 * which on Android may show a blocking evaluation dialog when a Context was supplied. The engine
 * calls back into the fire methods, which build event objects and hand them to the single
 * registered listener; a listener that throws is reported back to the engine.
 */
package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.StatementchargeEngine;
import MelreRen.ComponentException;
import MelreRen.EventSink;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Passes itself to its own engine as the EventSink, so engine callbacks arrive at the fire methods
 * below.
 */
public class Statementcharge implements EventSink, java.io.Serializable 
{
  /**
   * Returns shared about text; the value does not depend on this instance.
   */
  public String getAbout()
  {
    return AboutPropertyEditor.getAboutText();
  }

  /**
   * Ignores the value, so getAbout keeps returning the editor's text.
   */
  public void setAbout(String value)
  {
  }


  /**
   * Values for QBRequestMode; the constructor selects rmOnline by default.
   */
  public static final int rmOnline = 0;
  public static final int rmOffline = 1;
  /**
   * Created in the constructor and used by every accessor and operation; no method replaces it
   * afterward.
   */
  private StatementchargeEngine engine = null;
  /**
   * Transient, so a deserialized component has no listener and every fire method does nothing
   * until one is added again.
   */
  private transient StatementchargeEventListener eventListener = null;
  /**
   * Key given to the runtime license check; when null or empty, getRuntimeLicense looks up a
   * machine key instead.
   */
  private String runtimeLicense = null;
  /**
   * Set once the license check has returned, so later operations skip it; stays false if the check
   * threw.
   */
  private boolean evaluationShown = false;
  /**
   * Used only to build the evaluation dialog; checkLicense sets it to null after the first check,
   * whatever the outcome.
   */
  private Context context;

  /**
   * With no Context and no runtime license, a failed license check throws instead of showing a
   * dialog.
   */
  public Statementcharge() {
    this(null, null);
  }
  public Statementcharge(Context context) {
    this(context, null);
  }
  public Statementcharge(String runtimeLicense) {
    this(null, runtimeLicense);
  }
  /**
   * All other constructors delegate here, and either argument may be null.
   */
  public Statementcharge(Context context, String runtimeLicense) {
    this.runtimeLicense = runtimeLicense;
    this.context = context;
    // A ComponentException from a default setter is swallowed, so construction does not fail for
    // that reason, but the defaults after the failing setter are skipped.
    try {
      engine = new StatementchargeEngine(this, this);
      // Default property values are applied while the engine is flagged as initializing.
      engine.initializing = true;
      // This records whether the constructing thread has a Looper.
      engine.setLooperAvailable(Looper.myLooper() != null);
      // Each text property starts as an empty string, and QBRequestMode starts as rmOnline.
      engine.setAmount("");
      engine.setARAccountId("");
      engine.setARAccountName("");
      engine.setBilledDate("");
      engine.setClassId("");
      engine.setClassName("");
      engine.setCustomerId("");
      engine.setCustomerName("");
      engine.setDescription("");
      engine.setDueDate("");
      engine.setItemId("");
      engine.setItemName("");
      engine.setQBConnectionString("");
      engine.setQBRequestMode(rmOnline);
      engine.setQuantity("");
      engine.setRate("");
      engine.setRefNumber("");
      engine.setTransactionDate("");
    } catch (ComponentException ex) {
    }
    // Placed outside the try so the flag is cleared even when loading defaults failed part way.
    engine.initializing = false;
  }

  /**
   * Getters skip the license check, so they can be read before any operation has run.
   */
  public String getAmount() { // N.B.: Throws no components errors
    return engine.getAmount(); 
  }
  /**
   * Setters also skip the license check; a ComponentException from the engine is rethrown wrapped
   * in InQBException, and each setter below repeats this pattern.
   */
  public void setAmount(String amount) throws InQBException {
    try {
      engine.setAmount(amount); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getARAccountId() { // N.B.: Throws no components errors
    return engine.getARAccountId(); 
  }
  public void setARAccountId(String ARAccountId) throws InQBException {
    try {
      engine.setARAccountId(ARAccountId); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getARAccountName() { // N.B.: Throws no components errors
    return engine.getARAccountName(); 
  }
  public void setARAccountName(String ARAccountName) throws InQBException {
    try {
      engine.setARAccountName(ARAccountName); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Read-only: this class offers no setter for it.
   */
  public String getBalanceRemaining() { // N.B.: Throws no components errors
    return engine.getBalanceRemaining(); 
  }

  public String getBilledDate() { // N.B.: Throws no components errors
    return engine.getBilledDate(); 
  }
  public void setBilledDate(String billedDate) throws InQBException {
    try {
      engine.setBilledDate(billedDate); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getClassId() { // N.B.: Throws no components errors
    return engine.getClassId(); 
  }
  public void setClassId(String classId) throws InQBException {
    try {
      engine.setClassId(classId); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getClassName() { // N.B.: Throws no components errors
    return engine.getClassName(); 
  }
  public void setClassName(String className) throws InQBException {
    try {
      engine.setClassName(className); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getCustomerId() { // N.B.: Throws no components errors
    return engine.getCustomerId(); 
  }
  public void setCustomerId(String customerId) throws InQBException {
    try {
      engine.setCustomerId(customerId); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getCustomerName() { // N.B.: Throws no components errors
    return engine.getCustomerName(); 
  }
  public void setCustomerName(String customerName) throws InQBException {
    try {
      engine.setCustomerName(customerName); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getDescription() { // N.B.: Throws no components errors
    return engine.getDescription(); 
  }
  public void setDescription(String description) throws InQBException {
    try {
      engine.setDescription(description); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getDueDate() { // N.B.: Throws no components errors
    return engine.getDueDate(); 
  }
  public void setDueDate(String dueDate) throws InQBException {
    try {
      engine.setDueDate(dueDate); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public boolean isIsPaid() { // N.B.: Throws no components errors
    return engine.isPaid(); 
  }

  public String getItemId() { // N.B.: Throws no components errors
    return engine.getItemId(); 
  }
  public void setItemId(String itemId) throws InQBException {
    try {
      engine.setItemId(itemId); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getItemName() { // N.B.: Throws no components errors
    return engine.getItemName(); 
  }
  public void setItemName(String itemName) throws InQBException {
    try {
      engine.setItemName(itemName); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Builds a new LinkedTransactionList wrapper around the engine's list on every call, so two
   * calls do not return the same object.
   */
  public LinkedTransactionList getLinkedTxns() { // N.B.: Throws no components errors
    return new LinkedTransactionList(engine.getLinkedTxns(), true);
  }

  public String getQBConnectionString() { // N.B.: Throws no components errors
    return engine.getQBConnectionString(); 
  }
  public void setQBConnectionString(String QBConnectionString) throws InQBException {
    try {
      engine.setQBConnectionString(QBConnectionString); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQBRequestAggregate() { // N.B.: Throws no components errors
    return engine.getQBRequestAggregate(); 
  }
  public void setQBRequestAggregate(String QBRequestAggregate) throws InQBException {
    try {
      engine.setQBRequestAggregate(QBRequestAggregate); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQBRequestId() { // N.B.: Throws no components errors
    return engine.getQBRequestId(); 
  }
  public void setQBRequestId(String QBRequestId) throws InQBException {
    try {
      engine.setQBRequestId(QBRequestId); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Holds rmOnline (0) or rmOffline (1). Values are not checked here; any rejection comes from the
   * engine through the setter's InQBException.
   */
  public int getQBRequestMode() { // N.B.: Throws no components errors
    return engine.getQBRequestMode(); 
  }
  public void setQBRequestMode(int QBRequestMode) throws InQBException {
    try {
      engine.setQBRequestMode(QBRequestMode); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQBResponseAggregate() { // N.B.: Throws no components errors
    return engine.getQBResponseAggregate(); 
  }
  public void setQBResponseAggregate(String QBResponseAggregate) throws InQBException {
    try {
      engine.setQBResponseAggregate(QBResponseAggregate); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQBXMLVersion() { // N.B.: Throws no components errors
    return engine.getQBXMLVersion(); 
  }
  public void setQBXMLVersion(String QBXMLVersion) throws InQBException {
    try {
      engine.setQBXMLVersion(QBXMLVersion); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQuantity() { // N.B.: Throws no components errors
    return engine.getQuantity(); 
  }
  public void setQuantity(String quantity) throws InQBException {
    try {
      engine.setQuantity(quantity); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getRate() { // N.B.: Throws no components errors
    return engine.getRate(); 
  }
  public void setRate(String rate) throws InQBException {
    try {
      engine.setRate(rate); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Read-only, like BalanceRemaining.
   */
  public String getRefId() { // N.B.: Throws no components errors
    return engine.getRefId(); 
  }

  public String getRefNumber() { // N.B.: Throws no components errors
    return engine.getRefNumber(); 
  }
  public void setRefNumber(String refNumber) throws InQBException {
    try {
      engine.setRefNumber(refNumber); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getTransactionDate() { // N.B.: Throws no components errors
    return engine.getTransactionDate(); 
  }
  public void setTransactionDate(String transactionDate) throws InQBException {
    try {
      engine.setTransactionDate(transactionDate); 
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Uses the stored key if it is non-empty. Otherwise it tries a machine key lookup, caches the
   * result in runtimeLicense and swallows any exception from the lookup. Returns an empty string
   * rather than null. Example: with no key set and a failing lookup, runtimeLicense stays null and
   * the method returns "".
   */
  public String getRuntimeLicense() {
    if(this.runtimeLicense == null || this.runtimeLicense.length() <= 0) {
      try {
        runtimeLicense = LicenseKeyCheck.checkMachineKey(12, Statementcharge.class, new int[1]);
      } catch(Exception e) {}
    }
    return (runtimeLicense == null) ? "" : runtimeLicense;
  }
  /**
   * A non-empty key replaces the stored one, and the key "-" then clears it, so getRuntimeLicense
   * falls back to the machine lookup. An empty key leaves the stored key unchanged.
   */
  public void setRuntimeLicense(String key) {
    if(key != null && key.length() > 0)
      this.runtimeLicense = key;
      if(key.equals("-"))
        this.runtimeLicense = null;
  }
  /**
   * Validates runtimeLicense and logs any failure. With no Context it then rethrows the
   * RuntimeException; with a Context it shows the evaluation dialog and lets the operation
   * continue. Because the exception is unchecked, callers of add() and the other operations see it
   * as a RuntimeException, not an InQBException.
   */
  private void checkLicense() {
    try {
      LicenseKeyCheck.checkRuntimeKey(12, Statementcharge.class, runtimeLicense);
    } catch (RuntimeException e) {
      Log.e("QuickBooks Integrator V6", e.getMessage());
      if(context == null) {
        throw e;
      } else {
        String message ="QuickBooks Integrator V6 (Statementcharge component).\r\n"+
          "This application uses an evaluation version of the component. "+
          "You may test it for a period of 30 days as specified in the Licensing "+
          "Agreement.  Further use requires a license.  For more information, "+
          "please visit www.component-vendor.example.";
        showEvaluationDialog(message);
        evaluationShown = true;
      }
    } finally {
      // Runs on success and failure alike, so the Context is not kept after the first check and
      // the dialog can appear at most once per instance.
      context = null;
    }
  }

  /**
   * Shows a message with a single OK button on the calling thread. If the thread already has a
   * Looper, the dialog is shown and the method returns at once. If not, it prepares a Looper,
   * queues the show and blocks in Looper.loop() until OK is pressed.
   */
  private void showEvaluationDialog(String message) {
    final boolean needsLooper = (Looper.myLooper() == null);
    if (needsLooper) {
      Looper.prepare();
    }
    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // Created after Looper.prepare() because a Handler binds to the current thread's Looper, which
    // must already exist.
    final Handler handler = new Handler();
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only a Looper prepared by this method is quit; the posted quit ends the Looper.loop()
        // call below and unblocks the caller.
        if(needsLooper) {
          handler.post(new Runnable() {
            public void run() {
              Looper.myLooper().quit();
            }
          });
        }
      }
    };

    // Not cancelable, so the OK button is the only way to dismiss it and reach the quit above.
    builder.setMessage(message)
    .setCancelable(false)
    .setPositiveButton("OK", listener);

    // Show the dialog box.
    if(needsLooper) {
      // Queued so the show runs inside the loop started just below.
      handler.post(new Runnable() {
        public void run() {
          builder.show();
        }
      });
      // Blocks this thread until the OK listener's posted quit runs.
      Looper.loop();
      Log.d("SSL", "Out of looper!");
    } else {
      builder.show();
    }
  }

  /**
   * Every operation below follows one pattern: on the first call it runs checkLicense, then it
   * delegates to the engine and wraps any ComponentException in InQBException. Example: a first
   * add() with no Context and an invalid key throws from checkLicense, evaluationShown stays
   * false, and the next operation runs the check again.
   */
  public void add() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        // Reached only when checkLicense returned, whether the license passed or the dialog was
        // shown.
        evaluationShown = true;
      }
      engine.add(); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void cancel() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.cancel(); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Returns the engine's status string for the given request id unchanged.
   */
  public String checkRequestStatus(String requestId) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      return engine.checkRequestStatus(requestId); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void closeQBConnection() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.closeQBConnection(); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Passes the configuration string to the engine and returns the engine's reply.
   */
  public String config(String configurationString) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      return engine.config(configurationString); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void delete() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.delete(); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void get(String transRefId) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.get(transRefId); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getCustomField(String fieldName) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      return engine.getCustomField(fieldName); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void importQBXML(String QBXML) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.importQBXML(QBXML); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void openQBConnection() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.openQBConnection(); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void reset() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.reset(); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void setCustomField(String fieldName, String fieldValue) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.setCustomField(fieldName,fieldValue); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void update() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.update(); 
  } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Called by the engine to report an error, and does nothing without a listener. Unlike the other
   * fire methods, a listener that throws here is not sent a further error event; its Throwable is
   * wrapped and handed only to engine.handleEventException.
   */
  public void fireError(int errorCode, String description)
  {
    if (eventListener != null) { 
      StatementchargeErrorEvent e = new StatementchargeErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      } catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        engine.handleEventException(ex);
      }
    }
  }
  /**
   * accept is an in/out flag. Its first element seeds the event, and after the listener returns,
   * the event's final accept value is written back, so the engine sees the listener's choice. If
   * the listener throws, it first receives an error event built from the wrapped exception and the
   * engine is told; if those calls return, accept[0] still takes e.accept.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept)
  {
    if (eventListener != null) { 
      StatementchargeSSLServerAuthenticationEvent e = new StatementchargeSSLServerAuthenticationEvent(this);
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      e.accept = accept[0];
      try {
        eventListener.SSLServerAuthentication(e);
      } catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        StatementchargeErrorEvent errEvent = new StatementchargeErrorEvent(this);
        errEvent.errorCode = ex.getCode();
        errEvent.description = ex.getMessage();
        eventListener.error(errEvent);
        engine.handleEventException(ex);
      }
      accept[0] = e.accept;
    }
  }
  /**
   * Forwards an SSL status message. A throwing listener is reported through its error method and
   * then to the engine.
   */
  public void fireSSLStatus(String message)
  {
    if (eventListener != null) { 
      StatementchargeSSLStatusEvent e = new StatementchargeSSLStatusEvent(this);
      e.message = message;
      try {
        eventListener.SSLStatus(e);
      } catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        StatementchargeErrorEvent errEvent = new StatementchargeErrorEvent(this);
        errEvent.errorCode = ex.getCode();
        errEvent.description = ex.getMessage();
        eventListener.error(errEvent);
        engine.handleEventException(ex);
      }
    }
  }
  /**
   * Follows the same pattern as fireSSLStatus for general status messages.
   */
  public void fireStatus(String message)
  {
    if (eventListener != null) { 
      StatementchargeStatusEvent e = new StatementchargeStatusEvent(this);
      e.message = message;
      try {
        eventListener.status(e);
      } catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        StatementchargeErrorEvent errEvent = new StatementchargeErrorEvent(this);
        errEvent.errorCode = ex.getCode();
        errEvent.description = ex.getMessage();
        eventListener.error(errEvent);
        engine.handleEventException(ex);
      }
    }
  }
  /**
   * Follows the same pattern for warnings, passing on the engine's code and description.
   */
  public void fireWarning(int code, String description)
  {
    if (eventListener != null) { 
      StatementchargeWarningEvent e = new StatementchargeWarningEvent(this);
      e.code = code;
      e.description = description;
      try {
        eventListener.warning(e);
      } catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        StatementchargeErrorEvent errEvent = new StatementchargeErrorEvent(this);
        errEvent.errorCode = ex.getCode();
        errEvent.description = ex.getMessage();
        eventListener.error(errEvent);
        engine.handleEventException(ex);
      }
    }
  }
  /**
   * Only one listener is held, and adding one replaces any earlier one. TooManyListenersException
   * is declared but not thrown here.
   */
  public synchronized void addStatementchargeEventListener(StatementchargeEventListener listener)
  throws java.util.TooManyListenersException { 
    this.eventListener = listener;
  }
  /**
   * Clears the listener whatever argument is passed.
   */
  public synchronized void removeStatementchargeEventListener(StatementchargeEventListener listener) 
  { 
    this.eventListener = null;
  }
}

/*
 * Exposes a vendor credit record as a component whose properties and operations delegate to one
 * RequestProcessor built in the constructor, which receives this object both as its owner and as
 * its QbComponent callback target. Setters and operations turn ComponentException into
 * InQBException. Before the first operation a runtime license check runs; if it fails and an
 * Android Context was supplied, a blocking evaluation dialog is shown once instead of throwing.
 * The fire methods wrap callback arguments in event objects for the one registered
 * VendorcreditEventListener.
 */
package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.ComponentException;
import MelreRen.RequestProcessor;
import MelreRen.QbComponent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Vendorcredit implements QbComponent, Serializable {
  /**
   * The text comes from AboutPropertyEditor; setAbout discards its argument, so the property is
   * read-only in practice.
   */
  public String getAbout() { return AboutPropertyEditor.getAboutText();	}
  public void setAbout(String about) { }

  /**
   * Values for QBRequestMode; the constructor starts in rmOnline.
   */
  public static final int rmOnline = 0,
                   rmOffline = 1;
  
  /**
   * Created in the constructor and holding all record state; this class keeps only license, dialog
   * and listener data of its own.
   */
  private RequestProcessor processor = null;
  /**
   * Transient, so a deserialized instance has no listener until one is added again.
   */
  private transient VendorcreditEventListener eventListener = null;

  /**
   * Explicit license key; when null or empty, getRuntimeLicense falls back to the machine key
   * lookup.
   */
  private String runtimeLicense = null;
  /**
   * Once true, operations skip checkLicense, so the license is checked at most once per successful
   * pass.
   */
  private boolean evaluationNoticeShown = false;

  /**
   * Used only to build the evaluation dialog; checkLicense clears it on its first run, so the
   * dialog can appear at most once per instance.
   */
  private Context context;

  public Vendorcredit() {
    this(null, null);
  }

  public Vendorcredit(Context context) {
    this(context, null);
  }
  
  public Vendorcredit(String runtimeLicense) {
    this(null, runtimeLicense);
  }
  
  /**
   * The other constructors chain here; either argument may be null.
   */
  public Vendorcredit(Context context, String runtimeLicense) {
    super();

    this.runtimeLicense = runtimeLicense;
    this.context = context;
  
    try {
      processor = new RequestProcessor(this, this);
      // initializing is raised while defaults are applied; a ComponentException from any default
      // setter is swallowed and leaves the later defaults unapplied.
      processor.initializing = true;
      // Records whether the constructing thread has a Looper, which Android handlers need.
      processor.setLooperAvailable(Looper.myLooper() != null);
      
      processor.setAPAccountId("");
      processor.setAPAccountName("");
      processor.setIncludeLinkedTxns(false);
      processor.setMemo("");
      processor.setQBConnectionString("");
      processor.setQBRequestMode(rmOnline);
      processor.setRefNumber("");
      processor.setTransactionDate("");
      processor.setVendorId("");
      processor.setVendorName("");
    } catch (ComponentException c) {  }

    // Placed after the try so the flag is lowered even when a default setter failed.
    processor.initializing = false;
  }

  /**
   * Read-only: no setter is exposed for the amount.
   */
  public String getAmount() { return processor.getAmount(); }

  public String getAPAccountId() { return processor.getAPAccountId(); }
  /**
   * Each setter forwards to the processor and rethrows a ComponentException as InQBException; the
   * getters do not throw.
   */
  public void setAPAccountId(String APAccountId) throws InQBException {
    try {
      processor.setAPAccountId(APAccountId);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public String getAPAccountName() { return processor.getAPAccountName(); }
  public void setAPAccountName(String APAccountName) throws InQBException {
    try {
      processor.setAPAccountName(APAccountName);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  /**
   * Each call builds a new wrapper over the processor's expense collection rather than returning a
   * cached list.
   */
  public ExpenseLineList getExpenses() {  
    return new ExpenseLineList(processor.getExpenseLines(), false);
  }

  public boolean isIncludeLinkedTxns() { return processor.isIncludeLinkedTxns(); }
  public void setIncludeLinkedTxns(boolean includeLinkedTxns) throws InQBException {
    try {
      processor.setIncludeLinkedTxns(includeLinkedTxns); 
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public StandardItemList getLineItems() {  
    return new StandardItemList(processor.getLineItems(), false);
  }

  /**
   * Unlike the two lists above, this wrapper is built with true as its second argument.
   */
  public LinkedTransactionList getLinkedTxns() { 
    return new LinkedTransactionList(processor.getLinkedTxns(), true);
  }

  public String getMemo() { return processor.getMemo(); }
  public void setMemo(String memo) throws InQBException {
    try {
      processor.setMemo(memo);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public String getQBConnectionString() { return processor.getQBConnectionString(); }
  public void setQBConnectionString(String connection) throws InQBException {
    try {
      processor.setQBConnectionString(connection);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public String getQBRequestAggregate() { return processor.getQBRequestAggregate(); }
  public void setQBRequestAggregate(String request) throws InQBException {
    try {
      processor.setQBRequestAggregate(request);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public String getQBRequestId() { return processor.getQBRequestId(); }
  public void setQBRequestId(String requestId) throws InQBException {
    try {
      processor.setQBRequestId(requestId);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public int getQBRequestMode() { return processor.getQBRequestMode(); }
  /**
   * Meant for rmOnline or rmOffline; this method passes any int unchanged to the processor.
   */
  public void setQBRequestMode(int QBRequestMode) throws InQBException {
    try {
      processor.setQBRequestMode(QBRequestMode);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public String getQBResponseAggregate() { return processor.getQBResponseAggregate(); }
  public void setQBResponseAggregate(String response) throws InQBException {
    try {
      processor.setQBResponseAggregate(response);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public String getQBXMLVersion() { return processor.getQBXMLVersion(); }
  public void setQBXMLVersion(String version) throws InQBException {
    try {
      processor.setQBXMLVersion(version);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  /**
   * Read-only, like Amount.
   */
  public String getRefId(){ return processor.getRefId(); }

  public String getRefNumber() { return processor.getRefNumber(); }
  public void setRefNumber(String refNumber) throws InQBException {
    try {
      processor.setRefNumber(refNumber); 
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public String getTransactionDate() { return processor.getTransactionDate(); }
  public void setTransactionDate(String transactionDate) throws InQBException {
    try {
      processor.setTransactionDate(transactionDate);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public String getVendorId() { return processor.getVendorId(); }
  public void setVendorId(String vendorId) throws InQBException {
    try {
      processor.setVendorId(vendorId);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  public String getVendorName() { return processor.getVendorName(); }
  public void setVendorName(String vendorName) throws InQBException {
    try {
      processor.setVendorName(vendorName);  
    } catch(ComponentException e) {
      throw new InQBException(e);  
    }
  }

  /**
   * Returns the stored key when non-empty; otherwise asks LicenseKeyCheck for a machine key and
   * caches it. A failed lookup is swallowed, and a null result becomes "", so the return value is
   * never null.
   */
  public String getRuntimeLicense() { 
    if (runtimeLicense != null && runtimeLicense.length() > 0) return runtimeLicense;
    try {
      runtimeLicense = LicenseKeyCheck.checkMachineKey(41, Vendorcredit.class, new int[1]);
    } catch (Exception e) { }

    return (runtimeLicense != null ? runtimeLicense : "");
  }

  /**
   * Null or empty input leaves the stored key unchanged. The string "-" is first stored and then
   * cleared to null, so passing "-" makes the next getRuntimeLicense call fall back to the machine
   * key lookup.
   */
  public void setRuntimeLicense(String runtimeLicense) {
    if (runtimeLicense != null && runtimeLicense.length() > 0)
      this.runtimeLicense = runtimeLicense;

    if ("-".equals(runtimeLicense))
      this.runtimeLicense = null;
  }

  /**
   * On failure it logs the message and, if a Context is still held, shows the evaluation dialog
   * and returns normally; otherwise it rethrows the RuntimeException, which is not a
   * ComponentException and so escapes the public operations unwrapped.
   */
  private void checkLicense() {
    try {
      LicenseKeyCheck.checkRuntimeKey(41, Vendorcredit.class, runtimeLicense);
    } catch (RuntimeException e) {
      Log.e("QuickBooks Integrator V6", e.getMessage());

      if (context != null) {
        String s = "QuickBooks Integrator V6 (Vendorcredit component).\r\n";
        s += "This application uses an evaluation version of the component. ";
        s += "You may test it for a period of 30 days as specified in the Licensing ";
        s += "Agreement.  Further use requires a license.  For more information, ";
        s += "please visit www.vendor.example.";
        showEvaluationDialog(s);

        // The caller sets the same flag after return, so the flag ends up set either way once the
        // dialog has been shown.
        evaluationNoticeShown = true;
        return;
      }
      throw e;
    }
    finally {
      // Runs on every path, so the Context is dropped after the first check whether it passed,
      // showed the dialog or threw.
      context = null;
    }
  }

  /**
   * On a thread without a Looper this blocks until OK is pressed: a Looper is prepared, showing is
   * posted to it, and Looper.loop runs until the click handler posts quit. On a thread that
   * already has a Looper the dialog is shown and the method returns at once.
   */
  private void showEvaluationDialog(String message) {    
    final boolean needsLooper = (Looper.myLooper() == null);
    if (needsLooper)
      Looper.prepare();

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // Bound to the current thread's Looper, which the branch above guarantees exists.
    final Handler handler = new Handler();

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() { 
      public void onClick(DialogInterface di, int i) {
        di.dismiss();
        
        // Only a Looper prepared by this method is quit, so a Looper the application already runs
        // keeps running.
        if (needsLooper) {
          handler.post(new Runnable() {
            public void run() {
              Looper.myLooper().quit();
            }
          }); 
        }
      }
    };

    builder.setMessage(message)
        .setCancelable(false)
        .setPositiveButton("OK", listener);

    // Showing is posted rather than called directly so it runs inside the loop started below.
    if (needsLooper) {
      handler.post(new Runnable() {
        public void run() {
          builder.show();
        }
      });

      Looper.loop();
      Log.d("SSL", "Out of looper!");
    }
    else
      builder.show();
  }

  /**
   * Each operation runs checkLicense only until evaluationNoticeShown is set, then delegates to
   * the processor. If checkLicense throws, the flag stays false and the next call checks again.
   */
  public void add() throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      processor.add();
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public void cancel() throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      processor.cancel();
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public String checkRequestStatus(String requestId) throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      return processor.checkRequestStatus(requestId);
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public void closeQBConnection() throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      processor.closeQBConnection();
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public String config(String configurationString) throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      return processor.config(configurationString);
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public void delete() throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      processor.delete();
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public void get(String objectID) throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      processor.get(objectID);
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public String getCustomField(String fieldName) throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      return processor.getCustomField(fieldName);
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public void importQBXML(String qbXMLResponse) throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      processor.importQBXML(qbXMLResponse);
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public void openQBConnection() throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      processor.openQBConnection();
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public void reset() throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      processor.reset();
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public void setCustomField(String fieldName, String fieldValue) throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      processor.setCustomField(fieldName, fieldValue);
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  public void update() throws InQBException {
    try {
      if (!evaluationNoticeShown) {
        checkLicense();
        evaluationNoticeShown = true;
      }

      processor.update();
    } catch(ComponentException e) { 
      throw new InQBException(e); 
    }
  }

  /**
   * If the listener's error callback throws, the failure is wrapped with code -1 and passed only
   * to processor.reportError, because raising another error event would call the same failing
   * handler.
   */
  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      VendorcreditErrorEvent e = new VendorcreditErrorEvent(this);

      e.errorCode = errorCode;
      e.description = description;

      try {
        eventListener.error(e);
      } catch (Throwable t) {
        ComponentException c = new ComponentException(t, -1, "External application error: " + t.getMessage());
        processor.reportError(c);
      }
    }
  }

  /**
   * acceptObj is an in/out flag of length at least one: its value seeds e.accept, and whatever the
   * listener leaves there is copied back, even after the listener threw. For example, {false} in
   * and a listener setting accept to true gives {true} out.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] acceptObj) {
    if (eventListener != null) {
      VendorcreditSSLServerAuthenticationEvent e = new VendorcreditSSLServerAuthenticationEvent(this);

      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      e.accept = acceptObj[0];

      try {
        eventListener.SSLServerAuthentication(e);
      } catch (Throwable t) {
        // A throwing listener is reported both as an error event to the same listener and to the
        // processor; the error callback sits outside the try, so an exception from it leaves this
        // method before reportError runs.
        ComponentException c = new ComponentException(t, -1, "External application error: " + t.getMessage());
        VendorcreditErrorEvent errorEvent = new VendorcreditErrorEvent(this);

        errorEvent.errorCode = c.getErrorCode();
        errorEvent.description = c.getMessage();
        eventListener.error(errorEvent);
        processor.reportError(c);
      }

      acceptObj[0] = e.accept;
    }
  }

  /**
   * Same delivery and failure handling as fireSSLServerAuthentication, with no value passed back.
   */
  public void fireSSLStatus(String message) {
    if (eventListener != null) {
      VendorcreditSSLStatusEvent e = new VendorcreditSSLStatusEvent(this);

      e.message = message;

      try {
        eventListener.SSLStatus(e);
      } catch (Throwable t) {
        ComponentException c = new ComponentException(t, -1, "External application error: " + t.getMessage());
        VendorcreditErrorEvent errorEvent = new VendorcreditErrorEvent(this);

        errorEvent.errorCode = c.getErrorCode();
        errorEvent.description = c.getMessage();
        eventListener.error(errorEvent);
        processor.reportError(c);
      }
    }
  }

  public void fireStatus(String message) {
    if (eventListener != null) {
      VendorcreditStatusEvent e = new VendorcreditStatusEvent(this);

      e.message = message;

      try {
        eventListener.status(e);
      } catch (Throwable t) {
        ComponentException c = new ComponentException(t, -1, "External application error: " + t.getMessage());
        VendorcreditErrorEvent errorEvent = new VendorcreditErrorEvent(this);

        errorEvent.errorCode = c.getErrorCode();
        errorEvent.description = c.getMessage();
        eventListener.error(errorEvent);
        processor.reportError(c);
      }
    }
  }

  /**
   * The event uses code rather than errorCode, but failures are handled as in fireStatus.
   */
  public void fireWarning(int code, String description) {
    if (eventListener != null) {
      VendorcreditWarningEvent e = new VendorcreditWarningEvent(this);

      e.code = code;
      e.description = description;

      try {
        eventListener.warning(e);
      } catch (Throwable t) {
        ComponentException c = new ComponentException(t, -1, "External application error: " + t.getMessage());
        VendorcreditErrorEvent errorEvent = new VendorcreditErrorEvent(this);

        errorEvent.errorCode = c.getErrorCode();
        errorEvent.description = c.getMessage();
        eventListener.error(errorEvent);
        processor.reportError(c);
      }
    }
  }

  /**
   * Keeps one listener only: a new call replaces any earlier one, and the declared
   * TooManyListenersException is not thrown here.
   */
  public synchronized void addVendorcreditEventListener(inqb.VendorcreditEventListener listener) throws TooManyListenersException {
    
    eventListener = listener;

  }

  /**
   * Clears the single slot whichever listener is passed.
   */
  public synchronized void removeVendorcreditEventListener(inqb.VendorcreditEventListener listener) {
    
    eventListener = null;

  }

}

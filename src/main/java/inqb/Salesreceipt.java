/*
 * Wraps a SalesreceiptEngine as a bean-style component. The receipt property getters and setters
 * forward to the engine, and the setters rethrow the engine's ComponentException as InQBException.
 * The constructor seeds the engine with empty strings, false flags and online request mode while
 * its constructing flag is raised. Each action method runs a runtime license check before
 * delegating, until the check passes or an evaluation dialog has been shown. The engine reports
 * back through the fire methods, which wrap values in event objects for the single registered
 * listener.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.LicenseKeyCheck;
import MelreRen.QBComponent;
import MelreRen.SalesreceiptEngine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Serializable, but eventListener is transient, so a deserialized instance starts with no
 * listener.
 */
public class Salesreceipt implements QBComponent, Serializable {
  public String getAbout() {
    return AboutPropertyEditor.getAboutText();
  }
  /**
   * Discards its argument; getAbout keeps returning the text from AboutPropertyEditor.
   */
  public void setAbout(String ignored) { }
 

  /**
   * Values for QBRequestMode; the constructor starts the engine in rmOnline.
   */
  public static final int rmOnline = 0, rmOffline = 1;

  // the engine
  private SalesreceiptEngine engine = null;
  // the only event listener
  private transient SalesreceiptEventListener eventListener = null;
  // the memory staged runtime license key (if any)
  private String runtimeLicense = null;
  /**
   * Becomes true once a license check has completed or the evaluation dialog has been shown; after
   * that, action methods skip checkLicense.
   */
  private boolean evaluationShown = false;
  /**
   * Used only by the evaluation dialog; checkLicense nulls it in its finally block, so only the
   * first check can see it.
   */
  private Context context;
  
  public Salesreceipt() { this(null, null); }
  public Salesreceipt(Context ctx) { this(ctx, null); }
  public Salesreceipt(String runtimeLicense) { this(null, runtimeLicense); }
  /**
   * Both arguments may be null. A null context makes a failed license check throw instead of
   * showing a dialog. A null license lets getRuntimeLicense look for a machine key.
   */
  public Salesreceipt(Context ctx, String runtimeLicense) { 
    this.runtimeLicense = runtimeLicense;
    context = ctx;
    try {
      engine = new SalesreceiptEngine(this, this);
      // Stays raised while the defaults below are written and is lowered after the try block, even
      // if a setter threw.
      engine.constructing = true;

      // Records whether the constructing thread has a Looper: true on the Android main thread,
      // false on a plain worker thread.
      engine.setLooperAvailable(Looper.myLooper() != null);
      
      // Defaults are empty strings for text properties, false for both flags and rmOnline for the
      // mode.
      engine.setBillingAddress("");
      engine.setCheckNumber("");
      engine.setCustomerId("");
      engine.setCustomerMessageId("");
      engine.setCustomerMessageName("");
      engine.setCustomerName("");
      engine.setDepositToAccountId("");
      engine.setDepositToAccountName("");
      engine.setDueDate("");
      engine.setIsPending(false);
      engine.setIsToBePrinted(false);
      engine.setMemo("");
      engine.setPaymentMethodId("");
      engine.setPaymentMethodName("");
      engine.setQBConnectionString("");
      engine.setQBRequestMode(rmOnline);
      engine.setRefNumber("");
      engine.setSalesRepId("");
      engine.setSalesRepName("");
      engine.setShipDate("");
      engine.setShipMethodId("");
      engine.setShipMethodName("");
      engine.setShippingAddress("");
      engine.setTaxItemId("");
      engine.setTaxItemName("");
      engine.setTransactionDate("");
      
    }
    catch(ComponentException k) {
    }
    // A ComponentException from any default setter is dropped, and the setters after it are
    // skipped; construction still completes, and constructing is reset here.
    engine.constructing = false;
  
  }
  
  // properties

  public String getBillingAddress() {
    return engine.getBillingAddress();
  }
  /**
   * Each setter from here on hands the value to the engine and rethrows a ComponentException as
   * InQBException; getters return the engine's value directly.
   */
  public void setBillingAddress(String billingAddress) throws InQBException {
    try {
      engine.setBillingAddress(billingAddress);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getCheckNumber() {
    return engine.getCheckNumber();
  }
  public void setCheckNumber(String checkNumber) throws InQBException {
    try {
      engine.setCheckNumber(checkNumber);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getCustomerId() {
    return engine.getCustomerId();
  }
  public void setCustomerId(String customerId) throws InQBException {
    try {
      engine.setCustomerId(customerId);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getCustomerMessageId() {
    return engine.getCustomerMessageId();
  }
  public void setCustomerMessageId(String customerMessageId) throws InQBException {
    try {
      engine.setCustomerMessageId(customerMessageId);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getCustomerMessageName() {
    return engine.getCustomerMessageName();
  }
  public void setCustomerMessageName(String customerMessageName) throws InQBException {
    try {
      engine.setCustomerMessageName(customerMessageName);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getCustomerName() {
    return engine.getCustomerName();
  }
  public void setCustomerName(String customerName) throws InQBException {
    try {
      engine.setCustomerName(customerName);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getDepositToAccountId() {
    return engine.getDepositToAccountId();
  }
  public void setDepositToAccountId(String depositToAccountId) throws InQBException {
    try {
      engine.setDepositToAccountId(depositToAccountId);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getDepositToAccountName() {
    return engine.getDepositToAccountName();
  }
  public void setDepositToAccountName(String depositToAccountName) throws InQBException {
    try {
      engine.setDepositToAccountName(depositToAccountName);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getDueDate() {
    return engine.getDueDate();
  }
  public void setDueDate(String dueDate) throws InQBException {
    try {
      engine.setDueDate(dueDate);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * Reads the engine's isPending; the doubled Is prefix follows the property name IsPending.
   */
  public boolean isIsPending() {
    return engine.isPending();
  }
  public void setIsPending(boolean isPending) throws InQBException {
    try {
      engine.setIsPending(isPending);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public boolean isIsToBePrinted() {
    return engine.isToBePrinted();
  }
  public void setIsToBePrinted(boolean isToBePrinted) throws InQBException {
    try {
      engine.setIsToBePrinted(isToBePrinted);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * Builds a fresh SalesReceiptItemList around engine.getLineItems() on every call, passing false
   * as its second argument.
   */
  public SalesReceiptItemList getLineItems() {
    return new SalesReceiptItemList(engine.getLineItems(), false);
  }

  public String getMemo() {
    return engine.getMemo();
  }
  public void setMemo(String memo) throws InQBException {
    try {
      engine.setMemo(memo);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getPaymentMethodId() {
    return engine.getPaymentMethodId();
  }
  public void setPaymentMethodId(String paymentMethodId) throws InQBException {
    try {
      engine.setPaymentMethodId(paymentMethodId);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getPaymentMethodName() {
    return engine.getPaymentMethodName();
  }
  public void setPaymentMethodName(String paymentMethodName) throws InQBException {
    try {
      engine.setPaymentMethodName(paymentMethodName);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * Starts as an empty string from the constructor defaults.
   */
  public String getQBConnectionString() {
    return engine.getQBConnectionString();
  }
  public void setQBConnectionString(String qBConnectionString) throws InQBException {
    try {
      engine.setQBConnectionString(qBConnectionString);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getQBRequestAggregate() {
    return engine.getQBRequestAggregate();
  }
  public void setQBRequestAggregate(String qBRequestAggregate) throws InQBException {
    try {
      engine.setQBRequestAggregate(qBRequestAggregate);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getQBRequestId() {
    return engine.getQBRequestId();
  }
  public void setQBRequestId(String qBRequestId) throws InQBException {
    try {
      engine.setQBRequestId(qBRequestId);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * Returns rmOnline (0) or rmOffline (1) as set through setQBRequestMode or the constructor
   * default.
   */
  public int getQBRequestMode() {
    return engine.getQBRequestMode();
  }
  /**
   * Takes rmOnline or rmOffline; any rejection by the engine surfaces as InQBException.
   */
  public void setQBRequestMode(int qBRequestMode) throws InQBException {
    try {
      engine.setQBRequestMode(qBRequestMode);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getQBResponseAggregate() {
    return engine.getQBResponseAggregate();
  }
  public void setQBResponseAggregate(String qBResponseAggregate) throws InQBException {
    try {
      engine.setQBResponseAggregate(qBResponseAggregate);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getQBXMLVersion() {
    return engine.getQBXMLVersion();
  }
  public void setQBXMLVersion(String qBXMLVersion) throws InQBException {
    try {
      engine.setQBXMLVersion(qBXMLVersion);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * Read-only: RefId has no setter, unlike RefNumber below.
   */
  public String getRefId() {
    return engine.getRefId();
  }

  public String getRefNumber() {
    return engine.getRefNumber();
  }
  public void setRefNumber(String refNumber) throws InQBException {
    try {
      engine.setRefNumber(refNumber);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getSalesRepId() {
    return engine.getSalesRepId();
  }
  public void setSalesRepId(String salesRepId) throws InQBException {
    try {
      engine.setSalesRepId(salesRepId);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getSalesRepName() {
    return engine.getSalesRepName();
  }
  public void setSalesRepName(String salesRepName) throws InQBException {
    try {
      engine.setSalesRepName(salesRepName);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * Read-only like Subtotal and TotalAmount; the engine returns these amounts as strings.
   */
  public String getSalesTaxTotal() {
    return engine.getSalesTaxTotal();
  }

  public String getShipDate() {
    return engine.getShipDate();
  }
  public void setShipDate(String shipDate) throws InQBException {
    try {
      engine.setShipDate(shipDate);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getShipMethodId() {
    return engine.getShipMethodId();
  }
  public void setShipMethodId(String shipMethodId) throws InQBException {
    try {
      engine.setShipMethodId(shipMethodId);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getShipMethodName() {
    return engine.getShipMethodName();
  }
  public void setShipMethodName(String shipMethodName) throws InQBException {
    try {
      engine.setShipMethodName(shipMethodName);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getShippingAddress() {
    return engine.getShippingAddress();
  }
  public void setShippingAddress(String shippingAddress) throws InQBException {
    try {
      engine.setShippingAddress(shippingAddress);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getSubtotal() {
    return engine.getSubtotal();
  }

  public String getTaxItemId() {
    return engine.getTaxItemId();
  }
  public void setTaxItemId(String taxItemId) throws InQBException {
    try {
      engine.setTaxItemId(taxItemId);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getTaxItemName() {
    return engine.getTaxItemName();
  }
  public void setTaxItemName(String taxItemName) throws InQBException {
    try {
      engine.setTaxItemName(taxItemName);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public String getTotalAmount() {
    return engine.getTotalAmount();
  }

  public String getTransactionDate() {
    return engine.getTransactionDate();
  }
  public void setTransactionDate(String transactionDate) throws InQBException {
    try {
      engine.setTransactionDate(transactionDate);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * Returns the staged key when it is non-empty. Otherwise it asks LicenseKeyCheck.checkMachineKey
   * for a key and caches the result in runtimeLicense, so later calls skip the lookup. Any
   * exception from the lookup is swallowed.
   */
  public String getRuntimeLicense() {
    if(runtimeLicense != null && runtimeLicense.length() > 0) return runtimeLicense;
    // One-element out-parameter for the machine key check; its value is not read afterwards.
    int licenseType[] = { 0 };
    try {
      runtimeLicense = LicenseKeyCheck.checkMachineKey(42, Salesreceipt.class, licenseType);
    }
    catch(Exception e) {
    }
    // Never returns null: a failed or null lookup becomes an empty string, and the next call tries
    // the lookup again.
    if(runtimeLicense == null) return ""; else return runtimeLicense;
  }

  /**
   * Null and empty values leave the current key in place. A single dash clears it:
   * setRuntimeLicense("-") first stores "-", then resets it to null, so getRuntimeLicense will
   * look up a machine key again.
   */
  public void setRuntimeLicense(String value){
    if(value != null && value.length() > 0) {
      runtimeLicense = value;
    }
    if("-".equals(value)) {
      runtimeLicense = null;
    }
  }

  /**
   * Verifies runtimeLicense with LicenseKeyCheck.checkRuntimeKey and logs any RuntimeException.
   * With a Context, the failure becomes an evaluation dialog and the calling action continues.
   * Without one, the exception propagates to the caller.
   */
  private void checkLicense(){
  try {
    LicenseKeyCheck.checkRuntimeKey(42, Salesreceipt.class, runtimeLicense);
  }
  catch(RuntimeException e) {
    android.util.Log.e("QuickBooks Integrator V6", e.getMessage());
    if(context != null) {
      String s = "QuickBooks Integrator V6 (Salesreceipt component).\r\n" +
                  "This application uses an evaluation version of the component. "+
                  "You may test it for a period of 30 days as specified in the Licensing "+
                  "Agreement.  Further use requires a license.  For more information, "+
                  "please visit www.vendor.example.";
      showEvaluationDialog(s);
      // The calling action method sets this flag again after checkLicense returns normally.
      evaluationShown = true;
    }
    else {
      // Rethrown unchanged; it is not a ComponentException, so action methods pass it through
      // unwrapped.
      throw e;
    }
  }
  finally {
    // Runs on success and failure alike, so any later check that fails throws instead of showing a
    // dialog.
    context = null;
  }
 }

  /**
   * Shows a non-cancelable dialog with one OK button. On a thread without a Looper, it prepares
   * one, posts the show and blocks in Looper.loop() until OK posts a quit. On a thread that
   * already has a Looper, it shows the dialog and returns at once.
   */
  private void showEvaluationDialog(String details) {
    // Final so the click listener can tell whether it must end the temporary loop.
    final boolean needsLooper = (Looper.myLooper() == null);
    if (needsLooper) {
      Looper.prepare();
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    final AlertDialog.Builder tmpBuilder=builder;
    // Created after Looper.prepare, so the no-argument Handler binds to this thread's Looper,
    // whether existing or just prepared.
    final Handler handler=new Handler();
    
    DialogInterface.OnClickListener listener = 
        new DialogInterface.OnClickListener() {
        
           public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            
            if (needsLooper) {
            
              // The quit runs as a later message on the same Looper after the click handling
              // returns; loop() then exits below.
              handler.post(new Runnable() {
                public void run() {
                  Looper.myLooper().quit();
                }
                });
            }
          }
        };

    builder.setMessage(details)
           .setCancelable(false)
           .setPositiveButton("OK", listener);
    
    if (needsLooper) {
      // Posted so the dialog is shown from inside the loop started on the next lines.
      handler.post(new Runnable() {
        public void run() {
          tmpBuilder.show();
        }
        });
      // Blocks checkLicense, and so the calling action method, until OK is pressed and the posted
      // quit runs.
      Looper.loop();
      Log.d("SSL", "Out of looper!");
    }
    else {
      // Non-blocking: checkLicense and the action method continue while the dialog is up.
      builder.show();
    }
    
  }// method

  // methods
  public void add() throws InQBException {
    try {
      // If checkLicense throws because there is no Context, the flag stays false and the next
      // action method checks again.
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      // Only ComponentException is wrapped here; the RuntimeException from a failed license check
      // reaches the caller as is.
      engine.add();
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public void cancel() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.cancel();
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * Same license gate as add; the engine's status string for requestId is returned unchanged.
   */
  public String checkRequestStatus(String requestId) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      return engine.checkRequestStatus(requestId);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public void closeQBConnection() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.closeQBConnection();
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * The engine's reply to the configuration string is returned as is after the license gate.
   */
  public String config(String configurationString) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      return engine.config(configurationString);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public void delete() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.delete();
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public void get(String refId) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.get(refId);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  /**
   * Like setCustomField below, this passes through the license gate before reaching the engine.
   */
  public String getCustomField(String fieldName) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      return engine.getCustomField(fieldName);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public void importQBXML(String qbxml) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.importQBXML(qbxml);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public void openQBConnection() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.openQBConnection();
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public void reset() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.reset();
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public void setCustomField(String fieldName,  String fieldValue) throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.setCustomField(fieldName, fieldValue);
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

  public void update() throws InQBException {
    try {
      if(!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }
      engine.update();
    }
    catch(ComponentException k) {
      throw new InQBException(k);
    }
  }

 
  // events
  public void fireError(int errorCode,  String description) {
    // Without a listener, the error is dropped. A Throwable from the listener is wrapped with code
    // -1 and a message prefixed "External application error: ", then given to
    // engine.handleException. Unlike the other fire methods, this one does not report back through
    // error(), which would call the listener that just threw.
    if(eventListener != null) {
      SalesreceiptErrorEvent event = new SalesreceiptErrorEvent(this);
      event.errorCode = errorCode;
      event.description = description;
      try {
        eventListener.error(event);
      }
      catch(Throwable e) {
        ComponentException k = new ComponentException(e, -1, "External application error: "+e.getMessage());
        engine.handleException(k);
      }
    }
  }
  /**
   * accept is a one-element in/out array: its value seeds event.accept, and the listener's final
   * choice is copied back. For example, if accept[0] is false and the listener sets true, the
   * caller sees true. The copy-back also runs after a listener failure.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded,  String certSubject,  String certIssuer,  String status,  boolean[] accept) {
    if(eventListener != null) {
      SalesreceiptSSLServerAuthenticationEvent event = new SalesreceiptSSLServerAuthenticationEvent(this);
      event.certEncoded = certEncoded;
      event.certSubject = certSubject;
      event.certIssuer = certIssuer;
      event.status = status;
      event.accept = accept[0];
      try {
        eventListener.SSLServerAuthentication(event);
      }
      catch(Throwable e) {
        ComponentException k = new ComponentException(e, -1, "External application error: "+e.getMessage());
        // A failing listener is first told through error() with the wrapped code and message, then
        // the engine handles the exception; an exception thrown by error() itself is not caught
        // here.
        SalesreceiptErrorEvent errorEvent = new SalesreceiptErrorEvent(this);
        errorEvent.errorCode = k.getErrorCode();
        errorEvent.description = k.getMessage();
        eventListener.error(errorEvent);
        engine.handleException(k);
      }
      accept[0] = event.accept;
    }
  }
  /**
   * Forwards SSL status text to SSLStatus(); listener failures take the same error() then
   * handleException path as fireSSLServerAuthentication.
   */
  public void fireSSLStatus(String message) {
    if(eventListener != null) {
      SalesreceiptSSLStatusEvent event = new SalesreceiptSSLStatusEvent(this);
      event.message = message;
      try {
        eventListener.SSLStatus(event);
      }
      catch(Throwable e) {
        ComponentException k = new ComponentException(e, -1, "External application error: "+e.getMessage());
        SalesreceiptErrorEvent errorEvent = new SalesreceiptErrorEvent(this);
        errorEvent.errorCode = k.getErrorCode();
        errorEvent.description = k.getMessage();
        eventListener.error(errorEvent);
        engine.handleException(k);
      }
    }
  }
  /**
   * Forwards status text to status(); failures are routed as in fireSSLStatus.
   */
  public void fireStatus(String message) {
    if(eventListener != null) {
      SalesreceiptStatusEvent event = new SalesreceiptStatusEvent(this);
      event.message = message;
      try {
        eventListener.status(event);
      }
      catch(Throwable e) {
        ComponentException k = new ComponentException(e, -1, "External application error: "+e.getMessage());
        SalesreceiptErrorEvent errorEvent = new SalesreceiptErrorEvent(this);
        errorEvent.errorCode = k.getErrorCode();
        errorEvent.description = k.getMessage();
        eventListener.error(errorEvent);
        engine.handleException(k);
      }
    }
  }
  /**
   * Copies code and description into a SalesreceiptWarningEvent for warning(); failures are routed
   * as in the other fire methods.
   */
  public void fireWarning(int code,  String description) {
    if(eventListener != null) {
      SalesreceiptWarningEvent event = new SalesreceiptWarningEvent(this);
      event.code = code;
      event.description = description;
      try {
        eventListener.warning(event);
      }
      catch(Throwable e) {
        ComponentException k = new ComponentException(e, -1, "External application error: "+e.getMessage());
        SalesreceiptErrorEvent errorEvent = new SalesreceiptErrorEvent(this);
        errorEvent.errorCode = k.getErrorCode();
        errorEvent.description = k.getMessage();
        eventListener.error(errorEvent);
        engine.handleException(k);
      }
    }
  }


  //event registration
  //Only one event listener is kept: adding replaces it,
  //removing clears it whatever listener is passed.
  public synchronized void addSalesreceiptEventListener(SalesreceiptEventListener l) throws TooManyListenersException {
    // The declared TooManyListenersException is never thrown.
    eventListener = l;
  }
  public synchronized void removeSalesreceiptEventListener(SalesreceiptEventListener ignored) {
    eventListener = null;
  }

} // class

package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.EstimateEngine;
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
 * The Estimate component is used to access estimate
 * information to or from the QuickBooks application.
 */
public class Estimate implements EventSink, Serializable {
  /**
   * Details about the component.
   */
  public String getAbout() {
    return AboutPropertyEditor.getAboutText();
  }
  public void setAbout(String s) {
  }
  /**
   * This is an online request using OpenQBConnection.
   */
  public final static int rmOnline = 0;
  /**
   * This is an offline request.
   */
  public final static int rmOffline = 1;
  private EstimateEngine session = null;
  /**
   * Transient, so a deserialized instance has no listener until one is added again.
   */
  private transient EstimateEventListener eventListener = null;
  /**
   * Null or empty means no key has been set. getRuntimeLicense then tries a machine key instead.
   */
  private String licenseKey = null;
  /**
   * Once true, later calls skip the license check. It is set after the first check, whether or not
   * the dialog appeared.
   */
  private boolean evaluationShown = false;
  /**
   * Used only to show the evaluation dialog. checkLicense clears it, so the dialog can appear at
   * most once per instance.
   */
  private Context context;

  /**
   * Creates a new instance of the component.
   */
  public Estimate(Context context, String key) {
    this.licenseKey = key;
    this.context = context;
    // Defaults are applied while initializing is true. A ComponentException here is swallowed, and
    // initializing is still cleared afterwards.
    try {
      session = new EstimateEngine(this, this);
      session.initializing = true;
      
      // Records whether the constructing thread has a Looper. The engine can use this to decide
      // how events are delivered.
      session.setHasLooper(null != Looper.myLooper());
      session.setBillingAddress("");
      session.setCustomerId("");
      session.setCustomerMessageId("");
      session.setCustomerMessageName("");
      session.setCustomerName("");
      session.setDueDate("");
      session.setIsActive(true);
      session.setMemo("");
      session.setPONumber("");
      session.setQBConnectionString("");
      session.setQBRequestMode(rmOnline);
      session.setRefNumber("");
      session.setSalesRepId("");
      session.setSalesRepName("");
      session.setTaxItemId("");
      session.setTaxItemName("");
      session.setTermsId("");
      session.setTermsName("");
      session.setTransactionDate("");
    }
    catch (ComponentException e) {}
    session.initializing = false;
  }

  /**
   * Creates a new instance of the component.
   */
  public Estimate() {
    this(null, null);
  }
  /**
   * Creates a new instance of the component.
   */
  public Estimate(Context contextIn) {
    this(contextIn, null);
  }
  /**
   * Creates a new instance of the component.
   */
  public Estimate(String key) {
    this(null, key);
  }

  /**
   * This is the estimate total amount.
   */
  public String getAmount() {
    return (session.getAmount());
  }

  /**
   * The billing address.
   */
  public String getBillingAddress() {
    return (session.getBillingAddress());
  }
  /**
   * The billing address.
   */
  public void setBillingAddress(String s) throws InQBException {
    try {
      session.setBillingAddress(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The three-part colon delimited ID for the
   * customer.  The id should be in the following format:
   * ListID;EditSequence;FullName.
   */
  public String getCustomerId() {
    return (session.getCustomerId());
  }
  /**
   * The three-part colon delimited ID for the
   * customer.  The id should be in the following format:
   * ListID;EditSequence;FullName.
   */
  public void setCustomerId(String s) throws InQBException {
    try {
      session.setCustomerId(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The three-part colon delimited ID for any
   * customer message.  The id should be in the following
   * format: ListID;EditSequence;FullName.
   */
  public String getCustomerMessageId() {
    return (session.getCustomerMessageId());
  }
  /**
   * The three-part colon delimited ID for any
   * customer message.  The id should be in the following
   * format: ListID;EditSequence;FullName.
   */
  public void setCustomerMessageId(String s) throws InQBException {
    try {
      session.setCustomerMessageId(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is the full path name of a customer
   * message on the customer message list, such as 'Hi!'.
   */
  public String getCustomerMessageName() {
    return (session.getCustomerMessageName());
  }
  /**
   * This is the full path name of a customer
   * message on the customer message list, such as 'Hi!'.
   */
  public void setCustomerMessageName(String s) throws InQBException {
    try {
      session.setCustomerMessageName(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is the full path name of a customer
   * on the customer list, such as 'ABC Company'.
   */
  public String getCustomerName() {
    return (session.getCustomerName());
  }
  /**
   * This is the full path name of a customer
   * on the customer list, such as 'ABC Company'.
   */
  public void setCustomerName(String s) throws InQBException {
    try {
      session.setCustomerName(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The due date of the estimate.
   */
  public String getDueDate() {
    return (session.getDueDate());
  }
  /**
   * The due date of the estimate.
   */
  public void setDueDate(String s) throws InQBException {
    try {
      session.setDueDate(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Set to 'true' to denote an active estimate.
   */
  public boolean isIsActive() {
    return (session.getIsActive());
  }
  /**
   * Set to 'true' to denote an active estimate.
   */
  public void setIsActive(boolean b) throws InQBException {
    try {
      session.setIsActive(b);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is a collection of EstimateItem.
   */
  public EstimateItemList getLineItems() {
    // Line items are returned as an editable list backed by the session's own items.
    return new EstimateItemList(session.getLineItems(), false);
  }

  /**
   * This is a collection of LinkedTransaction.
   */
  public LinkedTransactionList getLinkedTxns() {
    // Linked transactions are returned read-only. Adding to the list throws
    // UnsupportedOperationException.
    return new LinkedTransactionList(session.getLinkedTxns(), true);
  }

  /**
   * The note entered for memo.
   */
  public String getMemo() {
    return (session.getMemo());
  }
  /**
   * The note entered for memo.
   */
  public void setMemo(String s) throws InQBException {
    try {
      session.setMemo(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The purchase order number.
   */
  public String getPONumber() {
    return (session.getPONumber());
  }
  /**
   * The purchase order number.
   */
  public void setPONumber(String s) throws InQBException {
    try {
      session.setPONumber(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  public String getQBConnectionString() {
    return (session.getQBConnectionString());
  }
  public void setQBConnectionString(String s) throws InQBException {
    try {
      session.setQBConnectionString(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  public String getQBRequestAggregate() {
    return (session.getQBRequestAggregate());
  }
  public void setQBRequestAggregate(String s) throws InQBException {
    try {
      session.setQBRequestAggregate(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  public String getQBRequestId() {
    return (session.getQBRequestId());
  }
  public void setQBRequestId(String s) throws InQBException {
    try {
      session.setQBRequestId(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is the request mode for communication with the QuickBooks application.
   * 
   * This may be set to one of the following values:
   * (0) - This is an online request using OpenQBConnection. (Default)
   * (1) - This is an offline request.
   */
  public int getQBRequestMode() {
    return (session.getQBRequestMode());
  }
  /**
   * This is the request mode for communication with the QuickBooks application.
   * 
   * This may be set to one of the following values:
   * (0) - This is an online request using OpenQBConnection. (Default)
   * (1) - This is an offline request.
   */
  public void setQBRequestMode(int i) throws InQBException {
    try {
      session.setQBRequestMode(i);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  public String getQBResponseAggregate() {
    return (session.getQBResponseAggregate());
  }
  public void setQBResponseAggregate(String s) throws InQBException {
    try {
      session.setQBResponseAggregate(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is the QBXML version number to be used on the request.
   */
  public String getQBXMLVersion() {
    return (session.getQBXMLVersion());
  }
  /**
   * This is the QBXML version number to be used on the request.
   */
  public void setQBXMLVersion(String s) throws InQBException {
    try {
      session.setQBXMLVersion(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is the external unique identifier for the estimate.
   */
  public String getRefId() {
    return (session.getRefId());
  }

  /**
   * This is the reference number of the transaction.
   */
  public String getRefNumber() {
    return (session.getRefNumber());
  }
  /**
   * This is the reference number of the transaction.
   */
  public void setRefNumber(String s) throws InQBException {
    try {
      session.setRefNumber(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The three-part colon delimited ID for the sales
   * representative.  The ID should be in the following
   * format: ListID;EditSequence;FullName.
   */
  public String getSalesRepId() {
    return (session.getSalesRepId());
  }
  /**
   * The three-part colon delimited ID for the sales
   * representative.  The ID should be in the following
   * format: ListID;EditSequence;FullName.
   */
  public void setSalesRepId(String s) throws InQBException {
    try {
      session.setSalesRepId(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is the full path name of a sales
   * representative.
   */
  public String getSalesRepName() {
    return (session.getSalesRepName());
  }
  /**
   * This is the full path name of a sales
   * representative.
   */
  public void setSalesRepName(String s) throws InQBException {
    try {
      session.setSalesRepName(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is the total tax amount.
   */
  public String getSalesTaxTotal() {
    return (session.getSalesTaxTotal());
  }

  /**
   * This is the total of the item amounts.
   */
  public String getSubtotal() {
    return (session.getSubtotal());
  }

  /**
   * The three-part colon delimited ID for the
   * Sales Tax item or Sales TaxGroup item.  The ID should
   * be in the following format: ListID;EditSequence;FullName.
   */
  public String getTaxItemId() {
    return (session.getTaxItemId());
  }
  /**
   * The three-part colon delimited ID for the
   * Sales Tax item or Sales TaxGroup item.  The ID should
   * be in the following format: ListID;EditSequence;FullName.
   */
  public void setTaxItemId(String s) throws InQBException {
    try {
      session.setTaxItemId(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is the full path name of a Sales
   * Tax item or Sales TaxGroup item on the item list, such
   * as 'Component Parts'.
   */
  public String getTaxItemName() {
    return (session.getTaxItemName());
  }
  /**
   * This is the full path name of a Sales
   * Tax item or Sales TaxGroup item on the item list, such
   * as 'Component Parts'.
   */
  public void setTaxItemName(String s) throws InQBException {
    try {
      session.setTaxItemName(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The three-part colon delimited ID for the
   * expected payment terms.  The ID should be in the
   * following format: ListID;EditSequence;FullName.
   */
  public String getTermsId() {
    return (session.getTermsId());
  }
  /**
   * The three-part colon delimited ID for the
   * expected payment terms.  The ID should be in the
   * following format: ListID;EditSequence;FullName.
   */
  public void setTermsId(String s) throws InQBException {
    try {
      session.setTermsId(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is the full path name of an expected
   * payment terms on the terms list, such as 'Net
   * 30'.
   */
  public String getTermsName() {
    return (session.getTermsName());
  }
  /**
   * This is the full path name of an expected
   * payment terms on the terms list, such as 'Net
   * 30'.
   */
  public void setTermsName(String s) throws InQBException {
    try {
      session.setTermsName(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The date of this estimate.
   */
  public String getTransactionDate() {
    return (session.getTransactionDate());
  }
  /**
   * The date of this estimate.
   */
  public void setTransactionDate(String s) throws InQBException {
    try {
      session.setTransactionDate(s);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This is the setting that specifies the run-time license to be used by the
   * component.
   */
  public String getRuntimeLicense() {
    // A key supplied by the caller takes precedence over a machine key.
    if (licenseKey != null && licenseKey.length() > 0) {
      return licenseKey;
    }

    try {
      // Any failure while reading the machine key is ignored. The result is then "" rather than
      // null.
      licenseKey = LicenseKeyCheck.checkMachineKey(62, Estimate.class, new int[1]);    }
    catch (Exception e) {}

    return licenseKey == null ? "" : licenseKey;
  }

  /**
   * This is the setting that specifies the run-time license to be used by the
   * component.
   */
  public void setRuntimeLicense(String key) {
    // Null or empty input leaves the current key unchanged. Only "-" clears it.
    if (key != null && key.length() > 0) {
      this.licenseKey = key;
    }

    if ("-".equals(key)) {
      this.licenseKey = null;
    }
  }


  /**
   * Verifies the runtime key. On failure it shows an evaluation notice when a Context is
   * available, and otherwise rethrows, so the calling operation fails.
   */
  private void checkLicense() {
    try {
      LicenseKeyCheck.checkRuntimeKey(62, Estimate.class, this.licenseKey);
    }
    catch (RuntimeException e1) {
      Log.e("QuickBooks Integrator V6", e1.getMessage());
      if (context != null) {
        String msg = "QuickBooks Integrator V6 (Estimate component).\r\n";
        msg += "This application uses an evaluation version of the component. ";
        msg += "You may test it for a period of 30 days as specified in the Licensing ";
        msg += "Agreement.  Further use requires a license.  For more information, ";
        msg += "please visit www.vendor.example.";
        showEvaluationDialog(msg);
        evaluationShown = true;
      }
      else {
        throw e1;
      }
    }
    finally {
      // Cleared in every case so the instance does not keep the Context alive after the first
      // check.
      context = null;
    }
  }

  /**
   * Shows a modal notice. On a thread without a Looper, it creates one and blocks in Looper.loop()
   * until OK is pressed.
   */
  private void showEvaluationDialog(String message) {
    final boolean ownsLooper = (null == Looper.myLooper());
    // A Handler and AlertDialog need a Looper on the current thread, so one is prepared if it is
    // missing.
    if (ownsLooper) Looper.prepare();
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    final Handler handler = new Handler();
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface di, int i) {
        di.dismiss();
        // Quitting is posted rather than called directly, so dismiss() finishes first. Quitting
        // then ends the blocking loop() call below.
        if (ownsLooper) {
          handler.post(new Runnable() {
            public void run() {
              Looper.myLooper().quit();
            }
          });
        }
      }
    };

    builder.setMessage(message).setCancelable(false).setPositiveButton("OK", listener);
    // The show call is posted so it runs inside the loop started on the next line. Without the
    // post, it would run before the loop existed.
    if (ownsLooper) {
      handler.post(new Runnable() {
        public void run() {
          builder.show();
        }
      });
      Looper.loop();
      Log.d("SSL", "Out of looper!");
    }
    else {
      builder.show();
    }
  }


  /**
   * Adds this estimate to the QuickBooks application.
   */
  public void add() throws InQBException {
    // Each public operation runs the license check once, on its first call, before touching the
    // session.
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      // Errors from the engine reach the caller as InQBException.
      session.add();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Checks the status of a specified request.
   */
  public String checkRequestStatus(String sRequestId) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      return session.checkRequestStatus(sRequestId);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Closes an existing connection.
   */
  public void closeQBConnection() throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      session.closeQBConnection();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This method is used to set or get a configuration setting from the component.
   */
  public String config(String sConfigurationString) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      return session.config(sConfigurationString);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Delete a estimate to the QuickBooks application.
   */
  public void delete() throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      session.delete();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This method performs a get request for an estimate.
   */
  public void get(String sRefId) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      session.get(sRefId);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This method returns a custom field value with the indicated name.
   */
  public String getCustomField(String sName) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      return session.getCustomField(sName);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Imports qbXml to request.
   */
  public void importQBXML(String sQBResponse) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      session.importQBXML(sQBResponse);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Opens a new connection.
   */
  public void openQBConnection() throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      session.openQBConnection();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Resets to component to it's default values.
   */
  public void reset() throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      session.reset();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * This method sets a custom field to a given value.
   */
  public void setCustomField(String sName, String sValue) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      session.setCustomField(sName, sValue);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Updates a estimate to the QuickBooks application.
   */
  public void update() throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      session.update();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }



  /**
   * Called by the engine. Does nothing when no listener is set. An exception thrown by the
   * listener is reported back to the session as code -1 instead of propagating.
   */
  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      EstimateErrorEvent e = new EstimateErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      }
      catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        session.reportError(ce);
      }
    }
  }

  /**
   * accept is a one-element array used as an in/out parameter. The listener's decision is copied
   * back into accept[0] even if the listener throws.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
    if (eventListener != null) {
      EstimateSSLServerAuthenticationEvent e = new EstimateSSLServerAuthenticationEvent(this);
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      e.accept = accept[0];
      try {
        eventListener.SSLServerAuthentication(e);
      }
      catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        EstimateErrorEvent ee = new EstimateErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        // If error() itself throws here, that exception propagates and reportError is skipped.
        eventListener.error(ee);
        session.reportError(ce);
      }
      // If the listener did not change accept, the value passed in is kept.
      accept[0] = e.accept;
    }
  }

  /**
   * A throwing listener produces a synthetic error event with code -1, which is also reported to
   * the session.
   */
  public void fireSSLStatus(String message) {
    if (eventListener != null) {
      EstimateSSLStatusEvent e = new EstimateSSLStatusEvent(this);
      e.message = message;
      try {
        eventListener.SSLStatus(e);
      }
      catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        EstimateErrorEvent ee = new EstimateErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        session.reportError(ce);
      }
    }
  }

  /**
   * Same failure handling as fireSSLStatus.
   */
  public void fireStatus(String message) {
    if (eventListener != null) {
      EstimateStatusEvent e = new EstimateStatusEvent(this);
      e.message = message;
      try {
        eventListener.status(e);
      }
      catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        EstimateErrorEvent ee = new EstimateErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        session.reportError(ce);
      }
    }
  }

  /**
   * Same failure handling as fireSSLStatus.
   */
  public void fireWarning(int code, String description) {
    if (eventListener != null) {
      EstimateWarningEvent e = new EstimateWarningEvent(this);
      e.code = code;
      e.description = description;
      try {
        eventListener.warning(e);
      }
      catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        EstimateErrorEvent ee = new EstimateErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        session.reportError(ce);
      }
    }
  }



  /**
   * Sets the event listener, replacing any previous one.
   */
  public synchronized void addEstimateEventListener(EstimateEventListener l) throws TooManyListenersException {
// Only one listener is kept. A new one replaces the old, and no TooManyListenersException is
// thrown.
eventListener = l;
  }
  /**
   * Removes the event listener.
   */
  public synchronized void removeEstimateEventListener(EstimateEventListener l) {
// Clears the listener whatever argument is passed.
eventListener = null;
  }
  

}

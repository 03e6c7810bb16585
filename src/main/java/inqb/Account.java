/*
 * Wraps a session object that holds every account property and does the add, get, update, delete
 * and connection work. Its bean-style getters, setters and operations turn the session's
 * ComponentException into InQBException. Each operation first runs a runtime-key check, once per
 * instance; a failed check either shows an alert through the stored Android Context or throws. The
 * session calls back into the fire methods, which build event objects for the one registered
 * AccountEventListener and send listener failures back to the session as errors.
 */
package inqb;

import MelreRen.AccountCore;
import MelreRen.ComponentException;
import MelreRen.EventSink;
import MelreRen.LicenseKeyCheck;

import android.util.Log;

import java.io.Serializable;

/**
 *  The Account component connects to QuickBooks to add, read, update and delete accounts.
 *
 *  Common attributes such as the Account Name, Account Number and Account Type can be set directly.
 *  The QBXML request is available through {@link #getQBRequestAggregate()}.
 *
 *  Responses obtained from QuickBooks by other means can be loaded with the
 *  {@link #importQBXML(String) importQBXML} method.
 *
 */
public class Account implements EventSink, Serializable {
  // Setters/Getters
  public String getAbout() {
    // The text comes from AboutPropertyEditor, so every instance returns the same value.
    return AboutPropertyEditor.getAboutText();
  }
  public void setAbout(String value) {
  }

  /**
   * Account type codes, a contiguous range from 0 to 16, written through setAccountType and read
   * through getAccountType; the constructor starts with atUnspecified (0).
   */
  public static final int atUnspecified = 0;
  public static final int atAccountsPayable = 1;
  public static final int atAccountsReceivable = 2;
  public static final int atBank = 3;
  public static final int atCostOfGoodsSold = 4;
  public static final int atCreditCard = 5;
  public static final int atEquity = 6;
  public static final int atExpense = 7;
  public static final int atFixedAsset = 8;
  public static final int atIncome = 9;
  public static final int atLongTermLiability = 10;
  public static final int atOtherAsset = 11;
  public static final int atOtherCurrentAsset = 12;
  public static final int atOtherCurrentLiability = 13;
  public static final int atOtherExpense = 14;
  public static final int atOtherIncome = 15;
  public static final int atNonPosting = 16;

  /**
   * Request mode codes for setQBRequestMode; the constructor selects rmOnline (0).
   */
  public static final int rmOnline = 0;
  public static final int rmOffline = 1;

  /**
   * Holds every property value and performs the real work; each getter, setter and operation
   * delegates here, so it must be non-null once construction ends.
   */
  private AccountCore qbSession = null;
  /**
   * Transient, so a deserialized instance has no listener and every fire method does nothing until
   * one is added again.
   */
  private transient AccountEventListener eventListener = null;
  /**
   * Passed as is to the runtime check, even when null; when it is null or empty, getRuntimeLicense
   * looks a key up from the machine instead.
   */
  private String runtimeLicense = null;
  /**
   * While false, every operation runs checkLicense before calling the session; it becomes true
   * once a check passes or its alert has been shown.
   */
  private boolean evaluationShown = false;
  /**
   * Used only to build the alert in checkLicense, and cleared by the first check attempt whatever
   * its outcome.
   */
  private android.content.Context context;

  /**
   * Creates a new Account object.
   */
  public Account() {
    // With no context and no key, a failed key check in this instance throws instead of showing an
    // alert.
    this(null, null);
  }

  /**
   * Creates a new Account object.
   */
  public Account(android.content.Context context) {
    this(context, null);
  }

  /**
   * Creates a new Account object.
   */
  public Account(String runtimeLicense) {
    this(null, runtimeLicense);
  }

  /**
   * Creates a new Account object.
   */
  public Account(android.content.Context context, String runtimeLicense) {
    this.runtimeLicense = runtimeLicense;
    this.context = context;

    try {
      // This instance, which implements EventSink, is passed in both argument positions.
      qbSession = new AccountCore(this, this);
      // Raised around the default writes below and cleared again at the end of the constructor.
      qbSession.initializing = true;
      // Captured once, on the constructing thread; calls later made from other threads do not
      // update it.
      qbSession.setHasLooper((android.os.Looper.myLooper()!=null));

      // Properties
      qbSession.setAccountName("");
      qbSession.setAccountNumber("");
      qbSession.setAccountType(atUnspecified);
      qbSession.setBankNumber("");
      qbSession.setDescription("");
      qbSession.setIsActive(true);
      qbSession.setOpeningBalance("");
      qbSession.setOpeningBalanceDate("");
      qbSession.setParentId("");
      qbSession.setParentName("");
      qbSession.setQBConnectionString("");
      qbSession.setQBRequestMode(rmOnline);
    }
    catch (ComponentException e) {
    }
    // Runs after the try block even when a default write threw and the remaining defaults were
    // skipped.
    qbSession.initializing = false;
  }

  /**
   * The name of the account.
   */
  public String getAccountName() {
    return qbSession.getAccountName();
  }
  /**
   * Every setter in this class follows this pattern: the value goes to the session unchanged, and
   * a ComponentException comes back as an InQBException that wraps it; getters declare no
   * exception.
   */
  public void setAccountName(String value) throws InQBException {
    try {
      qbSession.setAccountName(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The account number.
   */
  public String getAccountNumber() {
    return qbSession.getAccountNumber();
  }
  public void setAccountNumber(String value) throws InQBException {
    try {
      qbSession.setAccountNumber(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Indicates the type of account.
   */
  public int getAccountType() {
    return qbSession.getAccountType();
  }
  public void setAccountType(int value) throws InQBException {
    try {
      qbSession.setAccountType(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The current balance of the account.
   */
  public String getBalance() {
    // Read-only here, with no setter, so the value changes only through the session.
    return qbSession.getBalance();
  }

  /**
   * The bank number for the account number.
   */
  public String getBankNumber() {
    return qbSession.getBankNumber();
  }
  public void setBankNumber(String value) throws InQBException {
    try {
      qbSession.setBankNumber(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The user description.
   */
  public String getDescription() {
    return qbSession.getDescription();
  }
  public void setDescription(String value) throws InQBException {
    try {
      qbSession.setDescription(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Indicates whether this object is currently used.
   */
  public boolean isIsActive() {
    return qbSession.isIsActive();
  }
  public void setIsActive(boolean value) throws InQBException {
    try {
      qbSession.setIsActive(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The opening balance for the account.
   */
  public String getOpeningBalance() {
    return qbSession.getOpeningBalance();
  }
  public void setOpeningBalance(String value) throws InQBException {
    try {
      qbSession.setOpeningBalance(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The opening balance date for the account.
   */
  public String getOpeningBalanceDate() {
    return qbSession.getOpeningBalanceDate();
  }
  public void setOpeningBalanceDate(String value) throws InQBException {
    try {
      qbSession.setOpeningBalanceDate(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Identifier of the object that this object is a member of.
   */
  public String getParentId() {
    return qbSession.getParentId();
  }
  public void setParentId(String value) throws InQBException {
    try {
      qbSession.setParentId(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Name of the object that this object is a member of.
   */
  public String getParentName() {
    return qbSession.getParentName();
  }
  public void setParentName(String value) throws InQBException {
    try {
      qbSession.setParentName(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Connection string for connecting to QuickBooks.
   */
  public String getQBConnectionString() {
    return qbSession.getQBConnectionString();
  }
  public void setQBConnectionString(String value) throws InQBException {
    try {
      qbSession.setQBConnectionString(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Aggregate to send to QuickBooks.
   */
  public String getQBRequestAggregate() {
    return qbSession.getQBRequestAggregate();
  }
  public void setQBRequestAggregate(String value) throws InQBException {
    try {
      qbSession.setQBRequestAggregate(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Identifier of the QuickBooks request.
   */
  public String getQBRequestId() {
    return qbSession.getQBRequestId();
  }
  public void setQBRequestId(String value) throws InQBException {
    try {
      qbSession.setQBRequestId(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Mode used by QuickBooks for processing requests.
   */
  public int getQBRequestMode() {
    return qbSession.getQBRequestMode();
  }
  public void setQBRequestMode(int value) throws InQBException {
    try {
      qbSession.setQBRequestMode(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Response received from QuickBooks.
   */
  public String getQBResponseAggregate() {
    return qbSession.getQBResponseAggregate();
  }
  public void setQBResponseAggregate(String value) throws InQBException {
    try {
      qbSession.setQBResponseAggregate(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * QuickBooks XML version used in request processing.
   */
  public String getQBXMLVersion() {
    return qbSession.getQBXMLVersion();
  }
  public void setQBXMLVersion(String value) throws InQBException {
    try {
      qbSession.setQBXMLVersion(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The reference ID for the account.
   */
  public String getRefId() {
    // Read-only like getBalance; this class has no setter for it.
    return qbSession.getRefId();
  }

  /**
   * A non-empty stored key is returned at once; otherwise the machine lookup below runs on every
   * call until it yields a non-empty key.
   */
  public String getRuntimeLicense() {
    // return the run-time license key
    if (runtimeLicense != null && runtimeLicense.length() > 0) {
      return runtimeLicense;
    }

    // The lookup result replaces the field even when null or empty; if the lookup throws, the
    // field keeps its old null or empty value, and the one-element array passed in is never read
    // back.
    try {
      // attempt to retrieve the required key
      runtimeLicense = LicenseKeyCheck.checkMachineKey(74, Account.class, new int[1]);    // component_id and this class's type are used to verify the key
    }
    catch (Exception e) {
      // Swallow the exception
    }

    // Null maps to "", so callers never see null; for example, a failing lookup with no stored key
    // returns "".
    return runtimeLicense == null ? "" : runtimeLicense;
  }
  /**
   * Null and "" are ignored and the previous key is kept; "-" is first stored by the test above
   * and then cleared, so setRuntimeLicense("-") followed by getRuntimeLicense() runs a fresh
   * machine lookup.
   */
  public void setRuntimeLicense(String runtimeLicense) {
    if (runtimeLicense != null && runtimeLicense.length() > 0) {
      this.runtimeLicense = runtimeLicense;
    }

    // "-" clears the stored key
    if ("-".equals(runtimeLicense)) {
      this.runtimeLicense = null;
    }
  }

  /**
   * Checks the stored key, which may be null. A RuntimeException is logged, then shown in an alert
   * when a context exists and rethrown otherwise; it is not a ComponentException, so operations
   * pass it on unwrapped. The finally block drops the context, so only the first failing check can
   * show the alert. With a context, the first call shows it and sets evaluationShown. Without one,
   * the exception escapes, evaluationShown stays false, and every later operation checks again and
   * throws again.
   */
  private void checkLicense() {
    try {
      LicenseKeyCheck.checkRuntimeKey(74, Account.class, runtimeLicense);    // component_id and this class's type are used to verify the key
    }
    catch (RuntimeException e) {
      // Display message to end-user if a context is available, otherwise throw
      Log.e("QuickBooks Integrator V6", e.getMessage());
      if (context != null) {
        StringBuilder sb = new StringBuilder();
        sb.append("QuickBooks Integrator V6 (Account component).\r\n");
        sb.append("This application uses an evaluation version of the component. ");
        sb.append("You may test it for a period of 30 days as specified in the Licensing ");
        sb.append("Agreement.  Further use requires a license.  For more information, ");
        sb.append("please visit www.vendor.example.");
        showEvaluationDialog(sb.toString());
        // The calling operation sets this flag again after the method returns; either way no later
        // operation repeats the check.
        evaluationShown = true;
      }
      else {
        // The same exception object is rethrown, so the caller sees the checker's message, the one
        // logged above.
        throw e;
      }
    }
    finally {
      // Set context to null so it is not held in memory
      context = null;
    }
  }

  /**
   * Shows the text in a non-cancelable alert with a single OK button. On a thread that already has
   * a Looper the dialog is shown and the method returns at once. On a thread without one, a Looper
   * is prepared, the show is posted to it, and Looper.loop() blocks this call until OK posts quit
   * to that same Looper.
   */
  private void showEvaluationDialog(final String text) {

    // Captured once, both to decide whether to block and, inside the click handler, whether to
    // quit the loop.
    final boolean needsLooper = (android.os.Looper.myLooper() == null);

    if (needsLooper) {
      android.os.Looper.prepare();
    }

    // Uses the context still held at this point; checkLicense clears it only after this method
    // returns.
    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
    // Created after any prepare() call, so it posts to this thread's Looper, the one entered
    // below.
    final android.os.Handler handler = new android.os.Handler();
    final android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {

      @Override
      public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only a Looper prepared by this method is quit; a Looper the thread already had keeps
        // running after the dialog closes.
        if (needsLooper) {
          // The quit is posted instead of done inside onClick, so it runs on the same Looper after
          // the click handling finishes.
          handler.post(new Runnable() {
            public void run() {
              android.os.Looper.myLooper().quit();
            }
          });
        }
      }

    };
    // setCancelable(false) leaves OK as the only way to close the dialog, so in the blocking case
    // nothing else ends the loop.
    builder.setMessage(text).setCancelable(false).setPositiveButton("OK", listener);

    if (needsLooper) {
      // show() is posted instead of called directly so it runs once loop() below has started on
      // this thread.
      handler.post(new Runnable() {

        @Override
        public void run() {
          builder.show();
        }

      });
      // Blocks until the quit posted from the OK handler runs; the log line after it marks that
      // return.
      android.os.Looper.loop();
      android.util.Log.d("SSL", "Out of looper!");
    }
    else {
      builder.show();
    }
  }

  /**
   * Adds the account to QuickBooks.
   */
  public void add() throws InQBException {
    // Every operation below keeps this order: the one-time key check, then the session call, with
    // ComponentException wrapped in InQBException; a RuntimeException thrown by the check is not
    // caught here.
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      qbSession.add();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Retrieves information on the selected request.
   */
  public String checkRequestStatus(String requestId) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      // The session's answer for requestId is returned unchanged.
      return qbSession.checkRequestStatus(requestId);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Closes the connection with QuickBooks.
   */
  public void closeQBConnection() throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      qbSession.closeQBConnection();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Used to set/retrieve configuration settings for the component.
   */
  public String config(String configurationString) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      // The string returned is whatever the session returns for configurationString.
      return qbSession.config(configurationString);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Deletes the account from QuickBooks.
   */
  public void delete() throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      qbSession.delete();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Gets an account item from QuickBooks based on the account's reference ID.
   */
  public void get(String refId) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      qbSession.get(refId);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Gets an account item from QuickBooks based on the account's name.
   */
  public void getByName(String name) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      qbSession.getByName(name);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Imports a qbXML response.
   */
  public void importQBXML(String qbXMLResponse) throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      qbSession.importQBXML(qbXMLResponse);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Opens a connection to QuickBooks.
   */
  public void openQBConnection() throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      qbSession.openQBConnection();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Resets the object parameters to their default state.
   */
  public void reset() throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      // Runs the key check like the other operations, so it can throw before the session resets
      // anything.
      qbSession.reset();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Updates the account in QuickBooks.
   */
  public void update() throws InQBException {
    try {
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      qbSession.update();
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Called with the session's error details; without a listener the call does nothing. Any
   * Throwable from the listener is caught and passed to the session's reportError with code -1 and
   * the message prefixed with "External application error: ".
   */
  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      AccountErrorEvent e = new AccountErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      }
      catch (Throwable t) {
        // Unlike the other fire methods, no second error event goes to the listener here, so a
        // failing error handler is not called again.
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        qbSession.reportError(ex);
      }
    }
  }

  /**
   * accept is a one-element in/out array: its first element seeds the event's flag and receives
   * the flag back after the handler, so the listener can change the decision; with no listener the
   * array is left unchanged.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
    if (eventListener != null) {
      AccountSSLServerAuthenticationEvent e = new AccountSSLServerAuthenticationEvent(this);
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      e.accept = accept[0];
      try {
        eventListener.SSLServerAuthentication(e);
      }
      catch (Throwable t) {
        // A handler failure is reported twice, first to the same listener as an AccountErrorEvent
        // carrying the wrapped code and message, then to the session; the listener's error call
        // here sits outside any try.
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        AccountErrorEvent errEvent = new AccountErrorEvent(this);
        errEvent.errorCode = ex.getCode();
        errEvent.description = ex.getMessage();
        eventListener.error(errEvent);
        qbSession.reportError(ex);
      }
      // Runs after the catch as well, so a handler that set accept and then threw still has its
      // choice written back.
      accept[0] = e.accept;
    }
  }

  public void fireSSLStatus(String message) {
    if (eventListener != null) {
      AccountSSLStatusEvent e = new AccountSSLStatusEvent(this);
      e.message = message;
      try {
        eventListener.SSLStatus(e);
      }
      catch (Throwable t) {
        // Same double report as in fireSSLServerAuthentication: listener error event first, then
        // the session.
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        AccountErrorEvent errEvent = new AccountErrorEvent(this);
        errEvent.errorCode = ex.getCode();
        errEvent.description = ex.getMessage();
        eventListener.error(errEvent);
        qbSession.reportError(ex);
      }
    }
  }

  public void fireStatus(String message) {
    if (eventListener != null) {
      AccountStatusEvent e = new AccountStatusEvent(this);
      e.message = message;
      try {
        eventListener.status(e);
      }
      catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        AccountErrorEvent errEvent = new AccountErrorEvent(this);
        errEvent.errorCode = ex.getCode();
        errEvent.description = ex.getMessage();
        eventListener.error(errEvent);
        qbSession.reportError(ex);
      }
    }
  }

  public void fireWarning(int code, String description) {
    if (eventListener != null) {
      AccountWarningEvent e = new AccountWarningEvent(this);
      e.code = code;
      e.description = description;
      try {
        eventListener.warning(e);
      }
      catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        AccountErrorEvent errEvent = new AccountErrorEvent(this);
        errEvent.errorCode = ex.getCode();
        errEvent.description = ex.getMessage();
        eventListener.error(errEvent);
        qbSession.reportError(ex);
      }
    }
  }

  /**
   * Only one listener is held: a new registration replaces the previous one, and passing null
   * removes it.
   */
  public synchronized void addAccountEventListener(AccountEventListener listener) throws java.util.TooManyListenersException {
    eventListener = listener;
  }

  /**
   * The argument is not compared; any call clears the current listener.
   */
  public synchronized void removeAccountEventListener(AccountEventListener listener) {
    eventListener = null;
  }

}

/*
 * Holds a receive-payment record in a QbEngine and exposes its fields as typed getters and setters
 * that forward to the engine, rethrowing ComponentException as InQBException. The operation
 * methods (add, get, update, delete, config and the rest) first run a runtime license check once
 * per instance and then call the matching engine method. If that check fails and a Context was
 * supplied, a blocking dialog is shown; without a Context the failure is rethrown. The fire
 * methods turn notifications into event objects for a single registered listener, and report any
 * listener failure to the engine as a ComponentException.
 */
package inqb;

import MelreRen.AboutableComponent;
import MelreRen.ComponentException;
import MelreRen.LicenseKeyCheck;
import MelreRen.QbEngine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Receivepayment implements AboutableComponent, Serializable {




  public String getAbout() {
    return AboutPropertyEditor.getAboutText();
  }

  public void setAbout(String value) {

  }

  // Auto Apply Payment
  public static final int aaNotSet = 0;
  /**
   * Values for setAutoApply; aaNotSet is the default set by the constructor.
   */
  public static final int aaFutureTransactions = 1;
  public static final int aaExistingTransactions = 2;
  public static final int aaCustom = 3;

  // QB Request Mode
  public static final int rmOnline = 0;
  /**
   * Values for setQBRequestMode; rmOnline is the default set by the constructor.
   */
  public static final int rmOffline = 1;

  /**
   * Holds all record state, and every property and operation delegates to it; it receives this
   * component in both constructor arguments.
   */
  private QbEngine engine = null;

  /**
   * Transient, so a deserialized instance starts with no listener and the fire methods do nothing
   * until one is added again.
   */
  private transient ReceivepaymentEventListener eventListener = null;

  /**
   * Null or empty makes getRuntimeLicense try to derive a key; checkLicense checks whatever value
   * is held here.
   */
  private String runtimeLicense = null;
  /**
   * Used only to show the evaluation dialog, and cleared by the first checkLicense call whatever
   * its outcome.
   */
  private Context context;
  /**
   * Once true, the operation methods skip checkLicense; it is set after the first check returns
   * normally, with or without a dialog.
   */
  private boolean evalNoticeShown = false;

  /**
   * Each shorter constructor passes null for the missing Context or license.
   */
  public Receivepayment() {
    this(null, null);
  }

  public Receivepayment(Context context) {
    this(context, null);
  }

  public Receivepayment(String licence) {
    this(null, licence);
  }

  /**
   * Stores the license and context, then fills the engine with defaults.
   */
  public Receivepayment(Context context, String licence) {
    runtimeLicense = licence;
    this.context = context;


    try {
      engine = new QbEngine(this,this);

      // Raised while the defaults below are assigned and lowered after the try block.
      engine.constructing = true;

      // True when the constructing thread already has a Looper, such as the main thread.
      engine.setLooperAvailable(Looper.myLooper() != null);

      // Defaults are amount "0", empty strings for names, IDs, memo, connection string, ref number
      // and date, aaNotSet and rmOnline.
      engine.setAmount("0");

      engine.setARAccountId("");

      engine.setARAccountName("");

      engine.setAutoApply(aaNotSet);

      engine.setCustomerId("");

      engine.setCustomerName("");

      engine.setDepositToAccountId("");

      engine.setDepositToAccountName("");

      engine.setMemo("");

      engine.setPaymentMethodId("");

      engine.setPaymentMethodName("");

      engine.setQBConnectionString("");

      engine.setQBRequestMode(rmOnline);

      engine.setRefNumber("");

      engine.setTransactionDate("");

            } catch (ComponentException ex) {
    }
    // A ComponentException from any default skips the remaining defaults, but the empty catch lets
    // construction finish and this line still runs.
    engine.constructing = false;
  }

////////////////////////////////////////////////////////////////////////////////
//
//  Public Methods
//
////////////////////////////////////////////////////////////////////////////////

  public String getAmount() {
    return engine.getAmount();
  }

  /**
   * Each setter forwards to the engine and wraps a ComponentException in InQBException; each
   * getter returns the engine value directly.
   */
  public void setAmount(String value) throws InQBException {
    try {
      engine.setAmount(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }


  public AppliedToList getAppliedTo() {
    // Builds a new AppliedToList around the engine's list on every call, so two calls return
    // distinct wrapper objects.
    return new AppliedToList(engine.getAppliedTo(), false);
  }


  public String getARAccountId() {
    return engine.getARAccountId();
  }

  public void setARAccountId(String value) throws InQBException {
    try {
      engine.setARAccountId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getARAccountName() {
    return engine.getARAccountName();
  }

  public void setARAccountName(String value) throws InQBException {
    try {
      engine.setARAccountName(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public int getAutoApply() {
    return engine.getAutoApply();
  }

  public void setAutoApply(int value) throws InQBException {
    try {
      engine.setAutoApply(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getCustomerId() {
    return engine.getCustomerId();
  }

  public void setCustomerId(String value) throws InQBException {
    try {
      engine.setCustomerId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getCustomerName() {
    return engine.getCustomerName();
  }

  public void setCustomerName(String value) throws InQBException {
    try {
      engine.setCustomerName(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getDepositToAccountId() {
    return engine.getDepositToAccountId();
  }

  public void setDepositToAccountId(String value) throws InQBException {
    try {
      engine.setDepositToAccountId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getDepositToAccountName() {
    return engine.getDepositToAccountName();
  }

  public void setDepositToAccountName(String value) throws InQBException {
    try {
      engine.setDepositToAccountName(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getMemo() {
    return engine.getMemo();
  }

  public void setMemo(String value) throws InQBException {
    try {
      engine.setMemo(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getPaymentMethodId() {
    return engine.getPaymentMethodId();
  }

  public void setPaymentMethodId(String value) throws InQBException {
    try {
      engine.setPaymentMethodId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getPaymentMethodName() {
    return engine.getPaymentMethodName();
  }

  public void setPaymentMethodName(String value) throws InQBException {
    try {
      engine.setPaymentMethodName(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQBConnectionString() {
    return engine.getQBConnectionString();
  }

  public void setQBConnectionString(String value) throws InQBException {
    try {
      engine.setQBConnectionString(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQBRequestAggregate() {
    return engine.getQBRequestAggregate();
  }

  public void setQBRequestAggregate(String value) throws InQBException {
    try {
      engine.setQBRequestAggregate(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQBRequestId() {
    return engine.getQBRequestId();
  }

  public void setQBRequestId(String value) throws InQBException {
    try {
      engine.setQBRequestId(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public int getQBRequestMode() {
    return engine.getQBRequestMode();
  }

  public void setQBRequestMode(int value) throws InQBException {
    try {
      engine.setQBRequestMode(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQBResponseAggregate() {
    return engine.getQBResponseAggregate();
  }

  public void setQBResponseAggregate(String value) throws InQBException {
    try {
      engine.setQBResponseAggregate(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getQBXMLVersion() {
    return engine.getQBXMLVersion();
  }

  public void setQBXMLVersion(String value) throws InQBException {
    try {
      engine.setQBXMLVersion(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Read-only here: no setter is offered.
   */
  public String getRefId() {
    return engine.getRefId();
  }


  public String getRefNumber() {
    return engine.getRefNumber();
  }

  public void setRefNumber(String value) throws InQBException {
    try {
      engine.setRefNumber(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getTransactionDate() {
    return engine.getTransactionDate();
  }

  public void setTransactionDate(String value) throws InQBException {
    try {
      engine.setTransactionDate(value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Read-only here: no setter is offered.
   */
  public String getUnusedPayment() {
    return engine.getUnusedPayment();
  }




  /**
   * When no license is held, tries LicenseKeyCheck.checkMachineKey and caches its result; any
   * exception is swallowed, and null becomes "".
   */
  public String getRuntimeLicense() {
    if (runtimeLicense == null || runtimeLicense.length() <= 0) {
      try {
        runtimeLicense = LicenseKeyCheck.checkMachineKey(64,Receivepayment.class,new int[1]);
      } catch (Exception ignored) {
      }
    }

    return runtimeLicense == null ? "" : runtimeLicense;
  }

  /**
   * Null or empty input keeps the current license. For "-", the first test stores "-" and the
   * second replaces it with null, so the next getRuntimeLicense derives a key again.
   */
  public void setRuntimeLicense(String value) {
    if (value != null && value.length() > 0)
      runtimeLicense = value;
    if ("-".equals(value))
      runtimeLicense = null;
  }

  /**
   * checkRuntimeKey signals failure with a RuntimeException. With a Context, the failure is logged
   * and the dialog shown; without one, it is rethrown unwrapped, not as InQBException. The finally
   * block drops the Context, so a later failing check rethrows instead of showing a second dialog.
   */
  private void checkLicense() {
    try {
      LicenseKeyCheck.checkRuntimeKey(64,Receivepayment.class,runtimeLicense);
    } catch (RuntimeException ex) {
      Log.e("QuickBooks Integrator V6", ex.getMessage());
      if(context != null) {
        String message = "QuickBooks Integrator V6 (Receivepayment component).\r\n";
        message += "This application uses an evaluation version of the component. ";
        message += "You may test it for a period of 30 days as specified in the Licensing ";
        message += "Agreement.  Further use requires a license.  For more information, ";
        message += "please visit www.vendor.example.";
        showEvaluationDialog(message);
        evalNoticeShown = true;
      } else {
        throw ex;
      }
    } finally {
      context = null;
    }
  }

  /**
   * On a thread without a Looper, prepares one, posts builder.show() to it and blocks in
   * Looper.loop() until OK is pressed. On a Looper thread, it shows the dialog and returns at
   * once.
   */
  private void showEvaluationDialog(String message) {
    final boolean needsLooper = Looper.myLooper() == null;

    if (needsLooper)
      Looper.prepare();

    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    // The Handler binds to the current thread's Looper, which is why Looper.prepare must run
    // first.
    final Handler handler = new Handler();

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Only a Looper prepared here is quit; the posted Runnable runs on that same thread and
        // ends the loop below.
        if (needsLooper)
          handler.post(new Runnable() {
            @Override
            public void run() {
              Looper.myLooper().quit();
            }
          });
      }
    };

    // Not cancelable, so OK is the only way out, which guarantees the quit path runs in the
    // no-Looper case.
    builder.setMessage(message)
        .setCancelable(false)
        .setPositiveButton("OK", listener);

    if (needsLooper) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          builder.show();
        }
      });

      // Blocks here until the OK handler quits the loop.
      Looper.loop();
      Log.d("SSL","Out of looper!");
    } else {
      builder.show();
    }
  }


////////////////////////////////////////////////////////////////////////////////
//
//  Public Methods
//
////////////////////////////////////////////////////////////////////////////////

  public void add() throws InQBException {
    // Every operation below follows this pattern: check the license on the first call only, then
    // forward to the engine. A RuntimeException from a failed check leaves evalNoticeShown false,
    // so the next call checks again.
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      engine.add();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String checkRequestStatus(String requestId) throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      return engine.checkRequestStatus(requestId);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void closeQBConnection() throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      engine.closeQBConnection();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String config(String configurationString) throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      return engine.config(configurationString);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void delete() throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      engine.delete();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void get(String refId) throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      engine.get(refId);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public String getCustomField(String fieldName) throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      return engine.getCustomField(fieldName);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void importQBXML(String QBXMLInput) throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      engine.importQBXML(QBXMLInput);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void openQBConnection() throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      engine.openQBConnection();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void reset() throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      engine.reset();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void setCustomField(String fieldName, String fieldValue) throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      engine.setCustomField(fieldName, fieldValue);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void update() throws InQBException {
    try {
      if (!evalNoticeShown) {
        checkLicense();
        evalNoticeShown = true;
      }
      engine.update();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }


////////////////////////////////////////////////////////////////////////////////
//
//  Event-firing methods
//
////////////////////////////////////////////////////////////////////////////////

  public void fireError(int errorCode, String description) {
    // Nothing happens without a listener. Any Throwable from error is reported to the engine with
    // code -1 and an "External application error" prefix, and is not sent back to error, the
    // handler that just failed.
    if (eventListener != null) {
      ReceivepaymentErrorEvent event = new ReceivepaymentErrorEvent(this);

      event.errorCode = errorCode;
      event.description = description;

      try {
        eventListener.error(event);
      } catch (Throwable e) {
        ComponentException customException = new ComponentException(e, -1, "External application error: " + e.getMessage());
        engine.reportException(customException);
      }
    }
  }

  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
    if (eventListener != null) {
      ReceivepaymentSSLServerAuthenticationEvent event = new ReceivepaymentSSLServerAuthenticationEvent(this);

      event.certEncoded = certEncoded;
      event.certSubject = certSubject;
      event.certIssuer = certIssuer;
      event.status = status;
      // accept is in/out through a one-element array: it is seeded from accept[0], and whatever
      // the listener leaves is copied back after the call, even if the listener threw.
      event.accept = accept[0];

      try {
        eventListener.SSLServerAuthentication(event);
      } catch (Throwable e) {
        ComponentException customException = new ComponentException(e, -1, "External application error: " + e.getMessage());

        // In the other fire methods, a listener failure is first delivered to error as a new event
        // and then reported to the engine.
        ReceivepaymentErrorEvent errorEvent = new ReceivepaymentErrorEvent(this);

        errorEvent.errorCode = customException.getErrorCode();
        errorEvent.description = customException.getMessage();

        eventListener.error(errorEvent);
        engine.reportException(customException);
      }
      accept[0] = event.accept;
    }
  }

  public void fireSSLStatus(String message) {
    if (eventListener != null) {
      ReceivepaymentSSLStatusEvent event = new ReceivepaymentSSLStatusEvent(this);

      event.message = message;

      try {
        eventListener.SSLStatus(event);
      } catch (Throwable e) {
        ComponentException customException = new ComponentException(e, -1, "External application error: " + e.getMessage());

        ReceivepaymentErrorEvent errorEvent = new ReceivepaymentErrorEvent(this);

        errorEvent.errorCode = customException.getErrorCode();
        errorEvent.description = customException.getMessage();

        eventListener.error(errorEvent);
        engine.reportException(customException);
      }
    }
  }

  public void fireStatus(String statusMessage) {
    if (eventListener != null) {
      ReceivepaymentStatusEvent event = new ReceivepaymentStatusEvent(this);

      event.message = statusMessage;

      try {
        eventListener.status(event);
      } catch (Throwable e) {
        ComponentException customException = new ComponentException(e, -1, "External application error: " + e.getMessage());

        ReceivepaymentErrorEvent errorEvent = new ReceivepaymentErrorEvent(this);

        errorEvent.errorCode = customException.getErrorCode();
        errorEvent.description = customException.getMessage();

        eventListener.error(errorEvent);
        engine.reportException(customException);
      }
    }
  }

  public void fireWarning(int code, String description) {
    if (eventListener != null) {
      ReceivepaymentWarningEvent event = new ReceivepaymentWarningEvent(this);

      event.code = code;
      event.description = description;

      try {
        eventListener.warning(event);
      } catch (Throwable e) {
        ComponentException customException = new ComponentException(e, -1, "External application error: " + e.getMessage());

        ReceivepaymentErrorEvent errorEvent = new ReceivepaymentErrorEvent(this);

        errorEvent.errorCode = customException.getErrorCode();
        errorEvent.description = customException.getMessage();

        eventListener.error(errorEvent);
        engine.reportException(customException);
      }
    }
  }


  /**
   * Only one listener slot exists: adding replaces any previous listener, and this shown code
   * never throws TooManyListenersException.
   */
  public synchronized void addReceivepaymentEventListener(ReceivepaymentEventListener l) throws TooManyListenersException {
    eventListener = l;
  }

  /**
   * Clears the slot whatever listener is passed.
   */
  public synchronized void removeReceivepaymentEventListener(ReceivepaymentEventListener l) {
    eventListener = null;
  }

}

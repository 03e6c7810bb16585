/*
 * Wraps a session object that holds the parts of an address, each exposed as a getter and a setter
 * that turn the session's ComponentException into InQBException. config is the only operation, and
 * it first runs a runtime-key check once per instance. On failure the check shows an alert through
 * the stored Android Context, or throws when there is none. fireError passes error details to the
 * one registered AddressEventListener and sends listener failures back to the session.
 */
package inqb;

import MelreRen.AddressCore;
import MelreRen.ComponentException;
import MelreRen.LicenseKeyCheck;

import android.util.Log;

import java.io.Serializable;

/**
 *  Represents an address within QuickBooks.
 *
 *  The only event of this component is the error event.
 *
 */
public class Address implements Serializable {
  // Setters/Getters
  public String getAbout() {
    return AboutPropertyEditor.getAboutText();
  }
  public void setAbout(String value) {
  }

  /**
   * Every address value lives in the session; each getter and setter delegates to it.
   */
  private AddressCore qbSession = null;
  /**
   * Transient, so after deserialization fireError does nothing until a listener is added again.
   */
  private transient AddressEventListener eventListener = null;
  private String runtimeLicense = null;
  /**
   * While false, config runs checkLicense before calling the session.
   */
  private boolean evaluationShown = false;
  /**
   * Kept only for the alert, and cleared by the first key check whether it passes or fails.
   */
  private android.content.Context context;

  /**
   * Creates a new Address object.
   */
  public Address() {
    this(null, null);
  }

  /**
   * Creates a new Address object.
   */
  public Address(android.content.Context context) {
    this(context, null);
  }

  /**
   * Creates a new Address object.
   */
  public Address(String runtimeLicense) {
    this(null, runtimeLicense);
  }

  /**
   * Creates a new Address object.
   */
  public Address(android.content.Context context, String runtimeLicense) {
    this.runtimeLicense = runtimeLicense;
    this.context = context;

    // Every property, the aggregate included, starts as an empty string and is written while the
    // initializing flag is raised.
    try {
      // This instance is passed in both argument positions.
      qbSession = new AddressCore(this, this);
      qbSession.initializing = true;
      // Captured once, on the constructing thread; later calls from other threads do not update
      // it.
      qbSession.setHasLooper((android.os.Looper.myLooper()!=null));

      // Properties
      qbSession.setAggregate("");
      qbSession.setCity("");
      qbSession.setCountry("");
      qbSession.setLine1("");
      qbSession.setLine2("");
      qbSession.setLine3("");
      qbSession.setLine4("");
      qbSession.setLine5("");
      qbSession.setNote("");
      qbSession.setPostalCode("");
      qbSession.setState("");
    }
    catch (ComponentException e) {
    }
    // Runs even when a default write threw and skipped the remaining defaults.
    qbSession.initializing = false;
  }

  /**
   * The address as an aggregate.
   */
  public String getAggregate() {
    return qbSession.getAggregate();
  }
  /**
   * Every setter in this class passes the value to the session unchanged and rethrows a
   * ComponentException as an InQBException that wraps it.
   */
  public void setAggregate(String value) throws InQBException {
    try {
      qbSession.setAggregate(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The city for the address.
   */
  public String getCity() {
    return qbSession.getCity();
  }
  public void setCity(String value) throws InQBException {
    try {
      qbSession.setCity(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Name of the country.
   */
  public String getCountry() {
    return qbSession.getCountry();
  }
  public void setCountry(String value) throws InQBException {
    try {
      qbSession.setCountry(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The first line of the address.
   */
  public String getLine1() {
    return qbSession.getLine1();
  }
  public void setLine1(String value) throws InQBException {
    try {
      qbSession.setLine1(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The second line of the address.
   */
  public String getLine2() {
    return qbSession.getLine2();
  }
  public void setLine2(String value) throws InQBException {
    try {
      qbSession.setLine2(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The third line of the address.
   */
  public String getLine3() {
    return qbSession.getLine3();
  }
  public void setLine3(String value) throws InQBException {
    try {
      qbSession.setLine3(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The fourth line of the address.
   */
  public String getLine4() {
    return qbSession.getLine4();
  }
  public void setLine4(String value) throws InQBException {
    try {
      qbSession.setLine4(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The fifth line of the address.
   */
  public String getLine5() {
    return qbSession.getLine5();
  }
  public void setLine5(String value) throws InQBException {
    try {
      qbSession.setLine5(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * The note on the address.
   */
  public String getNote() {
    return qbSession.getNote();
  }
  public void setNote(String value) throws InQBException {
    try {
      qbSession.setNote(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Postal zip code.
   */
  public String getPostalCode() {
    return qbSession.getPostalCode();
  }
  public void setPostalCode(String value) throws InQBException {
    try {
      qbSession.setPostalCode(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * State or province.
   */
  public String getState() {
    return qbSession.getState();
  }
  public void setState(String value) throws InQBException {
    try {
      qbSession.setState(value);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * A non-empty stored key wins. Otherwise the machine lookup result is cached, even when empty,
   * and a null result or a thrown lookup is returned as "".
   */
  public String getRuntimeLicense() {
    // return the run-time license key
    if (runtimeLicense != null && runtimeLicense.length() > 0) {
      return runtimeLicense;
    }

    // An exception leaves the field as it was, and the one-element array passed in is never read
    // back.
    try {
      // attempt to retrieve the required key
      runtimeLicense = LicenseKeyCheck.checkMachineKey(71, Address.class, new int[1]);    // component_id and this class's type are used to verify the key
    }
    catch (Exception e) {
      // Swallow the exception
    }

    return runtimeLicense == null ? "" : runtimeLicense;
  }
  /**
   * Null and "" are ignored and the old key is kept; "-" is stored by the first test and then
   * cleared, so the next getRuntimeLicense repeats the machine lookup.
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
   * Checks the stored key, which may be null, and logs any RuntimeException. The alert appears
   * only when a context is still held, which is true only on the first attempt because the finally
   * block clears it. Without a context the same exception is rethrown; config does not catch it,
   * so it reaches the caller unwrapped, and evaluationShown stays false, so every later config
   * call checks and throws again.
   */
  private void checkLicense() {
    try {
      LicenseKeyCheck.checkRuntimeKey(71, Address.class, runtimeLicense);    // component_id and this class's type are used to verify the key
    }
    catch (RuntimeException e) {
      // Display message to end-user if a context is available, otherwise throw
      Log.e("QuickBooks Integrator V6", e.getMessage());
      if (context != null) {
        StringBuilder sb = new StringBuilder();
        sb.append("QuickBooks Integrator V6 (Address component).\r\n");
        sb.append("This application uses an evaluation version of the component. ");
        sb.append("You may test it for a period of 30 days as specified in the Licensing ");
        sb.append("Agreement.  Further use requires a license.  For more information, ");
        sb.append("please visit www.vendor.example.");
        // Blocks until OK is pressed when the current thread had no Looper; otherwise it returns
        // as soon as the dialog is shown.
        showEvaluationDialog(sb.toString());
        evaluationShown = true;
      }
      else {
        throw e;
      }
    }
    finally {
      // Set context to null so it is not held in memory
      context = null;
    }
  }

  /**
   * Shows a non-cancelable alert with one OK button; on a thread without a Looper it prepares one,
   * posts the show and blocks in Looper.loop() until OK posts quit.
   */
  private void showEvaluationDialog(final String text) {

    // Captured once, both to decide whether to block and, in the click handler, whether to quit
    // the loop.
    final boolean needsLooper = (android.os.Looper.myLooper() == null);

    if (needsLooper) {
      android.os.Looper.prepare();
    }

    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
    // Created after any prepare() call, so it posts to the Looper entered below.
    final android.os.Handler handler = new android.os.Handler();
    final android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {

      @Override
      public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only a Looper prepared here is quit; a Looper the thread already had keeps running.
        if (needsLooper) {
          handler.post(new Runnable() {
            public void run() {
              android.os.Looper.myLooper().quit();
            }
          });
        }
      }

    };
    // With cancel disabled, OK is the only way to close the dialog and so the only way out of the
    // loop.
    builder.setMessage(text).setCancelable(false).setPositiveButton("OK", listener);

    if (needsLooper) {
      // Posting show() makes it run once loop() below is running on this thread.
      handler.post(new Runnable() {

        @Override
        public void run() {
          builder.show();
        }

      });
      // Returns only after the quit posted from the OK handler runs.
      android.os.Looper.loop();
      android.util.Log.d("SSL", "Out of looper!");
    }
    else {
      builder.show();
    }
  }

  /**
   * Used to set/retrieve configuration settings for the component.
   */
  public String config(String configurationString) throws InQBException {
    try {
      // The check runs again on later calls only if it threw; a passing check or a shown alert
      // sets the flag for good.
      if (!evaluationShown) {
        checkLicense();
        evaluationShown = true;
      }

      return qbSession.config(configurationString);
    }
    catch (ComponentException e) {
      throw new InQBException(e);
    }
  }

  /**
   * Does nothing without a listener. Any Throwable from the listener is wrapped with code -1 and
   * the message prefixed with "External application error: ", then passed to the session's
   * reportError, without a second call to the listener.
   */
  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      AddressErrorEvent e = new AddressErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      }
      catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        qbSession.reportError(ex);
      }
    }
  }

  /**
   * Only one listener is held: a new registration replaces the previous one, and passing null
   * removes it.
   */
  public synchronized void addAddressEventListener(AddressEventListener listener) throws java.util.TooManyListenersException {
    eventListener = listener;
  }

  /**
   * The argument is not compared; any call clears the current listener.
   */
  public synchronized void removeAddressEventListener(AddressEventListener listener) {
    eventListener = null;
  }

}

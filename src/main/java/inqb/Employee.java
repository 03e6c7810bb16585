package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.EmployeeTimeOffData;
import MelreRen.EmployeeEngine;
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
 * Employee is used to manage employee records in QuickBooks.
 */
public class Employee implements EventSink, Serializable {


  public String getAbout() {
    return AboutPropertyEditor.getAboutText();
	}

	/**
	 * Setting About does nothing, so the value always comes from getAbout.
	 */
	public void setAbout (String about) {
		// Do nothing here ...
	}


  /** No employee type is applied */
  public static final int etUnspecified = 0;
  /** The employee is a regular employee. */
  public static final int etRegular = 1;
  /** The employee is an officer. */
  public static final int etOfficer = 2;
  /** The employee is a statutory employee. */
  public static final int etStatutory = 3;
  /** The employee is an owner. */
  public static final int etOwner = 4;
  /** No gender is applied. */
  public static final int gUnspecified = 0;
  /** Employee is male. */
  public static final int gMale = 1;
  /** Employee is female. */
  public static final int gFemale = 2;
  /** Payroll period has not been configured. */
  public static final int ppNotSet = 0;
  /** Payroll period is daily. */
  public static final int ppDaily = 1;
  /** Payroll period is weekly. */
  public static final int ppWeekly = 2;
  /** Payroll period is biweekly. */
  public static final int ppBiweekly = 3;
  /** Payroll period is semimonthly. */
  public static final int ppSemimonthly = 4;
  /** Payroll period is monthly. */
  public static final int ppMonthly = 5;
  /** Payroll period is quarterly. */
  public static final int ppQuarterly = 6;
  /** Payroll period is yearly. */
  public static final int ppYearly = 7;
  /** Requests are made online. */
  public static final int rmOnline = 0;
  /** Requests are made offline. */
  public static final int rmOffline = 1;
  /** Time data is not applied. */
  public static final int tdNotSet = 0;
  /** Time data is used. */
  public static final int tdUseTimeData = 1;
  /** Time data is not used. */
  public static final int tdDoNotUseTimeData = 2;

  private EmployeeEngine delegate = null;
  /**
   * Transient: the listener is not serialized and is null after deserialization.
   */
  private transient EmployeeEventListener eventListener = null;

  private String runtimeLicense = null;

  /**
   * Once set, later calls skip the license check for this instance.
   */
  private boolean evaluationStarted = false;

  private Context context;

  /**
   * Creates a new instance of Employee.
   */
  public Employee() {
    // With no context and no key, a failed license check is thrown instead of showing a dialog.
    this(null, null);
  }

  /**
   * Creates a new instance of Employee.
   * @param context The context of the current Activity.
   */
  public Employee(Context context) {
    this (context, null);
  }

  /**
   * Creates a new instance of Employee.
   * @param key Runtime license key for the product.
   */
  public Employee(String key) {
    this(null, key);
  }

  /**
   * Creates a new instance of Employee.
   * @param context The context of the current Activity.
   * @param key Runtime license key for the product.
   */
  public Employee(Context context, String key) {

    runtimeLicense = key;
    this.context = context;

    // The defaults are set while initializing is true; a ComponentException stops the remaining
    // defaults, but initializing is still cleared afterwards.
    try {
      delegate = new EmployeeEngine(this, this);
  delegate.initializing = true;
  // Records whether the creating thread has a Looper.
  delegate.setHasLooper(Looper.myLooper() != null);

      delegate.setAccountNumber(""); // AccountNumber
      delegate.setAddress(""); // Address
      delegate.setAltPhone(""); // AltPhone
      delegate.setEmail(""); // Email
      delegate.setEmployeeName(""); // EmployeeName
      delegate.setEmployeeType(etUnspecified); // EmployeeType
      delegate.setGender(gUnspecified); // Gender
      delegate.setHiredDate(""); // HiredDate
      delegate.setActive(true); // IsActive
      delegate.setNotes(""); // Notes
      delegate.setPayPeriod(ppNotSet); // PayPeriod
      delegate.setPayrollClassId(""); // PayrollClassId
      delegate.setPayrollClassName(""); // PayrollClassName
      delegate.setPhone(""); // Phone
      delegate.setQBConnectionString(""); // QBConnectionString
      delegate.setQBRequestMode(rmOnline); // QBRequestMode
      delegate.setReleasedDate(""); // ReleasedDate
      delegate.setSSN(""); // SSN
      delegate.setUseTimeDataToCreatePaychecks(tdNotSet); // UseTimeDataToCreatePaychecks

    } catch (ComponentException ex) { }
    delegate.initializing = false;
  }

  /** Employee account number.*/
  public String getAccountNumber() {
    return delegate.getAccountNumber();
  }

  public void setAccountNumber(String v) throws InQBException {
    try {
      delegate.setAccountNumber(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Address for the employee.*/
  public String getAddress() {
    return delegate.getAddress();
  }

  public void setAddress(String v) throws InQBException {
    try {
      delegate.setAddress(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Alternative phone number for the employee.*/
  public String getAltPhone() {
    return delegate.getAltPhone();
  }

  public void setAltPhone(String v) throws InQBException {
    try {
      delegate.setAltPhone(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** The employee's earnings.*/
  public EmployeeEarningsList getEarnings() {

    // The list wraps the engine's earnings data and is not read-only, so edits change the
    // employee.
    return new EmployeeEarningsList(delegate.getEarnings(), false);
  }

  /** Email address of the employee.*/
  public String getEmail() {
    return delegate.getEmail();
  }

  public void setEmail(String v) throws InQBException {
    try {
      delegate.setEmail(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** The name of the employee.*/
  public String getEmployeeName() {
    return delegate.getEmployeeName();
  }

  public void setEmployeeName(String v) throws InQBException {
    try {
      delegate.setEmployeeName(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** A code which indicates the type of employee. See the et constants.*/
  public int getEmployeeType() {
    return delegate.getEmployeeType();
  }

  public void setEmployeeType(int v) throws InQBException {
    try {
      delegate.setEmployeeType(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Gender of the employee. See the g constants.*/
  public int getGender() {
    return delegate.getGender();
  }

  public void setGender(int v) throws InQBException {
    try {
      delegate.setGender(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Date the employee was hired by the employer.*/
  public String getHiredDate() {
    return delegate.getHiredDate();
  }

  public void setHiredDate(String v) throws InQBException {
    try {
      delegate.setHiredDate(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** A flag indicating if the employee is active.*/
  public boolean isIsActive() {
    return delegate.isActive();
  }

  public void setIsActive(boolean v) throws InQBException {
    try {
      delegate.setActive(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Employee notes.*/
  public String getNotes() {
    return delegate.getNotes();
  }

  public void setNotes(String v) throws InQBException {
    try {
      delegate.setNotes(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Pay period of the employee. See the pp constants.*/
  public int getPayPeriod() {
    return delegate.getPayPeriod();
  }

  public void setPayPeriod(int v) throws InQBException {
    try {
      delegate.setPayPeriod(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** The employee's payroll class ID.*/
  public String getPayrollClassId() {
    return delegate.getPayrollClassId();
  }

  public void setPayrollClassId(String v) throws InQBException {
    try {
      delegate.setPayrollClassId(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** The employee's payroll class name.*/
  public String getPayrollClassName() {
    return delegate.getPayrollClassName();
  }

  public void setPayrollClassName(String v) throws InQBException {
    try {
      delegate.setPayrollClassName(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Primary phone number for the employee.*/
  public String getPhone() {
    return delegate.getPhone();
  }

  public void setPhone(String v) throws InQBException {
    try {
      delegate.setPhone(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Connection string used when sending requests to QuickBooks.*/
  public String getQBConnectionString() {
    return delegate.getQBConnectionString();
  }

  public void setQBConnectionString(String v) throws InQBException {
    try {
      delegate.setQBConnectionString(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** The aggregated data of the requests.*/
  public String getQBRequestAggregate() {
    return delegate.getQBRequestAggregate();
  }

  public void setQBRequestAggregate(String v) throws InQBException {
    try {
      delegate.setQBRequestAggregate(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Identifier for the request.*/
  public String getQBRequestId() {
    return delegate.getQBRequestId();
  }

  public void setQBRequestId(String v) throws InQBException {
    try {
      delegate.setQBRequestId(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Whether requests are made online or offline. See the rm constants.*/
  public int getQBRequestMode() {
    return delegate.getQBRequestMode();
  }

  public void setQBRequestMode(int v) throws InQBException {
    try {
      delegate.setQBRequestMode(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** The aggregated data of the responses from QuickBooks.*/
  public String getQBResponseAggregate() {
    return delegate.getQBResponseAggregate();
  }

  public void setQBResponseAggregate(String v) throws InQBException {
    try {
      delegate.setQBResponseAggregate(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Version of QBXML used for requests.*/
  public String getQBXMLVersion() {
    return delegate.getQBXMLVersion();
  }

  public void setQBXMLVersion(String v) throws InQBException {
    try {
      delegate.setQBXMLVersion(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** The RefID property can be used to associate this record with your own internal data.*/
  public String getRefId() {
    return delegate.getRefId();
  }


  /** Date the employee was released.*/
  public String getReleasedDate() {
    return delegate.getReleasedDate();
  }

  public void setReleasedDate(String v) throws InQBException {
    try {
      delegate.setReleasedDate(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** The employee's sick time.*/
  public EmployeeTimeOff getSickTime() {
    // Returns null when the engine has no sick time, instead of an empty object.
    EmployeeTimeOffData timeOff = delegate.getSickTime();
    if (timeOff != null)
      return new EmployeeTimeOff(timeOff);
    else
      return null;
  }

  public void setSickTime(EmployeeTimeOff v) throws InQBException {
    try {

      // Passing null clears the sick time in the engine.
      delegate.setSickTime(v != null ? v.getHandle() : null);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Social security number (SSN) of the employee.*/
  public String getSSN() {
    return delegate.getSSN();
  }

  public void setSSN(String v) throws InQBException {
    try {
      delegate.setSSN(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Whether time data is used to create paychecks. See the td constants.*/
  public int getUseTimeDataToCreatePaychecks() {
    return delegate.getUseTimeDataToCreatePaychecks();
  }

  public void setUseTimeDataToCreatePaychecks(int v) throws InQBException {
    try {
      delegate.setUseTimeDataToCreatePaychecks(v);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** The employee's vacation time.*/
  public EmployeeTimeOff getVacationTime() {
    EmployeeTimeOffData timeOff = delegate.getVacationTime();
    if (timeOff != null)
      return new EmployeeTimeOff(timeOff);
    else
      return null;
  }

  public void setVacationTime(EmployeeTimeOff v) throws InQBException {
    try {
      delegate.setVacationTime(v != null ? v.getHandle() : null);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }
    /** Runtime license key of the component. Setting "-" clears the key.*/
  public String getRuntimeLicense() {
    // A stored non-empty key is returned as it is; otherwise the key is looked up from the
    // machine, and "" is returned if nothing is found.
    if (runtimeLicense != null && runtimeLicense.length() > 0) return runtimeLicense;
    try {
      // Any failure of the lookup is ignored, and the result stays null.
      runtimeLicense = LicenseKeyCheck.checkMachineKey(37, Employee.class, new int[1]);
    } catch (Exception ex) { }
    return runtimeLicense == null ? "" : runtimeLicense;
  }

  public void setRuntimeLicense(String key) {
    // A null or empty key leaves the current key unchanged.
    if (key != null && key.length() > 0) {
      runtimeLicense = key;
    }

    // "-" is first stored as the key, then cleared here.
    if ("-".equals(key)) {
      runtimeLicense = null;
    }
  }

// may throw if the license is not valid
  private void checkLicense() {

     try {
       // On success evaluationStarted is set by the caller; on failure with a context, a dialog is
       // shown instead of an exception.
       LicenseKeyCheck.checkRuntimeKey(37, Employee.class, runtimeLicense);
     }

    catch (RuntimeException e) {

      Log.e("QuickBooks Integrator V6", e.getMessage());

      if (context != null) {

        String msg = "QuickBooks Integrator V6 (Employee component)." + "\r\n";
        msg += "This application uses an evaluation version of the component. ";
        msg += "You may test it for a period of 30 days as specified in the Licensing ";
        msg += "Agreement.  Further use requires a license.  For more information, ";
        msg += "please visit www.vendor.example.";

        showEvaluationDialog(msg);

        evaluationStarted = true;
      }
      else {
        // Without a context, the license failure reaches the caller as a RuntimeException, not an
        // InQBException.
        throw e;
      }
    }
    finally {
      // The context is dropped after the first check, so a dialog can be shown at most once per
      // instance.
      context = null;
    }
  }

  private void showEvaluationDialog(String msg) {

    // On a thread with no Looper, one is prepared and run so the dialog can be shown; loop()
    // blocks until OK is pressed.
    final boolean needsLooper = (Looper.myLooper() == null);

    if (needsLooper) Looper.prepare();

    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    final Handler handler = new Handler();

    final DialogInterface.OnClickListener listener =
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog,
              int id) {
            dialog.dismiss();
            if (needsLooper) {
              // Quitting is posted instead of done in onClick, so loop() ends after the dismiss
              // has been handled.
              handler.post(new Runnable() {
                public void run() {
                  Looper.myLooper().quit();
                }
              });
            }
          }
        };

    builder.setMessage(msg).setCancelable(false)
      .setPositiveButton("OK", listener);

    if (needsLooper) {
      handler.post(new Runnable() {
        public void run() {
          builder.show();
        }
      });

      // Blocks this thread until the listener quits the Looper.
      Looper.loop();

      Log.d("SSL", "Out of looper!");
   }
   else {
     builder.show();
   }
  }

  /**
   * Adds a new employee to QuickBooks.
   */
  public void add() throws InQBException {

    // Every operation runs the license check once before reaching the engine; each public method
    // repeats the same guard.
    try {
      if (!evaluationStarted) {
        checkLicense();
        // Also set when checkLicense returned normally, so the check is not repeated.
        evaluationStarted = true;
      }
      delegate.add();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Checks the status of an asynchronous request.*/
  public String checkRequestStatus(String qBRequestId) throws InQBException {

    try {
      if (!evaluationStarted) {
        checkLicense();
        evaluationStarted = true;
      }
      return delegate.checkRequestStatus(qBRequestId);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Use this method to close a connection opened with OpenQBConnection.*/
  public void closeQBConnection() throws InQBException {

    try {
      if (!evaluationStarted) {
        checkLicense();
        evaluationStarted = true;
      }
      delegate.closeQBConnection();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Configures the component.
   * @param configurationString The configuration setting, followed by an equal sign and the value for the setting.
   */
  public String config(String configurationString) throws InQBException {

    try {
      if (!evaluationStarted) {
        checkLicense();
        evaluationStarted = true;
      }
      return delegate.config(configurationString);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Deletes the employee.
   */
  public void delete() throws InQBException {

    try {
      if (!evaluationStarted) {
        checkLicense();
        evaluationStarted = true;
      }
      delegate.delete();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Retrieves information about the employee denoted by ListID.
   * @param listID The ListID of an employee record in QuickBooks.
   */
  public void get(String listID) throws InQBException {

    try {
      if (!evaluationStarted) {
        checkLicense();
        evaluationStarted = true;
      }
      delegate.get(listID);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Retrieves information about the employee with the given name.
   * @param name The name of an employee record in QuickBooks.
   */
  public void getByName(String name) throws InQBException {


      try {
        if (!evaluationStarted) {
          checkLicense();
          evaluationStarted = true;
        }
        delegate.getByName(name);
      } catch (ComponentException ex) {
        throw new InQBException(ex);
      }


  }

  /**
   * Gets the value of a custom field.
   * @param fieldName Name of the custom field.
   */
  public String getCustomField(String fieldName) throws InQBException {

    try {
      if (!evaluationStarted) {
        checkLicense();
        evaluationStarted = true;
      }
      return delegate.getCustomField(fieldName);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Loads the component properties from an XML string.
   * @param xml The XML data.
   */
  public void importQBXML(String xml) throws InQBException {

    try {
      if (!evaluationStarted) {
        checkLicense();
        evaluationStarted = true;
      }
      delegate.importQBXML(xml);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Opens a connection to QuickBooks.*/
  public void openQBConnection() throws InQBException {

    try {
      if (!evaluationStarted) {
        checkLicense();
        evaluationStarted = true;
      }
      delegate.openQBConnection();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Clears the definition of the current employee.*/
  public void reset() throws InQBException {

    try {
      if (!evaluationStarted) {
        checkLicense();
        evaluationStarted = true;
      }
      delegate.reset();
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /** Sets the value of a custom field.*/
  public void setCustomField(String fieldName, String value) throws InQBException {

    try {
      if (!evaluationStarted) {
        checkLicense();
        evaluationStarted = true;
      }
      delegate.setCustomField(fieldName, value);
    } catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Updates the employee with the new values
   * of the properties set.
   */
  public void update() throws InQBException {


      try {
        if (!evaluationStarted) {
          checkLicense();
          evaluationStarted = true;
        }
        delegate.update();
      } catch (ComponentException ex) {
        throw new InQBException(ex);
      }

  }

  public void fireError(int errorCode, String description) {

    // Events are dropped when no listener is set.
    if (eventListener != null) {

      EmployeeErrorEvent e = new EmployeeErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;

      try {
        eventListener.error(e);
      }
      catch (Throwable t) {
        // An exception from the error handler is passed to the engine and not re-raised into the
        // handler.
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        delegate.reportError(ex);
      }
    }
  }

  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {

    if (eventListener != null) {

      EmployeeSSLServerAuthenticationEvent e = new EmployeeSSLServerAuthenticationEvent(this);
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      // accept is a one-element array so the handler's choice can be returned to the engine.
      e.accept = accept[0];

      try {
        eventListener.SSLServerAuthentication(e);
      }
      catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        EmployeeErrorEvent errorEvent = new EmployeeErrorEvent(this);
        errorEvent.errorCode = ex.getCode();
        errorEvent.description = ex.getMessage();
        // A failing handler is reported through the error event first; if the error handler itself
        // throws, reportError is skipped.
        eventListener.error(errorEvent);

        delegate.reportError(ex);


      }

      // Copied back even after a handler failure, so whatever accept held then is returned.
      accept[0] = e.accept;
    }
  }

  public void fireSSLStatus(String message) {

    if (eventListener != null) {

      EmployeeSSLStatusEvent e = new EmployeeSSLStatusEvent(this);
      e.message = message;

      try {
        eventListener.SSLStatus(e);
      }
      catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        EmployeeErrorEvent errorEvent = new EmployeeErrorEvent(this);
        errorEvent.errorCode = ex.getCode();
        errorEvent.description = ex.getMessage();
        eventListener.error(errorEvent);

        delegate.reportError(ex);


      }
    }
  }

  public void fireStatus(String message) {

    if (eventListener != null) {

      EmployeeStatusEvent e = new EmployeeStatusEvent(this);
      e.message = message;

      try {
        eventListener.status(e);
      }
      catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        EmployeeErrorEvent errorEvent = new EmployeeErrorEvent(this);
        errorEvent.errorCode = ex.getCode();
        errorEvent.description = ex.getMessage();
        eventListener.error(errorEvent);

        delegate.reportError(ex);


      }
    }
  }

  public void fireWarning(int code, String description) {

    if (eventListener != null) {

      EmployeeWarningEvent e = new EmployeeWarningEvent(this);
      e.code = code;
      e.description = description;

      try {
        eventListener.warning(e);
      }
      catch (Throwable t) {
        ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
        EmployeeErrorEvent errorEvent = new EmployeeErrorEvent(this);
        errorEvent.errorCode = ex.getCode();
        errorEvent.description = ex.getMessage();
        eventListener.error(errorEvent);

        delegate.reportError(ex);


      }
    }
  }

  /** Sets the EmployeeEventListener for callback events. */
  public synchronized void addEmployeeEventListener(EmployeeEventListener listener) throws TooManyListenersException {

  // Only one listener is kept; a new one replaces the old one and no TooManyListenersException is
  // thrown.
  this.eventListener = listener;

  }

  public synchronized void removeEmployeeEventListener(EmployeeEventListener listener) {

    // Clears the listener whatever argument is given.
    eventListener = null;

  }

}

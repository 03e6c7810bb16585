/*
 * Wraps a CustomerCore object that holds every customer field and carries out the operations, and
 * implements ResponseSink so the core can report back to a single registered
 * CustomerEventListener. The main constructor seeds the core with default values while its
 * initializing flag is set; property accessors then forward straight to the core and turn
 * ComponentException into InQBException. Each operation method first runs a one-time license
 * check, which on failure either shows a blocking evaluation dialog (when a Context was supplied)
 * or rethrows. The fire methods build an event, call the listener, and send any exception the
 * listener throws back to the core through reportError.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.LicenseKeyCheck;
import MelreRen.CardData;
import MelreRen.CustomerCore;
import MelreRen.ResponseSink;

/*
 * QuickBooks customer details
 */
public class Customer implements ResponseSink, java.io.Serializable {

  /**
   * Returns shared text from AboutPropertyEditor; the matching setter ignores its argument, so
   * this value cannot be changed through the class.
   */
  public String getAbout() {
    return AboutPropertyEditor.getAboutText();
  }
  public void setAbout(String value) { }


  /*
   * Values for the QBRequestMode property.
   *
   * <table>
   * <tr><th>Value</th><th>Meaning</th></tr>
   * <tr><td>rmOnline (default)</td><td>Online mode.</td></tr>
   * <tr><td>rmOffline</td><td>Offline mode.</td></tr> 
   * </table>
   *
   * @see #getQBRequestMode
   * @see #setQBRequestMode
  */
  public static final int rmOnline = 0;
  public static final int rmOffline = 1;

  /**
   * Created once in the main constructor and used by every accessor, operation and fire method
   * afterwards.
   */
  private CustomerCore component = null;
  /**
   * Holds at most one listener; transient, so it is not serialized and is null after
   * deserialization until one is added again.
   */
  private transient CustomerEventListener eventListener = null;
  
  /**
   * Null or empty means no key was supplied; getRuntimeLicense may fill it from
   * LicenseKeyCheck.checkMachineKey and keep that result.
   */
  private String licenseKey = null;
  /**
   * Once true, operation methods skip checkLicense; it becomes true only after a check returns
   * normally.
   */
  private boolean evaluationShown = false;
  /**
   * Used only to build the evaluation dialog; checkLicense clears it in its finally block, so the
   * reference is not kept after the first check.
   */
  private android.content.Context context;
    
  /* Default Constructor */
  public Customer() {
    // Each shorter constructor passes null for the missing Context and/or license key to the main
    // constructor.
    this(null, null);
  }
  
  /* Constructor with Context */
  public Customer(android.content.Context ctx) {
    this(ctx, null);
  }

  /* Constructor with License Key */
  public Customer(String licenseKey) {
    this(null, licenseKey);
  }
  
  /* Main Version of our Constructor */
  public Customer(android.content.Context ctx, String licenseKey) {
    this.licenseKey = licenseKey;
    context = ctx;
    
    try {
      // The core receives this wrapper for both constructor arguments; Customer implements
      // ResponseSink, which is how it is handed to the core.
      component = new CustomerCore(this, this);
      
      // The flag stays set while the defaults below are applied and is cleared right after the try
      // block, whether or not a setter failed.
      component.initializing = true;
      // Tells the core whether the calling thread has a looper
      component.setUseLooper(android.os.Looper.myLooper() != null);
      
      // Defaults: every text field is empty, CreditLimit is the string "0", IsActive is true and
      // the request mode is rmOnline; if any setter throws ComponentException the exception is
      // swallowed and the remaining defaults are skipped.
      component.setAccountNumber("");
      component.setAltContactName("");
      component.setAltPhone("");
      component.setBillingAddress("");
      component.setCompanyName("");
      component.setContactName("");
      component.setCreditLimit("0");
      component.setCustomerName("");
      component.setCustomerTypeId("");
      component.setCustomerTypeName("");
      component.setEmail("");
      component.setFax("");
      component.setIsActive(true);
      component.setNotes("");
      component.setParentId("");
      component.setParentName("");
      component.setPhone("");
      component.setQBConnectionString("");
      component.setQBRequestMode(rmOnline);
      component.setResaleNumber("");
      component.setSalesRepId("");
      component.setSalesRepName("");
      component.setShippingAddress("");
      component.setTaxCodeId("");
      component.setTaxCodeName("");
      component.setTaxItemId("");
      component.setTaxItemName("");
      component.setTermsId("");
      component.setTermsName("");
      
    } catch (ComponentException ex) {
    }

    // Initial values are set
    component.initializing = false;
  }
  

  /**
   * Every getter returns the core's current value directly; nothing is cached in this wrapper.
   */
  public String getAccountNumber() {
	  return component.getAccountNumber();
  }

  /**
   * Every setter forwards to the core and rewraps ComponentException as InQBException, so callers
   * handle one checked exception type.
   */
  public void setAccountNumber(String value) throws InQBException {
	  try {
	    component.setAccountNumber(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getAltContactName() {
	  return component.getAltContactName();
  }

  public void setAltContactName(String value) throws InQBException {
	  try {
	    component.setAltContactName(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getAltPhone() {
	  return component.getAltPhone();
  }

  public void setAltPhone(String value) throws InQBException {
	  try {
	    component.setAltPhone(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  /**
   * Balance has only a getter in this class, so it can only be read through the wrapper.
   */
  public String getBalance() {
	  return component.getBalance();
  }

  public String getBillingAddress() {
	  return component.getBillingAddress();
  }

  public void setBillingAddress(String value) throws InQBException {
	  try {
	    component.setBillingAddress(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getCompanyName() {
	  return component.getCompanyName();
  }

  public void setCompanyName(String value) throws InQBException {
	  try {
	    component.setCompanyName(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getContactName() {
	  return component.getContactName();
  }

  public void setContactName(String value) throws InQBException {
	  try {
	    component.setContactName(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  /**
   * Each call wraps the core's CardData in a new QBCard; a null card from the core is returned as
   * null.
   */
  public QBCard getCreditCard() {
    CardData card = component.getCreditCard();
    return (card != null ? new QBCard(card) : null);
  }

  /**
   * A null QBCard is passed to the core as a null CardData rather than being rejected here.
   */
  public void setCreditCard(QBCard value) throws InQBException {
	  try {
	    component.setCreditCard((value != null ? value.getCardData() : null));
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  /**
   * CreditLimit is kept as a string; the constructor sets it to "0".
   */
  public String getCreditLimit() {
	  return component.getCreditLimit();
  }

  public void setCreditLimit(String value) throws InQBException {
	  try {
	    component.setCreditLimit(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getCustomerName() {
	  return component.getCustomerName();
  }

  public void setCustomerName(String value) throws InQBException {
	  try {
	    component.setCustomerName(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getCustomerTypeId() {
	  return component.getCustomerTypeId();
  }

  public void setCustomerTypeId(String value) throws InQBException {
	  try {
	    component.setCustomerTypeId(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getCustomerTypeName() {
	  return component.getCustomerTypeName();
  }

  public void setCustomerTypeName(String value) throws InQBException {
	  try {
	    component.setCustomerTypeName(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getEmail() {
	  return component.getEmail();
  }

  public void setEmail(String value) throws InQBException {
	  try {
	    component.setEmail(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getFax() {
	  return component.getFax();
  }

  public void setFax(String value) throws InQBException {
	  try {
	    component.setFax(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  /**
   * Named isIsActive because the property itself is IsActive; the constructor starts it at true.
   */
  public boolean isIsActive() {
	  return component.isIsActive();
  }

  public void setIsActive(boolean value) throws InQBException {
	  try {
	    component.setIsActive(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getNotes() {
	  return component.getNotes();
  }

  public void setNotes(String value) throws InQBException {
	  try {
	    component.setNotes(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getParentId() {
	  return component.getParentId();
  }

  public void setParentId(String value) throws InQBException {
	  try {
	    component.setParentId(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getParentName() {
	  return component.getParentName();
  }

  public void setParentName(String value) throws InQBException {
	  try {
	    component.setParentName(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getPhone() {
	  return component.getPhone();
  }

  public void setPhone(String value) throws InQBException {
	  try {
	    component.setPhone(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getQBConnectionString() {
	  return component.getQBConnectionString();
  }

  public void setQBConnectionString(String value) throws InQBException {
	  try {
	    component.setQBConnectionString(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  /**
   * The request and response aggregate, request id and XML version properties get no default from
   * the constructor; they hold whatever the core starts with.
   */
  public String getQBRequestAggregate() {
	  return component.getQBRequestAggregate();
  }

  public void setQBRequestAggregate(String value) throws InQBException {
	  try {
	    component.setQBRequestAggregate(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getQBRequestId() {
	  return component.getQBRequestId();
  }

  public void setQBRequestId(String value) throws InQBException {
	  try {
	    component.setQBRequestId(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  /**
   * Returns the int mode, rmOnline after construction unless changed through setQBRequestMode.
   */
  public int getQBRequestMode() {
	  return component.getQBRequestMode();
  }

  public void setQBRequestMode(int value) throws InQBException {
	  try {
	    component.setQBRequestMode(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getQBResponseAggregate() {
	  return component.getQBResponseAggregate();
  }

  public void setQBResponseAggregate(String value) throws InQBException {
	  try {
	    component.setQBResponseAggregate(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getQBXMLVersion() {
	  return component.getQBXMLVersion();
  }

  public void setQBXMLVersion(String value) throws InQBException {
	  try {
	    component.setQBXMLVersion(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  /**
   * RefId has only a getter in this class.
   */
  public String getRefId() {
	  return component.getRefId();
  }

  public String getResaleNumber() {
	  return component.getResaleNumber();
  }

  public void setResaleNumber(String value) throws InQBException {
	  try {
	    component.setResaleNumber(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getSalesRepId() {
	  return component.getSalesRepId();
  }

  public void setSalesRepId(String value) throws InQBException {
	  try {
	    component.setSalesRepId(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getSalesRepName() {
	  return component.getSalesRepName();
  }

  public void setSalesRepName(String value) throws InQBException {
	  try {
	    component.setSalesRepName(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getShippingAddress() {
	  return component.getShippingAddress();
  }

  public void setShippingAddress(String value) throws InQBException {
	  try {
	    component.setShippingAddress(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getTaxCodeId() {
	  return component.getTaxCodeId();
  }

  public void setTaxCodeId(String value) throws InQBException {
	  try {
	    component.setTaxCodeId(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getTaxCodeName() {
	  return component.getTaxCodeName();
  }

  public void setTaxCodeName(String value) throws InQBException {
	  try {
	    component.setTaxCodeName(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getTaxItemId() {
	  return component.getTaxItemId();
  }

  public void setTaxItemId(String value) throws InQBException {
	  try {
	    component.setTaxItemId(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getTaxItemName() {
	  return component.getTaxItemName();
  }

  public void setTaxItemName(String value) throws InQBException {
	  try {
	    component.setTaxItemName(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getTermsId() {
	  return component.getTermsId();
  }

  public void setTermsId(String value) throws InQBException {
	  try {
	    component.setTermsId(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }

  public String getTermsName() {
	  return component.getTermsName();
  }

  public void setTermsName(String value) throws InQBException {
	  try {
	    component.setTermsName(value);
	  }
	  catch (ComponentException ex) {
	    throw new InQBException(ex);
	  }
  }


  /**
   * A non-empty stored key is returned unchanged; otherwise the machine key is looked up, stored
   * in licenseKey, and returned, with any exception ignored. The int[1] array is an output slot
   * whose contents are discarded. The result is never null: if the lookup fails or yields null, ""
   * is returned.
   */
  public String getRuntimeLicense() {
    if (licenseKey != null && licenseKey.length() > 0) 
      return licenseKey;
    
    try {
      licenseKey = LicenseKeyCheck.checkMachineKey(36, 
        Customer.class, new int[1]);
    }
    catch (Exception e) { }    
    
    return licenseKey != null ? licenseKey : "";
  }
  

  /**
   * Null or empty keys are ignored. The key "-" clears the stored key: it is first stored (it is
   * non-empty), then the second test sets licenseKey to null, so the next getRuntimeLicense call
   * looks up the machine key again.
   */
  public void setRuntimeLicense(String key) {
    if (key != null && key.length() > 0)
      licenseKey = key;
    if ("-".equals(key))
      licenseKey = null;
  }


  /**
   * Checks licenseKey with the same constant used in getRuntimeLicense. On a RuntimeException with
   * a Context available, it logs, shows the evaluation dialog and returns normally; with no
   * Context it rethrows. A rethrown RuntimeException passes through the operation methods
   * unwrapped, because they catch only ComponentException, and evaluationShown stays false, so the
   * next operation checks again.
   */
  private void checkLicense() {    
    try 
    {
      LicenseKeyCheck.checkRuntimeKey(36, Customer.class, licenseKey);
    } 
    catch (RuntimeException ex) 
    {
      android.util.Log.e("QuickBooks Integrator V6", ex.getMessage());
      if (context != null) 
      {
        String msg = "QuickBooks Integrator V6" + " (Customer component).\r\n";
        msg += "This application uses an evaluation version of the component. ";
        msg += "You may test it for a period of 30 days as specified in the Licensing ";
        msg += "Agreement.  Further use requires a license.  For more information, ";
        msg += "please visit www.component-vendor.example.";
        
        // Blocks until the user presses OK when the calling thread had no looper; see
        // showEvaluationMessage.
        showEvaluationMessage(msg);
        evaluationShown = true;
      }
      else
        throw ex;
    }
    finally 
    {
      // Runs on every path, so a later check never has a Context and rethrows instead of showing a
      // second dialog.
      context = null;
    }
  }
  
  /**
   * With no looper on the calling thread, prepares one, posts the show call and runs Looper.loop,
   * which returns only after the OK handler posts a quit; the call therefore blocks until the
   * dialog is dismissed. With an existing looper, the dialog is shown and the method returns at
   * once.
   */
  private void showEvaluationMessage(String message) {
    final boolean needsLooper = android.os.Looper.myLooper() == null;
        
    if (needsLooper) android.os.Looper.prepare();
    
    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context);
    // Created after Looper.prepare so the Handler binds to this thread's looper in both cases.
    final android.os.Handler handler = new android.os.Handler();
    
    android.content.DialogInterface.OnClickListener dialogListener =
      new android.content.DialogInterface.OnClickListener() {
      public void onClick(final android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        
        // The quit is posted rather than called directly so it runs on the looping thread after
        // the dismissal has been handled; it happens only when this method started the loop.
        if (needsLooper) 
          handler.post(
            new Runnable() {
              public void run() {
                android.os.Looper.myLooper().quit();
              }
            }
          );
      }
    };

 
    // Not cancelable, so the OK button is the only way to close the dialog and, in the looper
    // case, to end the loop.
    alertDialogBuilder.
      setMessage(message).
      setCancelable(false).
      setPositiveButton("OK", dialogListener);

    if (needsLooper) {
      handler.post(
        new Runnable() {
          public void run() {
            alertDialogBuilder.show();
          }
        }
      );
      
      // Blocks here until the posted quit runs.
      android.os.Looper.loop();
      android.util.Log.d("SSL", "Out of looper!");
    }
    else
      alertDialogBuilder.show();
  }


  /**
   * Every operation method follows this pattern: license check on the first call, then the core
   * call, with ComponentException rewrapped as InQBException.
   */
  public void add() throws InQBException {
    try {
      // evaluationShown is set only after checkLicense returns normally; if it throws, the core
      // call is skipped.
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      component.add();
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }
  
  /**
   * Returns the core's status string for the given request id unchanged.
   */
  public String checkRequestStatus(String requestID) throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      return component.checkRequestStatus(requestID);
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Closing a connection also triggers the first-call license check.
   */
  public void closeQBConnection() throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      component.closeQBConnection();
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Returns whatever string the core yields for the configuration string.
   */
  public String config(String configurationString) throws InQBException {
    try {
        if (!evaluationShown) { checkLicense(); evaluationShown = true; }
        return component.config(configurationString);
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void delete() throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      component.delete();
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Forwards the reference id to the core; the results are read afterwards through the getters.
   */
  public void get(String refId) throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      component.get(refId);
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }
  
  /**
   * Same as get, but passes a full name instead of a reference id.
   */
  public void getByName(String fullName) throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      component.getByName(fullName);
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }
    
  /**
   * Reads a custom field by name from the core; setCustomField writes the matching value.
   */
  public String getCustomField(String name) throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      return component.getCustomField(name);
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Passes the XML text to the core unchanged.
   */
  public void importQBXML(String qbXML) throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      component.importQBXML(qbXML);
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * The core decides how to connect; the wrapper only adds the license check and exception
   * wrapping.
   */
  public void openQBConnection() throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      component.openQBConnection();
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Even reset goes through the license check before the core call.
   */
  public void reset() throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      component.reset();
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  public void setCustomField(String name, String value) throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      component.setCustomField(name, value);
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }
  
  
  public void update() throws InQBException {
    try {
      if (!evaluationShown) { checkLicense(); evaluationShown = true; }
      component.update();
    }
    catch (ComponentException ex) {
      throw new InQBException(ex);
    }
  }

  /**
   * Does nothing with no listener. An exception thrown from the listener's error method is
   * reported to the core with code -1 and is not sent back to error, so the handler cannot loop on
   * its own failures.
   */
  public void fireError(int errorCode, String description) {
    if (eventListener != null) {
      CustomerErrorEvent e = new CustomerErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        eventListener.error(e);
      }
      catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: "+t.getMessage());
        component.reportError(ce);
      }
    }
  }

  /**
   * accept is an in/out slot: its value is copied into the event, the listener may change
   * e.accept, and the result is written back. Example: accept[0] false on entry and the listener
   * sets e.accept to true, so accept[0] is true on return.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
    if (eventListener != null) {
      CustomerSSLServerAuthenticationEvent e = new CustomerSSLServerAuthenticationEvent(this);
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      e.accept = accept[0];
      try {
        eventListener.SSLServerAuthentication(e);
      }
      catch (Throwable t) {
        // A listener failure is passed to the listener's error method and then to the core; if
        // error itself throws, that exception leaves this method before reportError and the
        // write-back of accept.
        ComponentException ce = new ComponentException(t, -1, "External application error: "+t.getMessage());
        
        CustomerErrorEvent ee = new CustomerErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        
        component.reportError(ce);
      }
      // Runs after the listener returns or after its failure was handled, so the caller sees the
      // listener's last value of accept.
      accept[0] = e.accept;
    }
  }

  /**
   * Same dispatch and failure handling as fireSSLServerAuthentication, without the accept slot.
   */
  public void fireSSLStatus(String message) {
    if (eventListener != null) {
      CustomerSSLStatusEvent e = new CustomerSSLStatusEvent(this);
      e.message = message;
      try {
        eventListener.SSLStatus(e);
      }
      catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: "+t.getMessage());
        
        CustomerErrorEvent ee = new CustomerErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        
        component.reportError(ce);
      }
    }
  }

  /**
   * Same pattern as fireSSLStatus, calling the listener's status method.
   */
  public void fireStatus(String message) {
    if (eventListener != null) {
      CustomerStatusEvent e = new CustomerStatusEvent(this);
      e.message = message;
      try {
        eventListener.status(e);
      }
      catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: "+t.getMessage());
        
        CustomerErrorEvent ee = new CustomerErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        
        component.reportError(ce);
      }
    }
  }

  public void fireWarning(int warningCode, String description) {
    if (eventListener != null) {
      CustomerWarningEvent e = new CustomerWarningEvent(this);
      // The warning code goes into the event field named code, not errorCode.
      e.code = warningCode;
      e.description = description;
      try {
        eventListener.warning(e);
      }
      catch (Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: "+t.getMessage());
        
        CustomerErrorEvent ee = new CustomerErrorEvent(this);
        ee.errorCode = ce.getCode();
        ee.description = ce.getMessage();
        eventListener.error(ee);
        
        component.reportError(ce);
      }
    }
  }


  /**
   * Replaces any listener already set; nothing here throws TooManyListenersException despite the
   * declaration.
   */
  public synchronized void addCustomerEventListener(CustomerEventListener l) throws java.util.TooManyListenersException {
    eventListener = l;
  }

  /**
   * Clears the current listener whatever argument is passed.
   */
  public synchronized void removeCustomerEventListener(CustomerEventListener l) {
    eventListener = null;
  }
}

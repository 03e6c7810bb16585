/*
 * Front end for a purchase-order component: its purchase-order property getters and setters
 * forward to one PurchaseorderCore that holds all state, and setter rejections surface as
 * InQBException. The constructor seeds the core with defaults while the core's initializing flag
 * is set. Action methods such as add, get or update run the runtime license check until one check
 * has returned, then delegate to the core. When a check fails and a Context was supplied, an
 * evaluation notice dialog is shown instead of throwing. The fire methods turn their arguments
 * into event objects for the single registered listener and report listener failures as errors.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.EventSink;
import MelreRen.LicenseKeyCheck;
import MelreRen.PurchaseorderCore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Serializable, but the listener field is transient, so a restored instance keeps its core and
 * license state and has no listener.
 */
public class Purchaseorder implements EventSink, Serializable {
  public String getAbout() {
    return AboutPropertyEditor.getAboutText();
  }
  /**
   * Writes are discarded; getAbout always reads its text from AboutPropertyEditor, so the about
   * property cannot be changed per instance.
   */
  public void setAbout(String value) {
  }

  // ManuallyClosed values
  public static final int mcNotSet = 0;
  /**
   * mcNotSet is the value the constructor applies; these constants travel as plain ints through
   * getManuallyClosed and setManuallyClosed.
   */
  public static final int mcManuallyClosed = 1;
  public static final int mcNotManuallyClosed = 2;

  // QBRequestMode values
  public static final int rmOnline = 0;
  /**
   * rmOnline is the request mode the constructor applies.
   */
  public static final int rmOffline = 1;

  /**
   * Holds every purchase-order property and performs the actual requests; it is assigned only in
   * the constructor and never replaced.
   */
  private PurchaseorderCore qbEngine = null;
  /**
   * At most one listener at a time; while it is null every fire method returns without building an
   * event.
   */
  private transient PurchaseorderEventListener eventListener = null;
  /**
   * Key handed to checkLicense; when null or empty, getRuntimeLicense looks up a machine key and
   * stores the result here.
   */
  private String runtimeLicense = null;
  /**
   * Once true, the action methods skip checkLicense. It is set after a check returns normally, and
   * also by checkLicense itself when it shows the evaluation notice.
   */
  private boolean evaluationMode = false;
  /**
   * Used only to show the evaluation dialog. checkLicense clears it in its finally block, so each
   * instance shows that dialog at most once.
   */
  private Context context;

  public Purchaseorder(){
    this(null, null);
  }

  public Purchaseorder(Context c){
    this(c, null);
  }

  public Purchaseorder(String rtl){
    this(null, rtl);
  }

  /**
   * All other constructors end here. A null Context means a failed license check throws instead of
   * showing a dialog.
   */
  public Purchaseorder(Context c, String rtl){
    runtimeLicense = rtl;
    context = c;
    // Default values are applied while the core is flagged as initializing.
    try {
      qbEngine = new PurchaseorderCore(this, this);
      qbEngine.initializing = true;
      // Records whether the constructing thread has a Looper, before any property defaults are
      // applied.
      qbEngine.setLooperAvailable((Looper.myLooper()!=null));
      qbEngine.setDueDate("");
      qbEngine.setExpectedDate("");
      qbEngine.setIncludeLinkedTxns(false);
      qbEngine.setIsToBePrinted(true);
      qbEngine.setManuallyClosed(mcNotSet);
      qbEngine.setMemo("");
      qbEngine.setOther1("");
      qbEngine.setOther2("");
      qbEngine.setQBConnectionString("");
      qbEngine.setQBRequestMode(rmOnline);
      qbEngine.setRefNumber("");
      qbEngine.setShipMethodId("");
      qbEngine.setShipMethodName("");
      qbEngine.setShippingAddress("");
      qbEngine.setShipToId("");
      qbEngine.setShipToName("");
      qbEngine.setTermsId("");
      qbEngine.setTermsName("");
      qbEngine.setTransactionDate("");
      qbEngine.setVendorAddress("");
      qbEngine.setVendorId("");
      qbEngine.setVendorMessage("");
      // QBRequestAggregate, QBRequestId, QBResponseAggregate and QBXMLVersion are not set here and
      // keep the core's own starting values.
      qbEngine.setVendorName("");
    } catch(ComponentException e){
    }
    // Cleared outside the try, so the core leaves initializing mode even when one of the defaults
    // above is rejected.
    qbEngine.initializing = false;
  }

  public String getDueDate(){
    return qbEngine.getDueDate();
      }
  /**
   * Like every setter below, a value the core rejects comes back as InQBException wrapping the
   * core's ComponentException. The getters return the core's value unchanged.
   */
  public void setDueDate(String value) throws InQBException{
    try {
      qbEngine.setDueDate(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getExpectedDate(){
    return qbEngine.getExpectedDate();
      }
  public void setExpectedDate(String value) throws InQBException{
    try {
      qbEngine.setExpectedDate(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public boolean isIncludeLinkedTxns(){
    return qbEngine.isIncludeLinkedTxns();
      }
  public void setIncludeLinkedTxns(boolean value) throws InQBException{
    try {
      qbEngine.setIncludeLinkedTxns(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  /**
   * Read-only, as are RefId and TotalAmount: the value comes from the core and no setter exists.
   */
  public boolean isIsFullyReceived(){
    return qbEngine.isIsFullyReceived();
      }

  public boolean isIsToBePrinted(){
    return qbEngine.isIsToBePrinted();
      }
  public void setIsToBePrinted(boolean value) throws InQBException{
    try {
      qbEngine.setIsToBePrinted(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  /**
   * Each call builds a new wrapper over the core's line-item list, passing false where
   * getLinkedTxns passes true.
   */
  public PurchaseOrderItemList getLineItems(){
    return new PurchaseOrderItemList(qbEngine.getLineItems(),false);
    }

  public LinkedTransactionList getLinkedTxns(){
    return new LinkedTransactionList(qbEngine.getLinkedTxns(), true);
    }

  public int getManuallyClosed(){
    return qbEngine.getManuallyClosed();
      }
  public void setManuallyClosed(int value) throws InQBException{
    try {
      qbEngine.setManuallyClosed(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getMemo(){
    return qbEngine.getMemo();
      }
  public void setMemo(String value) throws InQBException{
    try {
      qbEngine.setMemo(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getOther1(){
    return qbEngine.getOther1();
      }
  public void setOther1(String value) throws InQBException{
    try {
      qbEngine.setOther1(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getOther2(){
    return qbEngine.getOther2();
      }
  public void setOther2(String value) throws InQBException{
    try {
      qbEngine.setOther2(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getQBConnectionString(){
    return qbEngine.getQBConnectionString();
      }
  public void setQBConnectionString(String value) throws InQBException{
    try {
      qbEngine.setQBConnectionString(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getQBRequestAggregate(){
    return qbEngine.getQBRequestAggregate();
      }
  public void setQBRequestAggregate(String value) throws InQBException{
    try {
      qbEngine.setQBRequestAggregate(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getQBRequestId(){
    return qbEngine.getQBRequestId();
      }
  public void setQBRequestId(String value) throws InQBException{
    try {
      qbEngine.setQBRequestId(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public int getQBRequestMode(){
    return qbEngine.getQBRequestMode();
      }
  public void setQBRequestMode(int value) throws InQBException{
    try {
      qbEngine.setQBRequestMode(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getQBResponseAggregate(){
    return qbEngine.getQBResponseAggregate();
      }
  public void setQBResponseAggregate(String value) throws InQBException{
    try {
      qbEngine.setQBResponseAggregate(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getQBXMLVersion(){
    return qbEngine.getQBXMLVersion();
      }
  public void setQBXMLVersion(String value) throws InQBException{
    try {
      qbEngine.setQBXMLVersion(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getRefId(){
    return qbEngine.getRefId();
  }

  public String getRefNumber(){
    return qbEngine.getRefNumber();
      }
  public void setRefNumber(String value) throws InQBException{
    try {
      qbEngine.setRefNumber(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getShipMethodId(){
    return qbEngine.getShipMethodId();
      }
  public void setShipMethodId(String value) throws InQBException{
    try {
      qbEngine.setShipMethodId(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getShipMethodName(){
    return qbEngine.getShipMethodName();
      }
  public void setShipMethodName(String value) throws InQBException{
    try {
      qbEngine.setShipMethodName(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getShippingAddress(){
    return qbEngine.getShippingAddress();
      }
  public void setShippingAddress(String value) throws InQBException{
    try {
      qbEngine.setShippingAddress(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getShipToId(){
    return qbEngine.getShipToId();
      }
  public void setShipToId(String value) throws InQBException{
    try {
      qbEngine.setShipToId(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getShipToName(){
    return qbEngine.getShipToName();
      }
  public void setShipToName(String value) throws InQBException{
    try {
      qbEngine.setShipToName(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getTermsId(){
    return qbEngine.getTermsId();
      }
  public void setTermsId(String value) throws InQBException{
    try {
      qbEngine.setTermsId(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getTermsName(){
    return qbEngine.getTermsName();
      }
  public void setTermsName(String value) throws InQBException{
    try {
      qbEngine.setTermsName(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getTotalAmount(){
    return qbEngine.getTotalAmount();
      }

  public String getTransactionDate(){
    return qbEngine.getTransactionDate();
      }
  public void setTransactionDate(String value) throws InQBException{
    try {
      qbEngine.setTransactionDate(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getVendorAddress(){
    return qbEngine.getVendorAddress();
      }
  public void setVendorAddress(String value) throws InQBException{
    try {
      qbEngine.setVendorAddress(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getVendorId(){
    return qbEngine.getVendorId();
      }
  public void setVendorId(String value) throws InQBException{
    try {
      qbEngine.setVendorId(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getVendorMessage(){
    return qbEngine.getVendorMessage();
      }
  public void setVendorMessage(String value) throws InQBException{
    try {
      qbEngine.setVendorMessage(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  public String getVendorName(){
    return qbEngine.getVendorName();
      }
  public void setVendorName(String value) throws InQBException{
    try {
      qbEngine.setVendorName(value);
    } catch (ComponentException cex) {
      throw new InQBException(cex);
    }
  }

  /**
   * Returns a stored non-empty key as is. Otherwise it asks LicenseKeyCheck for a machine key,
   * caches that, and maps a null result to an empty string.
   */
  public String getRuntimeLicense()  {
    if (runtimeLicense != null) {
      if (runtimeLicense.length() > 0)
        return runtimeLicense;
      }
    try {
      // A thrown lookup is ignored. runtimeLicense then stays null, giving "", or empty, also
      // giving "".
      runtimeLicense = LicenseKeyCheck.checkMachineKey(39,Purchaseorder.class,new int[1]);
    } catch (Exception ex) {
    }
    if (runtimeLicense == null) return "";
    return runtimeLicense;
  }
  /**
   * A null or empty key leaves the current key unchanged. Example: set("ABC") stores ABC, and a
   * later set("") still leaves ABC.
   */
  public void setRuntimeLicense(String key) {
    if (key != null){
      if (key.length() > 0)
        runtimeLicense = key;
    }
  // "-" passes the non-empty test above, so it is stored first and then immediately replaced by
  // null, which makes the next getRuntimeLicense do a machine-key lookup.
  if ("-".equals(key))
    runtimeLicense = null;
  }

  /**
   * Validates runtimeLicense through LicenseKeyCheck. A RuntimeException is logged, then either
   * rethrown when there is no Context, or answered with the evaluation dialog and evaluationMode
   * set to true.
   */
  private void checkLicense() {
    try {
      LicenseKeyCheck.checkRuntimeKey(39,Purchaseorder.class,runtimeLicense);
    } catch (java.lang.RuntimeException ex) {
      Log.e("QuickBooks Integrator V6",ex.getMessage());
      // Without a Context no dialog is possible. The failure then reaches the action method's
      // caller as the original RuntimeException, not as InQBException, and evaluationMode stays
      // false, so the next action checks again.
      if (context == null) throw ex;
      String message = "QuickBooks Integrator V6 (Purchaseorder component).\r\n"; 
      message += "This application uses an evaluation version of the component. ";
      message += "You may test it for a period of 30 days as specified in the Licensing ";
      message += "Agreement.  Further use requires a license.  For more information, ";
      message += "please visit www.vendor.example.";
      showEvaluationDialog(message);
      evaluationMode = true;
    } finally {
      // Runs after a pass, a rethrow and a dialog alike, so the Context is no longer referenced
      // after the first check.
      context = null;
    }
  }

  // Shows the notice; on a thread without a looper, runs a temporary one until the dialog is dismissed.
  private void showEvaluationDialog(String message){
    // Captured before prepare(), so the click listener knows whether it must stop the temporary
    // looper.
    final boolean needsLooper = Looper.myLooper() == null;
    // Must come before new Handler() below, which binds to the current thread's looper and needs
    // one to exist.
    if (needsLooper) Looper.prepare();
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // Bound to this thread's looper, which is the temporary one when needsLooper is true.
    final Handler handler = new Handler();
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The quit is posted through the same handler, so it runs on this thread's looper and
        // makes the Looper.loop call below return.
        if (needsLooper)
          handler.post(new Runnable() {
            public void run() {
              Looper.myLooper().quit();
            }
          });
      }
    };
    // Not cancelable, so only the OK button closes the dialog; that click is also the only thing
    // that ends the temporary loop.
    builder.setMessage(message)
           .setCancelable(false)
           .setPositiveButton("OK", dialogClickListener);
    if (needsLooper){
      // Showing is posted, so it runs inside the loop that starts on the next line.
      handler.post(new Runnable() {
        public void run() {
          builder.show();
        }
      });
      // Blocks the calling thread, and with it the action method that triggered the check, until
      // OK is pressed.
      Looper.loop();
      Log.d("SSL","Out of looper!");
    } else {
      // A thread that already has a looper shows the dialog and returns at once, without waiting
      // for the click.
      builder.show();
    }
  }

  /**
   * Each action method below follows this pattern: check the license until one check has returned,
   * then delegate to the core. Only ComponentException is converted to InQBException.
   */
  public void add() throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        // Not reached when checkLicense rethrows, so in that case the next action call repeats the
        // check.
        evaluationMode = true;
      }
      qbEngine.add();
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public String checkRequestStatus(String qbXmlReqId) throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      return qbEngine.checkRequestStatus(qbXmlReqId);
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public void closeQBConnection() throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      qbEngine.closeQBConnection();
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public String config(String value) throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      return qbEngine.config(value);
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public void delete() throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      qbEngine.delete();
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public void get(String refId) throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      qbEngine.get(refId);
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public String getCustomField(String customField) throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      return qbEngine.getCustomField(customField);
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public void importQBXML(String qbXMLResponse) throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      qbEngine.importQBXML(qbXMLResponse);
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public void openQBConnection() throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      qbEngine.openQBConnection();
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public void reset() throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      qbEngine.reset();
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public void setCustomField(String customField, String valueStr) throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      qbEngine.setCustomField(customField, valueStr);
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  public void update() throws InQBException{
    try {
      if(!evaluationMode){
        checkLicense();
        evaluationMode = true;
      }
      qbEngine.update();
    }
    catch(ComponentException ex){
      throw new InQBException(ex);
    }
  }

  /**
   * A listener that throws here is not called again for its own failure; the wrapped failure goes
   * only to the core's reportError.
   */
  public void fireError(int errorcode, String description){
    if(eventListener != null) {
      PurchaseorderErrorEvent event = new PurchaseorderErrorEvent(this);
      event.errorCode = errorcode;
      event.description = description;
      try {
        eventListener.error(event);
      } catch(Throwable t) {
        // Every fire method wraps listener failures with code -1 and this message prefix.
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        qbEngine.reportError(ce);
      }
    }
  }

  /**
   * accept is a one-element in/out array: its value seeds event.accept, and whatever the listener
   * leaves there is written back. Example: accept[0] is false, the listener sets event.accept to
   * true, and the caller then sees true.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept){
    if(eventListener != null) {
      PurchaseorderSSLServerAuthenticationEvent event = new PurchaseorderSSLServerAuthenticationEvent(this);
      event.certEncoded = certEncoded;
      event.certSubject = certSubject;
      event.certIssuer = certIssuer;
      event.status = status;
      event.accept = accept[0];
      try {
        eventListener.SSLServerAuthentication(event);
      } catch(Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        // The listener's error callback is told of the failure first, and then the core receives
        // the same ComponentException.
        PurchaseorderErrorEvent errorEvent = new PurchaseorderErrorEvent(this);
        errorEvent.errorCode = ce.getCode();
        errorEvent.description = ce.getMessage();
        eventListener.error(errorEvent);
        qbEngine.reportError(ce);
      }
      // Written back after the catch, so a listener that throws still returns whatever accept
      // value it set before failing.
      accept[0] = event.accept;
    }
  }

  public void fireSSLStatus(String message){
    if(eventListener != null) {
      PurchaseorderSSLStatusEvent event = new PurchaseorderSSLStatusEvent(this);
      event.message = message;
      try {
        eventListener.SSLStatus(event);
      } catch(Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        PurchaseorderErrorEvent errorEvent = new PurchaseorderErrorEvent(this);
        errorEvent.errorCode = ce.getCode();
        errorEvent.description = ce.getMessage();
        eventListener.error(errorEvent);
        qbEngine.reportError(ce);
      }
    }
  }

  public void fireStatus(String message){
    if(eventListener != null) {
      PurchaseorderStatusEvent event = new PurchaseorderStatusEvent(this);
      event.message = message;
      try {
        eventListener.status(event);
      } catch(Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        PurchaseorderErrorEvent errorEvent = new PurchaseorderErrorEvent(this);
        errorEvent.errorCode = ce.getCode();
        errorEvent.description = ce.getMessage();
        eventListener.error(errorEvent);
        qbEngine.reportError(ce);
      }
    }
  }

  /**
   * Warning events use the fields code and description, while error events carry the same data in
   * errorCode and description.
   */
  public void fireWarning(int warningCode, String message){
    if(eventListener != null) {
      PurchaseorderWarningEvent event = new PurchaseorderWarningEvent(this);
      event.code = warningCode;
      event.description = message;
      try {
        eventListener.warning(event);
      } catch(Throwable t) {
        ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
        PurchaseorderErrorEvent errorEvent = new PurchaseorderErrorEvent(this);
        errorEvent.errorCode = ce.getCode();
        errorEvent.description = ce.getMessage();
        eventListener.error(errorEvent);
        qbEngine.reportError(ce);
      }
    }
  }

  /**
   * Replaces any current listener, so a second registration silently supersedes the first.
   */
  public synchronized void addPurchaseorderEventListener(PurchaseorderEventListener listener) throws TooManyListenersException{
    eventListener = listener;
  }
  /**
   * Clears the single listener whatever argument is passed.
   */
  public synchronized void removePurchaseorderEventListener(PurchaseorderEventListener listener){
    eventListener = null;
  }
}

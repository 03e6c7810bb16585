/*
 * Presents one item record of an accounting system as a bean whose state lives in an ItemCore
 * session object. Property getters read straight from the session, and property setters pass
 * values to it, rethrowing any ComponentException as an InQBException. The operation methods run a
 * one-time runtime license check and then delegate to the session in the same way. The session is
 * built with this object as its connector. The fire methods are the callbacks through which it
 * reports errors, status, warnings and SSL details, and each turns these into events for the
 * single registered ItemEventListener.
 */
package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.ComponentException;
import MelreRen.QbConnector;
import MelreRen.ItemCore;
import MelreRen.ItemPurchaseData;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
  *  The QuickBooks Item component.
  *
  */
public class Item implements QbConnector, Serializable {
  
  public String getAbout() {
    return AboutPropertyEditor.getAboutText();
  }

  /**
   * Discards the value, so the about text stays fixed while the property keeps its getter and
   * setter pair.
   */
  public void setAbout(String value) {
    
  }  
  // Constants
  public static final int itUnknown = 0;
  /**
   * Item type codes, continuing from itUnknown = 0 above, used by setItemType and getItemType. The
   * constructor starts each instance at itUnknown.
   */
  public static final int itService = 1;
  public static final int itInventory = 2;
  public static final int itNonInventory = 3;
  public static final int itPayment = 4;
  public static final int itDiscount = 5;
  public static final int itSalesTax = 6;
  public static final int itSubtotal = 7;
  public static final int itOtherCharge = 8;
  public static final int itInventoryAssembly = 9;
  public static final int itGroup = 10;
  public static final int itSalesTaxGroup = 11;
  public static final int itFixedAsset = 12;

  /**
   * Request mode codes for setQBRequestMode. The constructor selects rmOnline.
   */
  public static final int rmOnline = 0;
  public static final int rmOffline = 1;
  
  // Active session
  private ItemCore session = null;  
  // Event pipeline
  private transient ItemEventListener eventListener = null;
  
  // Object state (license & context)
  private String licenseKey = null;
  /**
   * Becomes true once a license check has passed or the evaluation dialog has been shown. While it
   * is false, every operation method runs checkLicense before delegating. Unlike the transient
   * eventListener, it is serialized with the object, so a deserialized Item comes back with this
   * flag but with no listener.
   */
  private boolean  licenseChecked = false;
  /**
   * Used only to show the evaluation dialog. checkLicense clears it on its first run whatever the
   * outcome, so a later failing check cannot show the dialog and throws instead.
   */
  private Context context;

  // Constructors
  public Item() {
    // With no context, a failed license check throws instead of showing a dialog. With no key,
    // checkLicense tests licenseKey as it stands, here null.
    this(null,null);
  }
  
  public Item(Context context) {
    this(context,null);
  }
  
  /**
   * A key given here is used by checkLicense as is. A null or empty key leaves getRuntimeLicense
   * to look one up.
   */
  public Item(String licenseKey) {
    this(null,licenseKey);
  }
  
  public Item(Context context,String licenseKey) {

  	this.licenseKey = licenseKey;
    this.context = context;

    // Initialize session
    try {
      // The session receives this object for both constructor arguments. Item implements
      // QbConnector, so the fire methods below are available to the session.
      session = new ItemCore(this,this);
          
      // initializing stays true while the defaults below are written. It is cleared after the try
      // block, so it is false again even if one of these setters throws.
      session.initializing = true;
      // Records whether the constructing thread has a Looper, which the Android main thread has
      // and a plain worker thread does not.
      session.setLooperAvailable(Looper.myLooper() != null);

        // Override field defaults
      session.setAccountId("");
      session.setAccountName("");
      session.setDateSold("");
      session.setDescription("");
      // The quantity and value fields start at the string "0" rather than empty, unlike the text
      // fields around them.
      session.setInventoryQuantityOnHand("0");
      session.setInventoryReorderPoint("0");
      session.setInventoryTotalValue("0");
      session.setItemName("");
      // A new item has no type until the caller chooses one of the it constants.
      session.setItemType(itUnknown);
      session.setParentId("");
      session.setParentName("");
      session.setPrice("");
      session.setPricePercent("");
      session.setQBConnectionString("");
      session.setQBRequestMode(rmOnline);
      session.setSalesTaxCodeId("");
      session.setSalesTaxCodeName("");
      
    } catch (ComponentException e) {
      // ignored
    }    
    session.initializing = false;
  }
  

  // Properties
  public String getAccountId()  {
    return    session.getAccountId();
  }
  
  /**
   * Every setter in this group hands the value to the session and rethrows a ComponentException as
   * an InQBException, so callers only deal with this package's exception. The getters do no such
   * conversion.
   */
  public void setAccountId(String value) throws InQBException {
    try {
      session.setAccountId(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getAccountName()  {
    return    session.getAccountName();
  }
  
  public void setAccountName(String value) throws InQBException {
    try {
      session.setAccountName(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getDateSold()  {
    return    session.getDateSold();
  }
  
  public void setDateSold(String value) throws InQBException {
    try {
      session.setDateSold(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getDescription()  {
    return    session.getDescription();
  }
  
  public void setDescription(String value) throws InQBException {
    try {
      session.setDescription(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getInventoryQuantityOnHand()  {
    return    session.getInventoryQuantityOnHand();
  }
  
  public void setInventoryQuantityOnHand(String value) throws InQBException {
    try {
      session.setInventoryQuantityOnHand(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getInventoryReorderPoint()  {
    return    session.getInventoryReorderPoint();
  }
  
  public void setInventoryReorderPoint(String value) throws InQBException {
    try {
      session.setInventoryReorderPoint(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getInventoryTotalValue()  {
    return    session.getInventoryTotalValue();
  }
  
  public void setInventoryTotalValue(String value) throws InQBException {
    try {
      session.setInventoryTotalValue(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getItemName()  {
    return    session.getItemName();
  }
  
  public void setItemName(String value) throws InQBException {
    try {
      session.setItemName(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public int getItemType()  {
    return    session.getItemType();
  }
  
  public void setItemType(int value) throws InQBException {
    try {
      session.setItemType(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  /**
   * Each call builds a new wrapper, not read-only, around the list that the session returns. That
   * list is passed in directly and is not copied here.
   */
  public ItemLineList getLineItems()  {
    return    new ItemLineList(session.getLineItems(),false);
  }
  
  
  public String getParentId()  {
    return    session.getParentId();
  }
  
  public void setParentId(String value) throws InQBException {
    try {
      session.setParentId(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getParentName()  {
    return    session.getParentName();
  }
  
  public void setParentName(String value) throws InQBException {
    try {
      session.setParentName(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getPrice()  {
    return    session.getPrice();
  }
  
  public void setPrice(String value) throws InQBException {
    try {
      session.setPrice(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getPricePercent()  {
    return    session.getPricePercent();
  }
  
  public void setPricePercent(String value) throws InQBException {
    try {
      session.setPricePercent(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  /**
   * Returns null when the session has no purchase data. Otherwise the wrapper holds the object the
   * session returned without copying it here, so its setters act on that object.
   */
  public ItemPurchaseInfo getPurchase()  {
    ItemPurchaseData data = session.getPurchase();
    return     ( data != null ) ? new ItemPurchaseInfo(data) : null;
  }
  
  public void setPurchase(ItemPurchaseInfo data) throws InQBException {
    try {
      // A null argument is passed on to the session as null. Otherwise the wrapped data object
      // itself is handed over, not a copy.
      session.setPurchase(data != null ? data.getPurchaseData() : null);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getQBConnectionString()  {
    return    session.getQBConnectionString();
  }
  
  public void setQBConnectionString(String value) throws InQBException {
    try {
      session.setQBConnectionString(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getQBRequestAggregate()  {
    return    session.getQBRequestAggregate();
  }
  
  public void setQBRequestAggregate(String value) throws InQBException {
    try {
      session.setQBRequestAggregate(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getQBRequestId()  {
    return    session.getQBRequestId();
  }
  
  public void setQBRequestId(String value) throws InQBException {
    try {
      session.setQBRequestId(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public int getQBRequestMode()  {
    return    session.getQBRequestMode();
  }
  
  public void setQBRequestMode(int value) throws InQBException {
    try {
      session.setQBRequestMode(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getQBResponseAggregate()  {
    return    session.getQBResponseAggregate();
  }
  
  public void setQBResponseAggregate(String value) throws InQBException {
    try {
      session.setQBResponseAggregate(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getQBXMLVersion()  {
    return    session.getQBXMLVersion();
  }
  
  public void setQBXMLVersion(String value) throws InQBException {
    try {
      session.setQBXMLVersion(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  /**
   * There is no setter, so the reference id can only be read through this class.
   */
  public String getRefId()  {
    return    session.getRefId();
  }
  
  
  public String getSalesTaxCodeId()  {
    return    session.getSalesTaxCodeId();
  }
  
  public void setSalesTaxCodeId(String value) throws InQBException {
    try {
      session.setSalesTaxCodeId(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  public String getSalesTaxCodeName()  {
    return    session.getSalesTaxCodeName();
  }
  
  public void setSalesTaxCodeName(String value) throws InQBException {
    try {
      session.setSalesTaxCodeName(value);
    }catch (ComponentException e) {
      throw new InQBException(e);
    }
  }
  
  /**
   * Like getLineItems, this builds a new, writable wrapper around the session's list on every
   * call.
   */
  public SalesTaxItemList getSalesTaxItems()  {
    return    new SalesTaxItemList(session.getSalesTaxItems(),false);
  }
  
  
  // Retrieve runtime license
  public String getRuntimeLicense() {
    // A non-empty key wins without any lookup, whether it came from a constructor, from
    // setRuntimeLicense or from an earlier lookup.
    if (licenseKey != null && licenseKey.length() > 0)
      return licenseKey;

    try {
      // The result is cached in licenseKey. Any exception from the lookup is ignored and leaves
      // licenseKey as it was.
      licenseKey = LicenseKeyCheck.checkMachineKey(65,Item.class,new int[1]);
    } catch (Exception e) {
      // ignored
    }

    // Never returns null: a missing key comes back as an empty string.
    return (licenseKey == null) ? "" : licenseKey;
  }

  // Set runtime license
  public void setRuntimeLicense(String key) {
    // A null or empty key is ignored, so it cannot clear a stored key.
    if (key != null && key.length() > 0)
      licenseKey = key;

    // The single dash is the only value that clears the key. The line above first stores it, and
    // it is reset to null here, so the next getRuntimeLicense call performs a fresh lookup.
    if ("-".equals(key))
      licenseKey = null;
  }
  
  // Runtime license check
  private void checkLicense() {
    // A RuntimeException from the runtime key check signals failure. The finally block drops the
    // context on every path, so only the first call can ever show the dialog. Callers set
    // licenseChecked only after this method returns normally.
    try {
      LicenseKeyCheck.checkRuntimeKey(65,Item.class,licenseKey);
    } catch (RuntimeException e) {
      // The failure is logged whether or not a context exists.
      Log.e("QuickBooks Integrator V6",e.getMessage());

      // With a context, the failure becomes an on-screen notice and the object is marked checked,
      // so later operations go ahead. Without one, the exception is rethrown, which leaves
      // licenseChecked false so the next operation checks again.
      if (context != null) {
        String msgLicense = "QuickBooks Integrator V6 (Item component).\r\n";
        msgLicense += "This application uses an evaluation version of the component. ";
        msgLicense += "You may test it for a period of 30 days as specified in the Licensing ";
        msgLicense += "Agreement.  Further use requires a license.  For more information, ";
        msgLicense += "please visit www.vendor.example.";

        showEvaluationDialog(msgLicense);
        licenseChecked = true;
      }
      else {
        throw e;
      }
    } finally {
      // Drop the context reference
      context = null;
    }
  }

  // Show the evaluation dialog
  private void showEvaluationDialog(final String msgLicense) {
    // A thread without a Looper cannot run a Handler, so one is prepared here for the dialog and
    // run below until the user answers.
    final boolean needsLooper =
      (Looper.myLooper() == null);

    if (needsLooper) {
      Looper.prepare();
    }

    final AlertDialog.Builder builder =
      new AlertDialog.Builder(context);

    final Handler handler;

    // The handler is bound to the Looper just prepared. On a thread that already has a Looper, no
    // handler is needed and it stays null.
    if (needsLooper) {
      handler = new Handler();
    }
    else {
      handler = null;
    }

    DialogInterface.OnClickListener listener =
      new DialogInterface.OnClickListener() {
        // Dismisses the dialog and, when this call prepared the Looper, posts a quit to it. That
        // ends the Looper.loop call below and lets showEvaluationDialog return.
        public void onClick(DialogInterface dialog,int which) {
          dialog.dismiss();
          if (needsLooper) {
            handler.post(new Runnable() {
                public void run() {
                  Looper.myLooper().quit();
                }
            });
          }
      }};

    // The dialog is not cancelable, so OK is the only way out. On the prepared-Looper path, this
    // keeps the calling thread blocked until OK is pressed.
    builder.setMessage(msgLicense)
           .setCancelable(false)
           .setPositiveButton("OK",listener);

    if (needsLooper) {
      // The show is posted rather than run directly, so it executes inside the loop started below.
      handler.post(new Runnable() {
          public void run() {
            builder.show();
        }
      });
      // Blocks this thread, and with it the operation that triggered the license check, until the
      // OK listener quits the Looper.
      Looper.loop();
      Log.d("SSL","Out of looper!");
    }
    else {
      // A thread that already has a Looper shows the dialog and returns at once, without waiting
      // for OK.
      builder.show();
    }

  }
  
  // Methods
  /**
    *  Adds an item to the accounting system.
    *
    */
  public void add() throws InQBException {
    // Every operation method follows this shape. The license check runs only while licenseChecked
    // is false, then the call goes to the session, and a ComponentException is rethrown as an
    // InQBException. A RuntimeException from checkLicense is not caught here and reaches the
    // caller.
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      session.add();
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Checks the status of the request identified by the parameter value.
    *
    * @param  requestId
    * @return  String value
    */
  public String checkRequestStatus(String requestId) throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      return     session.checkRequestStatus(requestId);
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Closes a connection to your accounting system.
    *
    */
  public void closeQBConnection() throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      session.closeQBConnection();
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Specifies QB control settings.
    *
    * @param  configString
    * @return  String value
    */
  public String config(String configString) throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      return     session.config(configString);
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Deletes an item from the accounting system.
    *
    */
  public void delete() throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      session.delete();
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Retrieves an item by its ID from your accounting system.
    *
    * @param  value
    */
  public void get(String value) throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      session.get(value);
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Identifies and retrieves an item by name from your accounting system.
    *
    * @param  value
    */
  public void getByName(String value) throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      session.getByName(value);
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Returns the value of a custom field.
    *
    * @param  customFieldName
    * @return  String value
    */
  public String getCustomField(String customFieldName) throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      return     session.getCustomField(customFieldName);
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Imports an XML request for a single operation on the data associated with an Item.
    *
    * @param  xml
    */
  public void importQBXML(String xml) throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      session.importQBXML(xml);
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Opens a connection to your accounting system.
    *
    */
  public void openQBConnection() throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      // Even opening the connection passes the license check first, so without a context a license
      // failure surfaces here before the session is asked to connect.
      session.openQBConnection();
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Resets the component.
    *
    */
  public void reset() throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      session.reset();
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Sets the value of a custom field.
    *
    * @param  customFieldName
    * @param  customFieldValue
    */
  public void setCustomField(String customFieldName,String customFieldValue) throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      session.setCustomField(customFieldName,customFieldValue);
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
    *  Updates the item record from the values of this component.
    *
    */
  public void update() throws InQBException {
    try {
      if (!licenseChecked) {
        checkLicense();
        licenseChecked = true;
      }
      session.update();
      
    } catch (ComponentException e) {
      throw new InQBException(e);
    }    
  }
  
  
  /**
   * The session calls this back, and with no listener the error is dropped. A listener that throws
   * is not sent another error event, which would just call it again. Its exception is wrapped with
   * code -1 and passed to the session through reportError.
   */
  public void fireError(int errorCode,String description) {
    
    
    if (eventListener != null) {
      ItemErrorEvent e = new ItemErrorEvent(this);
      e.errorCode = errorCode;e.description = description;
      try {
        eventListener.error(e);
      } catch (Throwable ex) {
        // Listener threw; wrap the exception and report it
          ComponentException error = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
          session.reportError(error);
      }
    }
    
  }
  
  /**
   * accept is a one-element array used as an in/out value. The session's current answer seeds
   * e.accept, the listener may change it, and the result is written back afterwards. With no
   * listener the array is left unchanged.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded,String certSubject,String certIssuer,String status,boolean[] accept) {
    
    
    if (eventListener != null) {
      ItemSSLServerAuthenticationEvent e = new ItemSSLServerAuthenticationEvent(this);
      e.certEncoded = certEncoded;e.certSubject = certSubject;e.certIssuer = certIssuer;e.status = status;e.accept = accept[0];
      try {
        eventListener.SSLServerAuthentication(e);
      } catch (Throwable ex) {
        // Listener threw; wrap the exception and report it
          ComponentException error = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
          // Unlike fireError, a failing listener here is also told through its error callback,
          // using the wrapped exception's code and message, before the session gets reportError.
          // An exception thrown by that error callback is not caught here.
          ItemErrorEvent errorEvent = new ItemErrorEvent(this);

          errorEvent.errorCode = error.getCode( );
          errorEvent.description = error.getMessage( );
          eventListener.error(errorEvent);
          session.reportError(error);
        
      }
    // This runs even after a listener exception, so any value the listener set on e.accept before
    // throwing still reaches the session.
    accept[0] = e.accept;
    }
    
  }
  
  /**
   * Follows the same path as fireSSLServerAuthentication: build the event, call the listener, and
   * on a throw notify both the listener's error callback and the session.
   */
  public void fireSSLStatus(String message) {
    
    
    if (eventListener != null) {
      ItemSSLStatusEvent e = new ItemSSLStatusEvent(this);
      e.message = message;
      try {
        eventListener.SSLStatus(e);
      } catch (Throwable ex) {
        // Listener threw; wrap the exception and report it
          ComponentException error = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
          ItemErrorEvent errorEvent = new ItemErrorEvent(this);

          errorEvent.errorCode = error.getCode( );
          errorEvent.description = error.getMessage( );
          eventListener.error(errorEvent);
          session.reportError(error);
        
      }
    }
    
  }
  
  public void fireStatus(String message) {
    
    
    if (eventListener != null) {
      ItemStatusEvent e = new ItemStatusEvent(this);
      e.message = message;
      try {
        eventListener.status(e);
      } catch (Throwable ex) {
        // Listener threw; wrap the exception and report it
          ComponentException error = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
          ItemErrorEvent errorEvent = new ItemErrorEvent(this);

          errorEvent.errorCode = error.getCode( );
          errorEvent.description = error.getMessage( );
          eventListener.error(errorEvent);
          session.reportError(error);
        
      }
    }
    
  }
  
  /**
   * The code and description pass through unchanged. Their meaning comes from the session that
   * raises the warning.
   */
  public void fireWarning(int code,String description) {
    
    
    if (eventListener != null) {
      ItemWarningEvent e = new ItemWarningEvent(this);
      e.code = code;e.description = description;
      try {
        eventListener.warning(e);
      } catch (Throwable ex) {
        // Listener threw; wrap the exception and report it
          ComponentException error = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
          ItemErrorEvent errorEvent = new ItemErrorEvent(this);

          errorEvent.errorCode = error.getCode( );
          errorEvent.description = error.getMessage( );
          eventListener.error(errorEvent);
          session.reportError(error);
        
      }
    }
    
  }

    /**
     * Sets the ItemEventListener that receives events from this component.
     */
    public synchronized void addItemEventListener(ItemEventListener eventListener) throws TooManyListenersException {
        // Only one listener is kept, and a second call replaces the first without throwing, though
        // the signature declares TooManyListenersException.
        this.eventListener = eventListener;
    }

    /**
     * Removes the ItemEventListener.
     */
    public synchronized void removeItemEventListener(ItemEventListener eventListener) {
        // Clears the single slot whatever listener is passed, even one that was never registered.
        this.eventListener = null;
    }
}

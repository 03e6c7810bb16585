/*
 * Wraps an InvoiceCore connector as a public invoice object. Property getters read straight from
 * the connector, and setters forward to it and rethrow any ComponentException as InQBException.
 * Every operation method first runs a one-time runtime license check, which may log, show a
 * blocking evaluation dialog through the stored Context, or throw, and then delegates to the
 * connector. The connector calls back into the fire methods, which build event objects for the
 * single registered InvoiceEventListener. The Context is kept only until the first license check,
 * which clears it whether or not the check passes.
 */
package inqb;

import MelreRen.ComponentEventSink;
import MelreRen.ComponentException;
import MelreRen.InvoiceCore;
import MelreRen.LicenseKeyCheck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Invoice implements ComponentEventSink, Serializable
{
  /**
   * Returns text supplied by AboutPropertyEditor; setAbout below discards its argument, so this
   * value cannot be changed through the object.
   */
  public String getAbout()
  {
	return AboutPropertyEditor.getAboutText();
  }

  public void setAbout(String about)
  {
	  //readonly property
  }	

  // Finance charge status is not set
  public static final int fcNotSet = 0;
  // The invoice is marked as a finance charge
  public static final int fcIsFinanceCharge = 1;
  // The invoice is marked as not a finance charge
  public static final int fcNotFinanceCharge = 2;
  // Request Mode: online
  public static final int rmOnline = 0;
  // Request Mode: offline
  public static final int rmOffline = 1;
  /**
   * Every property and operation delegates to this object; it is created in the constructor with
   * this instance as its callback target and is never reassigned afterwards.
   */
  private InvoiceCore connector = null;
  /**
   * Transient, so a deserialized copy starts with no listener and every fire method returns at
   * once until a new listener is added.
   */
  private transient InvoiceEventListener eventListener = null;
  /**
   * Null or empty means no key has been supplied; getRuntimeLicense then looks one up and caches
   * it here, and checkRuntimeLicense passes this value on as it is.
   */
  private String licenseKey = null;
  /**
   * Becomes true once the first operation has passed the check or shown the evaluation dialog, and
   * is never reset, so later operations skip checkRuntimeLicense.
   */
  private boolean licenseChecked = false;
  /**
   * Used only to build the evaluation dialog; checkRuntimeLicense sets it to null in its finally
   * block, so at most the first check can show a dialog.
   */
  private Context context;

  /**
   * No Context and no key, so a failed license check in this instance throws instead of showing a
   * dialog.
   */
  public Invoice()
  {
	  this(null, null);
  }
  
  public Invoice(Context eventContext)
  {
	  this(eventContext, null);
  }

  public Invoice(String key) 
  {
	  this(null, key);
  }
  
  public Invoice(Context eventContext, String key)
  {  	
	licenseKey = key;
	context = eventContext;
    // If any setter in this block throws, the rest of the defaults are skipped and the error is
    // swallowed, so properties further down keep whatever the connector started with.
    try
    {
      connector = new InvoiceCore(this, this);
      // The flag stays true only while the defaults below are applied, and the line after the
      // catch clears it on both the success and the exception path.
      connector.settingDefaults = true;
      // Looper.myLooper() is null on a thread that never called Looper.prepare, so this is false
      // for a plain background thread and true on the main thread.
      connector.setLooperAvailable ((Looper.myLooper() != null));
      connector.setARAccountId( "");
      connector.setARAccountName( "");
      connector.setBillingAddress( "");
      connector.setCustomerId( "");
      connector.setCustomerMessageId( "");
      connector.setCustomerMessageName( "");
      connector.setCustomerName( "");
      connector.setDueDate( "");
      // fcNotSet and rmOnline are both 0; the request aggregate, request id, response aggregate
      // and XML version properties get no default in this block.
      connector.setFinanceCharge( fcNotSet);
      connector.setIncludeLinkedTxns( false);
      connector.setPending( false);
      connector.setToBePrinted( false);
      connector.setLinkToTxnId( "");
      connector.setMemo( "");
      connector.setPONumber( "");
      connector.setQBConnectionString( "");
      connector.setQBRequestMode( rmOnline);
      connector.setRefNumber( "");
      connector.setSalesRepId( "");
      connector.setSalesRepName( "");
      connector.setShipDate( "");
      connector.setShipMethodId( "");
      connector.setShipMethodName( "");
      connector.setShippingAddress( "");
      connector.setTaxItemId( "");
      connector.setTaxItemName( "");
      connector.setTemplateId( "");
      connector.setTemplateName( "");
      connector.setTermsId( "");
      connector.setTermsName( "");
      connector.setTransactionDate( "");
    }
    catch (ComponentException ce)
    {
      //errors while applying the defaults are ignored
    }
    connector.settingDefaults = false;
  }




//
//    properties
//
  public String getAppliedAmount()
  {
  	// Getters pass the connector's value through without catching anything; this one,
  	// getBalanceRemaining, isIsPaid, getRefId, getSalesTaxTotal and getSubtotal have no setter in
  	// this class.
  	return connector.getAppliedAmount();
  }

  public String getARAccountId()
  {
  	return connector.getARAccountId();
  }

  /**
   * Every setter follows this shape: forward the value, convert a ComponentException into
   * InQBException. Setters never run the license check, so properties can be set before any
   * operation.
   */
  public void setARAccountId(String ARAccountId) throws InQBException
  {
    try
    {
      connector.setARAccountId(ARAccountId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getARAccountName()
  {
  	return connector.getARAccountName();
  }

  public void setARAccountName(String ARAccountName) throws InQBException
  {
    try
    {
      connector.setARAccountName(ARAccountName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getBalanceRemaining()
  {
  	return connector.getBalanceRemaining();
  }

  public String getBillingAddress()
  {
  	return connector.getBillingAddress();
  }

  public void setBillingAddress(String billingAddress) throws InQBException
  {
    try
    {
      connector.setBillingAddress(billingAddress);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getCustomerId()
  {
  	return connector.getCustomerId();
  }

  public void setCustomerId(String customerId) throws InQBException
  {
    try
    {
      connector.setCustomerId(customerId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getCustomerMessageId()
  {
  	return connector.getCustomerMessageId();
  }

  public void setCustomerMessageId(String customerMessageId) throws InQBException
  {
    try
    {
      connector.setCustomerMessageId(customerMessageId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getCustomerMessageName()
  {
  	return connector.getCustomerMessageName();
  }

  public void setCustomerMessageName(String customerMessageName) throws InQBException
  {
    try
    {
      connector.setCustomerMessageName(customerMessageName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getCustomerName()
  {
  	return connector.getCustomerName();
  }

  public void setCustomerName(String customerName) throws InQBException
  {
    try
    {
      connector.setCustomerName(customerName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getDueDate()
  {
  	return connector.getDueDate();
  }

  public void setDueDate(String dueDate) throws InQBException
  {
    try
    {
      connector.setDueDate(dueDate);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public int getFinanceCharge()
  {
  	return connector.getFinanceCharge();
  }

  /**
   * Expects fcNotSet, fcIsFinanceCharge or fcNotFinanceCharge; the int reaches the connector
   * unchecked here, so any range check happens there.
   */
  public void setFinanceCharge(int financeCharge) throws InQBException
  {
    try
    {
      connector.setFinanceCharge(financeCharge);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public boolean isIncludeLinkedTxns()
  {
  	return connector.isIncludeLinkedTxns();
  }

  public void setIncludeLinkedTxns(boolean includeLinkedTxns) throws InQBException
  {
    try
    {
      connector.setIncludeLinkedTxns(includeLinkedTxns);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public boolean isIsPaid()
  {
  	return connector.isPaid();
  }

  public boolean isIsPending()
  {
  	return connector.isPending();
  }

  /**
   * The property is called IsPending in this class but maps onto the connector's setPending.
   */
  public void setIsPending(boolean isPending) throws InQBException
  {
    try
    {
      connector.setPending(isPending);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public boolean isIsToBePrinted()
  {
  	return connector.isToBePrinted();
  }

  public void setIsToBePrinted(boolean isToBePrinted) throws InQBException
  {
    try
    {
      connector.setToBePrinted(isToBePrinted);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public InvoiceItemList getLineItems()
  {
  	// Each call wraps the connector's current line-item collection in a new InvoiceItemList;
  	// nothing is cached here.
  	return new InvoiceItemList(connector.getLineItems(), false);
  }

  public LinkedTransactionList getLinkedTxns()
  {
  	// Also builds a new wrapper per call, but passes true as the second argument where
  	// getLineItems passes false.
  	return new LinkedTransactionList(connector.getLinkedTxns(), true);
  }

  public String getLinkToTxnId()
  {
  	return connector.getLinkToTxnId();
  }

  public void setLinkToTxnId(String linkToTxnId) throws InQBException
  {
    try
    {
      connector.setLinkToTxnId(linkToTxnId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getMemo()
  {
  	return connector.getMemo();
  }

  public void setMemo(String memo) throws InQBException
  {
    try
    {
      connector.setMemo(memo);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getPONumber()
  {
  	return connector.getPONumber();
  }

  public void setPONumber(String PONumber) throws InQBException
  {
    try
    {
      connector.setPONumber(PONumber);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getQBConnectionString()
  {
  	return connector.getQBConnectionString();
  }

  public void setQBConnectionString(String QBConnectionString) throws InQBException
  {
    try
    {
      connector.setQBConnectionString(QBConnectionString);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getQBRequestAggregate()
  {
  	return connector.getQBRequestAggregate();
  }

  public void setQBRequestAggregate(String QBRequestAggregate) throws InQBException
  {
    try
    {
      connector.setQBRequestAggregate(QBRequestAggregate);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getQBRequestId()
  {
  	return connector.getQBRequestId();
  }

  public void setQBRequestId(String QBRequestId) throws InQBException
  {
    try
    {
      connector.setQBRequestId(QBRequestId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public int getQBRequestMode()
  {
  	return connector.getQBRequestMode();
  }

  /**
   * Expects rmOnline or rmOffline; no check is made in this class.
   */
  public void setQBRequestMode(int QBRequestMode) throws InQBException
  {
    try
    {
      connector.setQBRequestMode(QBRequestMode);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getQBResponseAggregate()
  {
  	return connector.getQBResponseAggregate();
  }

  public void setQBResponseAggregate(String QBResponseAggregate) throws InQBException
  {
    try
    {
      connector.setQBResponseAggregate(QBResponseAggregate);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getQBXMLVersion()
  {
  	return connector.getQBXMLVersion();
  }

  public void setQBXMLVersion(String QBXMLVersion) throws InQBException
  {
    try
    {
      connector.setQBXMLVersion(QBXMLVersion);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getRefId()
  {
  	return connector.getRefId();
  }

  public String getRefNumber()
  {
  	return connector.getRefNumber();
  }

  public void setRefNumber(String refNumber) throws InQBException
  {
    try
    {
      connector.setRefNumber(refNumber);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getSalesRepId()
  {
  	return connector.getSalesRepId();
  }

  public void setSalesRepId(String salesRepId) throws InQBException
  {
    try
    {
      connector.setSalesRepId(salesRepId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getSalesRepName()
  {
  	return connector.getSalesRepName();
  }

  public void setSalesRepName(String salesRepName) throws InQBException
  {
    try
    {
      connector.setSalesRepName(salesRepName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getSalesTaxTotal()
  {
  	return connector.getSalesTaxTotal();
  }

  public String getShipDate()
  {
  	return connector.getShipDate();
  }

  public void setShipDate(String shipDate) throws InQBException
  {
    try
    {
      connector.setShipDate(shipDate);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getShipMethodId()
  {
  	return connector.getShipMethodId();
  }

  public void setShipMethodId(String shipMethodId) throws InQBException
  {
    try
    {
      connector.setShipMethodId(shipMethodId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getShipMethodName()
  {
  	return connector.getShipMethodName();
  }

  public void setShipMethodName(String shipMethodName) throws InQBException
  {
    try
    {
      connector.setShipMethodName(shipMethodName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getShippingAddress()
  {
  	return connector.getShippingAddress();
  }

  public void setShippingAddress(String shippingAddress) throws InQBException
  {
    try
    {
      connector.setShippingAddress(shippingAddress);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getSubtotal()
  {
  	return connector.getSubtotal();
  }

  public String getTaxItemId()
  {
  	return connector.getTaxItemId();
  }

  public void setTaxItemId(String taxItemId) throws InQBException
  {
    try
    {
      connector.setTaxItemId(taxItemId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getTaxItemName()
  {
  	return connector.getTaxItemName();
  }

  public void setTaxItemName(String taxItemName) throws InQBException
  {
    try
    {
      connector.setTaxItemName(taxItemName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getTemplateId()
  {
  	return connector.getTemplateId();
  }

  public void setTemplateId(String templateId) throws InQBException
  {
    try
    {
      connector.setTemplateId(templateId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getTemplateName()
  {
  	return connector.getTemplateName();
  }

  public void setTemplateName(String templateName) throws InQBException
  {
    try
    {
      connector.setTemplateName(templateName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getTermsId()
  {
  	return connector.getTermsId();
  }

  public void setTermsId(String termsId) throws InQBException
  {
    try
    {
      connector.setTermsId(termsId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getTermsName()
  {
  	return connector.getTermsName();
  }

  public void setTermsName(String termsName) throws InQBException
  {
    try
    {
      connector.setTermsName(termsName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getTransactionDate()
  {
  	return connector.getTransactionDate();
  }

  public void setTransactionDate(String transactionDate) throws InQBException
  {
    try
    {
      connector.setTransactionDate(transactionDate);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }


  /*
    runtime license
  */
  public String getRuntimeLicense()
  {
    // An empty key counts as missing, so a key of "" is looked up again exactly as null would be.
    if (licenseKey != null && licenseKey.length() > 0) {
      return licenseKey;
    } else {
      try {
        // The lookup result is cached even when it is null or empty; any exception is swallowed
        // and leaves licenseKey as it was.
        licenseKey = LicenseKeyCheck.checkMachineKey(38, Invoice.class, new int[1]);
      } catch(Exception e) {}
      // Never returns null: a missing key comes back as an empty string.
      return (licenseKey == null) ? "" : licenseKey;
    }
  }

  public void setRuntimeLicense(String key)
  {
    // Null and empty keys are ignored and the current key is kept.
    if (key != null && key.length() > 0) {
      licenseKey = key;
    }
    // A dash clears the key: it passes the length test above and is stored, then is replaced by
    // null here, so the next getRuntimeLicense call looks the key up again.
    if ("-".equals(key)) {
    	licenseKey = null;
    }
  }

  private void checkRuntimeLicense() {
    try {
      // Only a RuntimeException from the check is handled; a normal return just falls through to
      // the finally block.
      LicenseKeyCheck.checkRuntimeKey(38, Invoice.class, licenseKey);
    } catch(RuntimeException e) {
      // Logs the exception's message under a fixed tag before deciding how to report the failure.
      Log.e("QuickBooks Integrator V6", e.getMessage());
      // With a Context the failure becomes a dialog and the method returns normally; without one
      // the exception is rethrown, reaches the operation's caller unwrapped because only
      // ComponentException is converted there, and leaves licenseChecked false so the next
      // operation checks again.
      if (context != null){
        String msg = "QuickBooks Integrator V6 (Invoice component).\r\n" +
          "This application uses an evaluation version of the component. ";
        msg += "You may test it for a period of 30 days as specified in the Licensing ";
        msg += "Agreement.  Further use requires a license.  For more information, ";
        msg += "please visit www.vendor.example.";
        showEvaluationMessage(msg);
        licenseChecked = true;
        return;
      }	else
    	  throw e;
    } finally {
    	// Runs on every path, including success, so the Context is held no longer than the first
    	// check.
    	context = null;
    }
  }

  /**
   * Shows an OK-only dialog. On a thread without a Looper it blocks in a temporary message loop
   * until OK is pressed; on a thread that has one it returns as soon as the dialog is shown.
   */
  private void showEvaluationMessage(String msg) {
    
    //if we are not inside a looper create one to processes interface events
    boolean needsLooper = false;
    if (Looper.myLooper() == null) {
      // Must come before new Handler() below, because creating a Handler on a thread with no
      // Looper throws.
      Looper.prepare();
      needsLooper = true;
    }
    
    // Final copy so the anonymous click listener can capture it.
    final boolean needsLooper1 = needsLooper;
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // Bound to the current thread's Looper, either the existing one or the one just prepared.
    final Handler handler = new Handler();
      
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            
      public void onClick(final DialogInterface di, int id) {
        di.dismiss();
        // Only a loop this method started is quit; a Looper the caller already had is left
        // running.
        if (needsLooper1) {
          handler.post(new Runnable() { 
            public void run() {
              Looper.myLooper().quit();
            } 
          });
        }
      } 
    };
    // Not cancelable, so OK is the only way to close the dialog and, on a temporary loop, the only
    // way to end Looper.loop below.
    builder.setMessage(msg)
           .setCancelable(false)
	   .setPositiveButton("OK", listener);
    
    if (needsLooper) {
      // Posted so the dialog is shown from inside the loop that the next line starts.
      handler.post(new Runnable() { 
        public void run() { 
          builder.show();
        } 
      });
      // Blocks this thread until the quit posted by the OK handler runs.
      Looper.loop();
      Log.d("SSL", "Out of looper!");
    } else {
      builder.show();
    }
  }  

//
//    methods
//

  public void add() throws InQBException
  {
    try
    {
      // Every operation starts with this guard. The first call runs checkRuntimeLicense and sets
      // the flag only if that returns; a RuntimeException skips the assignment and escapes this
      // method unwrapped.
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      connector.add();
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public void cancel() throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      connector.cancel();
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String checkRequestStatus(String RequestId) throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      // The request id is passed on without checks here; the returned status text comes from the
      // connector.
      return connector.checkRequestStatus(RequestId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public void closeQBConnection() throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      connector.closeQBConnection();
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String config(String ConfigurationString) throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      // Returns the connector's reply to the configuration string unchanged.
      return connector.config(ConfigurationString);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public void delete() throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      connector.delete();
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public void get(String txnId) throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      connector.get(txnId);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public String getCustomField(String fieldName) throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      return connector.getCustomField(fieldName);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public void importQBXML(String QBXMLResponse) throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      connector.importQBXML(QBXMLResponse);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public void openQBConnection() throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      connector.openQBConnection();
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public void reset() throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      // Goes through the same license guard as the other operations, so even a reset can trigger
      // the evaluation dialog on first use.
      connector.reset();
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public void setCustomField(String fieldName, String fieldValue) throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      connector.setCustomField(fieldName, fieldValue);
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }

  public void update() throws InQBException
  {
    try
    {
      if (!licenseChecked) {
          checkRuntimeLicense();
          licenseChecked = true;
      }
      connector.update();
    }
    catch(ComponentException ce)
    {
      throw new InQBException(ce);
    }
  }
//
//    event firing
//
  public void fireError(int errorCode, String desc)
  {
    // Called back by the connector; with no listener registered the event is dropped.
    if (eventListener == null)
      return;

    InvoiceErrorEvent event = new InvoiceErrorEvent(this);
    event.errorCode = errorCode;
    event.description = desc;

    try
    {
      eventListener.error(event);
    }
    catch(Throwable e)
    {
      // a failing listener is passed on to the component's own error handling
      ComponentException exception = new ComponentException (e, -1, "External application error: " + e.getMessage ());
      // Unlike the other fire methods, this one sends no second error event to the listener after
      // it throws, so a failing error handler is not called again from here.
      connector.processException(exception);
    }
  }

  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept)
  {
    if (eventListener == null) {
      return;
    }

    InvoiceSSLServerAuthenticationEvent event = new InvoiceSSLServerAuthenticationEvent(this);
    event.certEncoded = certEncoded;
    event.certSubject = certSubject;
    event.certIssuer = certIssuer;
    event.status = status;
    // accept is a one-element in/out array: its first slot seeds event.accept and receives the
    // listener's final choice at the end.
    event.accept = accept[0];

    try
    {
      eventListener.SSLServerAuthentication(event);
    }
    catch(Throwable e)
    {
      ComponentException ce = new ComponentException(e, -1, "External application error: " + e.getMessage());
      InvoiceErrorEvent errEvent = new InvoiceErrorEvent(this);
      errEvent.errorCode = ce.getCode();
      errEvent.description = ce.getMessage();
      // A throwing listener is reported twice: first as an error event to the same listener, then
      // to the connector's processException.
      eventListener.error(errEvent);
      connector.processException (ce);
    }
    // Runs even after a listener exception, so whatever event.accept held when the listener
    // stopped is written back; with no listener the array is left untouched.
    accept[0] = event.accept;
  }

  public void fireSSLStatus(String msg)
  {
    if (eventListener == null) {
      return;
    }

    InvoiceSSLStatusEvent event = new InvoiceSSLStatusEvent(this);
    event.message = msg;

    try
    {
      // Same dispatch as the other fire methods: build the event, call the listener, and on any
      // Throwable report it as an error event and to the connector.
      eventListener.SSLStatus(event);
    }
    catch(Throwable e)
    {
      ComponentException ce = new ComponentException(e, -1, "External application error: " + e.getMessage());
      InvoiceErrorEvent errEvent = new InvoiceErrorEvent(this);
      errEvent.errorCode = ce.getCode();
      errEvent.description = ce.getMessage();
      eventListener.error(errEvent);
      connector.processException (ce);
    }
  }

  public void fireStatus(String status)
  {
    if (eventListener == null) {
      return;
    }

    InvoiceStatusEvent event = new InvoiceStatusEvent(this);
    event.message = status;

    try
    {
      // Status messages follow the same path; a listener exception here also ends up in
      // connector.processException.
      eventListener.status(event);
    }
    catch(Throwable e)
    {
      ComponentException ce = new ComponentException(e, -1, "External application error: " + e.getMessage());
      InvoiceErrorEvent errEvent = new InvoiceErrorEvent(this);
      errEvent.errorCode = ce.getCode();
      errEvent.description = ce.getMessage();
      eventListener.error(errEvent);
      connector.processException (ce);
    }
  }

  public void fireWarning(int warningCode, String desc)
  {
    if (eventListener == null) {
      return;
    }

    InvoiceWarningEvent event = new InvoiceWarningEvent(this);
    event.code = warningCode;
    event.description = desc;

    try
    {
      // Warnings carry their own code field, separate from the error code used when the listener
      // throws.
      eventListener.warning(event);
    }
    catch(Throwable e)
    {
      ComponentException ce = new ComponentException(e, -1, "External application error: " + e.getMessage());
      InvoiceErrorEvent errEvent = new InvoiceErrorEvent(this);
      errEvent.errorCode = ce.getCode();
      errEvent.description = ce.getMessage();
      eventListener.error(errEvent);
      connector.processException (ce);
    }
  }

//
//    event stuff
//
  public synchronized void addInvoiceEventListener(InvoiceEventListener l) throws TooManyListenersException
  {
    // Holds a single listener: a second call replaces the first, and the declared
    // TooManyListenersException is never thrown by this body.
    eventListener = l;
  }

  public synchronized void removeInvoiceEventListener(InvoiceEventListener l)
  {
    // Clears the listener whatever argument is passed, even one that was never registered.
    eventListener = null;
  }
}

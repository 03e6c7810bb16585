package inqb;

import MelreRen.ComponentApi;
import MelreRen.ComponentException;
import MelreRen.ComponentImpl;
import MelreRen.LicenseKeyCheck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * The Billpayment component is used to manage billpayments stored in QuickBooks. 
 *
 */
public class Billpayment implements ComponentApi, Serializable {

	public String getAbout() { return AboutPropertyEditor.getAboutText(); }
	/**
	 * Intentionally a no-op; the about text is read-only.
	 */
	public void setAbout(String about) {}


	/**
   Billpayment has been paid by check.
	 
	 */
	public static final int pmCheck = 0;
	/**
   Billpayment has been paid with a credit card.
	 
	 */
	public static final int pmCreditCard = 1;
	/**
   Requests are sent to, and responses received from QuickBooks online.
	 
	 */
	public static final int rmOnline = 0;
	/**
   Requests are handled in offline mode.
	 
	 */
	public static final int rmOffline = 1;

	private ComponentImpl qbSession = null;
	/**
	 * transient, so after deserialization no listener is set until one is added again.
	 */
	private transient BillpaymentEventListener eventListener = null;
	private String runtimeLicense = null;
	/**
	 * Serialized with the object, so a restored instance keeps whether the check was already done.
	 */
	private boolean evaluationShown = false;
    /**
     * Used for the evaluation dialog; it is dropped after the first license check.
     */
    private Context context; 

   /**
	 * Constructor.
	 */
	public Billpayment()
	{
		// A null context means a failed license check throws instead of showing a dialog.
		this(null, null);
	}
 
  /**
   * Constructor which associates the component with an Android context, used to show the evaluation notice.
   */
	public Billpayment(Context context)
	{
		this(context, null);
	}

   /**
	 * Constructor which passes in a runtime licensing key.
	 */
    public Billpayment(String runtimeLicense)
	{
		this(null, runtimeLicense);
	}

	/**
	 * Constructor which allows providing a runtime licensing key and associating with an Android context.
	 */
	public Billpayment(Context context, String runtimeLicense)
	{
		this.runtimeLicense = runtimeLicense;
		this.context = context;
		
		try {
			// The component passes itself twice, as owner and as event sink, so the fire methods
			// below receive the session's events.
			this.qbSession = new ComponentImpl(this, this);
			// building stays true while defaults are applied, and is reset after the try, so it is
			// cleared even if a setter throws.
			this.qbSession.building = true;
			// Records whether the constructing thread has a Looper, such as the Android UI thread.
			this.qbSession.setLooperAvailable(Looper.myLooper() != null);
			this.qbSession.setAPAccountId("");
			this.qbSession.setAPAccountName("");
			this.qbSession.setBankAccountId("");
			this.qbSession.setBankAccountName("");
			this.qbSession.setCreditCardId("");
			this.qbSession.setCreditCardName("");
			this.qbSession.setIsToBePrinted(false);
			this.qbSession.setMemo("");
			this.qbSession.setPayeeId("");
			this.qbSession.setPayeeName("");
			this.qbSession.setPaymentMethod(pmCheck);
			this.qbSession.setQBConnectionString("");
			this.qbSession.setQBRequestMode(rmOnline);
			this.qbSession.setRefNumber("");
			this.qbSession.setTransactionDate("");
		} catch (ComponentException x) {
		}
		this.qbSession.building = false;
	}
   /**
   This read-only property contains the billpayment's formatted address.
	 
	 */
	public String getAddress()
	{
			return qbSession.getAddress();
	}
   /**
   Specifies the total applied amount.
	 
	 */
	public String getAmount()
	{
			return qbSession.getAmount();
	}
   /**
   The full ListId of the Accounts Payable account.
	 
	 */
	public String getAPAccountId()
	{
			return qbSession.getAPAccountId();
	}
	/**
   The full ListId of the Accounts Payable account.
	 
	 */
	public void setAPAccountId(String aPAccountId) throws InQBException
	{
		try {
			this.qbSession.setAPAccountId(aPAccountId);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The name of the Accounts Payable account.
	 
	 */
	public String getAPAccountName()
	{
			return qbSession.getAPAccountName();
	}
	/**
   The name of the Accounts Payable account.
	 
	 */
	public void setAPAccountName(String aPAccountName) throws InQBException
	{
		try {
			this.qbSession.setAPAccountName(aPAccountName);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   Used to edit the billpayment's applications.
	 
	 */
	public AppliedToList getAppliedTo()
	{
			// Each call wraps the session's list in a new AppliedToList; the false argument is
			// passed through unchanged.
			return new AppliedToList(qbSession.getAppliedTo(), false);
	}
   /**
   The full ListId for the bank account to be debited. 
	 
	 */
	public String getBankAccountId()
	{
			return qbSession.getBankAccountId();
	}
	/**
   The full ListId for the bank account to be debited. 
	 
	 */
	public void setBankAccountId(String bankAccountId) throws InQBException
	{
		try {
			this.qbSession.setBankAccountId(bankAccountId);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The name of the bank account to be debited.
	 
	 */
	public String getBankAccountName()
	{
			return qbSession.getBankAccountName();
	}
	/**
   The name of the bank account to be debited.
	 
	 */
	public void setBankAccountName(String bankAccountName) throws InQBException
	{
		try {
			this.qbSession.setBankAccountName(bankAccountName);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The full ListId for the credit card account.
	 Only necessary for billpayments paid with a credit card.
	 */
	public String getCreditCardId()
	{
			return qbSession.getCreditCardId();
	}
	/**
   The full ListId for the credit card account.
	 Only necessary for billpayments paid with a credit card.
	 */
	public void setCreditCardId(String creditCardId) throws InQBException
	{
		try {
			this.qbSession.setCreditCardId(creditCardId);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The name of the credit card account.
	 
	 */
	public String getCreditCardName()
	{
			return qbSession.getCreditCardName();
	}
	/**
   The name of the credit card account.
	 
	 */
	public void setCreditCardName(String creditCardName) throws InQBException
	{
		try {
			this.qbSession.setCreditCardName(creditCardName);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   Whether the billpayment is to be printed.
	 
	 */
	public boolean isIsToBePrinted()
	{
			return qbSession.isToBePrinted();
	}
	/**
   Whether the billpayment is to be printed.
	 
	 */
	public void setIsToBePrinted(boolean isToBePrinted) throws InQBException
	{
		try {
			this.qbSession.setIsToBePrinted(isToBePrinted);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   A text message which describes the bill payment.
	 
	 */
	public String getMemo()
	{
			return qbSession.getMemo();
	}
	/**
   A text message which describes the bill payment.
	 
	 */
	public void setMemo(String memo) throws InQBException
	{
		try {
			this.qbSession.setMemo(memo);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The full ListId for the billpayment's payee.
	 
	 */
	public String getPayeeId()
	{
			return qbSession.getPayeeId();
	}
	/**
   The full ListId for the billpayment's payee.
	 
	 */
	public void setPayeeId(String payeeId) throws InQBException
	{
		try {
			this.qbSession.setPayeeId(payeeId);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The name of the billpayment's payee.
	 
	 */
	public String getPayeeName()
	{
			return qbSession.getPayeeName();
	}
	/**
   The name of the billpayment's payee.
	 
	 */
	public void setPayeeName(String payeeName) throws InQBException
	{
		try {
			this.qbSession.setPayeeName(payeeName);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The method used to pay the bill (pmCheck or pmCreditCard).
	 
	 */
	public int getPaymentMethod()
	{
			return qbSession.getPaymentMethod();
	}
	/**
   The method used to pay the bill (pmCheck or pmCreditCard).
	 
	 */
	public void setPaymentMethod(int paymentMethod) throws InQBException
	{
		try {
			this.qbSession.setPaymentMethod(paymentMethod);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The connection string used to reach QuickBooks.
	 
	 */
	public String getQBConnectionString()
	{
			return qbSession.getQBConnectionString();
	}
	/**
   The connection string used to reach QuickBooks.
	 */
	public void setQBConnectionString(String qBConnectionString) throws InQBException
	{
		try {
			this.qbSession.setQBConnectionString(qBConnectionString);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The XML request (aggregate); useful to check the request or test its correctness.
	 
	 */
	public String getQBRequestAggregate()
	{
			return qbSession.getQBRequestAggregate();
	}
	/**
   The XML request (aggregate); useful to check the request or test its correctness.
	 
	 */
	public void setQBRequestAggregate(String qBRequestAggregate) throws InQBException
	{
		try {
			this.qbSession.setQBRequestAggregate(qBRequestAggregate);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   Identifies the request sent to QuickBooks.
	 
	 */
	public String getQBRequestId()
	{
			return qbSession.getQBRequestId();
	}
	/**
   Identifies the request sent to QuickBooks.
	 */
	public void setQBRequestId(String qBRequestId) throws InQBException
	{
		try {
			this.qbSession.setQBRequestId(qBRequestId);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   Specifies whether requests are sent to, and responses received from, QuickBooks online or offline. 
	 
	 */
	public int getQBRequestMode()
	{
			return qbSession.getQBRequestMode();
	}
	/**
   Specifies whether requests are sent to, and responses received from, QuickBooks online or offline. 
	 
	 */
	public void setQBRequestMode(int qBRequestMode) throws InQBException
	{
		try {
			this.qbSession.setQBRequestMode(qBRequestMode);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The XML response (aggregate); useful to check the response or test its correctness.
	 
	 */
	public String getQBResponseAggregate()
	{
			return qbSession.getQBResponseAggregate();
	}
	/**
   The XML response (aggregate); useful to check the response or test its correctness.
	 
	 */
	public void setQBResponseAggregate(String qBResponseAggregate) throws InQBException
	{
		try {
			this.qbSession.setQBResponseAggregate(qBResponseAggregate);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The version of QBXML to be used.
	 
	 */
	public String getQBXMLVersion()
	{
			return qbSession.getQBXMLVersion();
	}
	/**
   The version of QBXML to be used.
	 
	 */
	public void setQBXMLVersion(String qBXMLVersion) throws InQBException
	{
		try {
			this.qbSession.setQBXMLVersion(qBXMLVersion);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   This property is used to identify the billpayment when executing further requests.
	 
	 */
	public String getRefId()
	{
			return qbSession.getRefId();
	}
   /**
   Identifies the transaction to QuickBooks users.
	 
	 */
	public String getRefNumber()
	{
			return qbSession.getRefNumber();
	}
	/**
   Identifies the transaction to QuickBooks users.
	 
	 */
	public void setRefNumber(String refNumber) throws InQBException
	{
		try {
			this.qbSession.setRefNumber(refNumber);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
   /**
   The billpayment's date.
	 
	 */
	public String getTransactionDate()
	{
			return qbSession.getTransactionDate();
	}
	/**
   The billpayment's date.
	 
	 */
	public void setTransactionDate(String transactionDate) throws InQBException
	{
		try {
			this.qbSession.setTransactionDate(transactionDate);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}
	
	public String getRuntimeLicense() {
		// A null or empty key falls back to the machine key. Any failure there is swallowed, so
		// the result can still be null.
		if (runtimeLicense == null || runtimeLicense.length()<=0) {
			try {
				runtimeLicense = LicenseKeyCheck.checkMachineKey(51, Billpayment.class, new int[1]);
			} catch (Exception x) {
			}
		}
		// Never returns null; an unresolved key comes back as an empty string.
		return runtimeLicense == null ? "" : runtimeLicense;
	}

	public void setRuntimeLicense(String runtimeLicense) {
		// Null or empty input is ignored and keeps the current key; "-" is the only value that
		// clears it.
		if (runtimeLicense != null && runtimeLicense.length()>0) 
			this.runtimeLicense = runtimeLicense;
		if ("-".equals(runtimeLicense))
			this.runtimeLicense = null;
	}
	
	/**
	 * The key is checked once per instance, gated by evaluationShown. On failure with a context, a
	 * dialog is shown and execution continues. Without a context, the RuntimeException propagates
	 * to the caller.
	 */
	private void checkLicense() {
		try {
			LicenseKeyCheck.checkRuntimeKey(51, Billpayment.class, runtimeLicense);
		} catch (RuntimeException x) {
			Log.e("QuickBooks Integrator V6", x.getMessage());
			
            if (context != null) {
    		    String message = "QuickBooks Integrator V6 (Billpayment component).\r\n";
    			message += "This application uses an evaluation version of the component. ";
    			message += "You may test it for a period of 30 days as specified in the Licensing ";
    			message += "Agreement.  Further use requires a license.  For more information, ";
    			message += "please visit www.component-vendor.example.";
    	        // Intercept and report the message but don't halt execution. 
    			showEvaluationDialog(message);
    			// Also set by the caller after a normal return; it is set here too so the flag
    			// holds even though the caller's assignment follows.
    			evaluationShown = true;
            } else {
		        // If we have no context to work with, rethrow to force the exception to be thrown. 
		        throw x;
            }
		} finally {
			// The context is cleared whether the check passes or fails. A later check can
			// therefore never show a dialog, and any failure there is rethrown.
			context = null;
		}
	}
	
    private void showEvaluationDialog(String message) {
           // Allow showing evaluation dialog even when not on the UI thread.
           final boolean needsLooper = (Looper.myLooper() == null);               
           if (needsLooper) {
                  Looper.prepare();
           }
            
           final AlertDialog.Builder builder = new AlertDialog.Builder(context);
           // Created after prepare so it binds to this thread's looper; without one the Handler
           // constructor throws.
           final Handler handler = new Handler();
           DialogInterface.OnClickListener okHandler = new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                         dialog.dismiss();
                         // Only a loop started by showEvaluationDialog is quit; an existing UI
                         // thread loop is left running.
                         if (needsLooper) {
                                // Quit is posted, not called directly, so it runs after the click
                                // handling and dismissal have finished.
                                handler.post(new Runnable()
                                {
                                     public void run(){
                                        Looper.myLooper().quit();
                                    }
                                });
                         }
                  }
           };
            
           builder.setMessage(message)
                         .setCancelable(false)
                  .setPositiveButton("OK", okHandler);
                    
           if (needsLooper) {
                  // Posted rather than shown at once, because show must run inside the loop that
                  // Looper.loop starts below.
                  handler.post(new Runnable() {
                         public void run() {
                                builder.show();
                         }
                  });

                  // Runs a message loop on a thread that had none, so the dialog can show; this
                  // call blocks until the OK handler posts quit.
                  Looper.loop();
                  Log.d("SSL", "Out of looper!");
           } else {
                  builder.show();
           }
    }

	
/**
   Adds a new billpayment.
	 */
	public void add() throws InQBException {
		try {
		// The check is done only on the first operation. If it throws, evaluationShown stays false
		// and the next call checks again. The same pattern is repeated in every method below.
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		this.qbSession.add();
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Removes unsaved changes made to the billpayment.
	 */
	public void cancel() throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		this.qbSession.cancel();
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Checks the status of the request identified by reqId.
	 */
	public String checkRequestStatus(String reqId) throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		return this.qbSession.checkRequestStatus(reqId);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Closes the connection to QuickBooks.
	 */
	public void closeQBConnection() throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		this.qbSession.closeQBConnection();
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Retrieves the value of the configuration setting identified by configurationString.
	 */
	public String config(String configurationString) throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		return this.qbSession.config(configurationString);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Deletes the billpayment from QuickBooks.
	 */
	public void delete() throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		this.qbSession.delete();
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Retrieves the billpayment identified by refId from QuickBooks.
	 */
	public void get(String refId) throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		this.qbSession.get(refId);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Returns the value of the custom field with the specified fldName.
	 */
	public String getCustomField(String fldName) throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		return this.qbSession.getCustomField(fldName);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Imports an entire QBXML document.
	 */
	public void importQBXML(String qBXML) throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		this.qbSession.importQBXML(qBXML);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Opens a connection to QuickBooks.
	 */
	public void openQBConnection() throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		this.qbSession.openQBConnection();
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Resets all properties to their default values.
	 */
	public void reset() throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		this.qbSession.reset();
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Sets the value of the billpayment's custom field identified by fldName.
	 */
	public void setCustomField(String fldName, String fldValue) throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		this.qbSession.setCustomField(fldName, fldValue);
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}

/**
   Modifies an existing billpayment.
	 */
	public void update() throws InQBException {
		try {
		if (!this.evaluationShown) {
			checkLicense();
			this.evaluationShown = true;
		}
		this.qbSession.update();
		} catch (ComponentException x) {
			throw new InQBException(x);
		}
	}



	public void fireError(int errorCode, String description) {
		if (this.eventListener != null) {
			BillpaymentErrorEvent event = new BillpaymentErrorEvent(this);
			
			event.errorCode = errorCode;
			event.description = description;
			
			try {
				eventListener.error(event);
			} catch (Throwable t) {
				// A listener failure becomes code -1 and goes to the session's handler instead of
				// escaping to the caller.
				ComponentException x = new ComponentException(t, -1, "External application error: " + t.getMessage());
				qbSession.handleException(x);
			}
		} 
	}

	public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
		if (this.eventListener != null) {
			BillpaymentSSLServerAuthenticationEvent event = new BillpaymentSSLServerAuthenticationEvent(this);
			
			event.certEncoded = certEncoded;
			event.certSubject = certSubject;
			event.certIssuer = certIssuer;
			event.status = status;
			// accept is an in/out array of length one. The listener sees its current value, and
			// whatever the listener leaves in event.accept is written back.
			event.accept = accept[0];			
			
			try {
				eventListener.SSLServerAuthentication(event);
			} catch (Throwable t) {
				
				// A listener failure is first reported through error, then passed to the session.
				// If error itself throws, that exception propagates and the write-back to accept
				// is skipped.
				ComponentException x = new ComponentException(t, -1, "External application error: " + t.getMessage());
				BillpaymentErrorEvent errEvent = new BillpaymentErrorEvent(this);
				errEvent.errorCode = x.getCode();
				errEvent.description = x.getMessage();
				eventListener.error(errEvent);
				qbSession.handleException(x);
			}
			
			// This also runs after a handled listener failure, so a partial change to event.accept
			// still takes effect.
			accept[0] = event.accept;
		} 
	}

	public void fireSSLStatus(String message) {
		if (this.eventListener != null) {
			BillpaymentSSLStatusEvent event = new BillpaymentSSLStatusEvent(this);
			
			event.message = message;			
			
			try {
				eventListener.SSLStatus(event);
			} catch (Throwable t) {
				
				// Same failure path as SSLServerAuthentication: report through error, then hand
				// off to the session.
				ComponentException x = new ComponentException(t, -1, "External application error: " + t.getMessage());
				BillpaymentErrorEvent errEvent = new BillpaymentErrorEvent(this);
				errEvent.errorCode = x.getCode();
				errEvent.description = x.getMessage();
				eventListener.error(errEvent);
				qbSession.handleException(x);
			}
		} 
	}

	public void fireStatus(String message) {
		if (this.eventListener != null) {
			BillpaymentStatusEvent event = new BillpaymentStatusEvent(this);
			
			event.message = message;			
			
			try {
				eventListener.status(event);
			} catch (Throwable t) {
				
				// Same failure path: report through error, then hand off to the session.
				ComponentException x = new ComponentException(t, -1, "External application error: " + t.getMessage());
				BillpaymentErrorEvent errEvent = new BillpaymentErrorEvent(this);
				errEvent.errorCode = x.getCode();
				errEvent.description = x.getMessage();
				eventListener.error(errEvent);
				qbSession.handleException(x);
			}
		} 
	}

	public void fireWarning(int code, String description) {
		if (this.eventListener != null) {
			BillpaymentWarningEvent event = new BillpaymentWarningEvent(this);
			
			event.code = code;
			event.description = description;
			
			try {
				eventListener.warning(event);
			} catch (Throwable t) {
				// Same failure path: report through error, then hand off to the session.
				ComponentException x = new ComponentException(t, -1, "External application error: " + t.getMessage());
				BillpaymentErrorEvent errEvent = new BillpaymentErrorEvent(this);
				errEvent.errorCode = x.getCode();
				errEvent.description = x.getMessage();
				eventListener.error(errEvent);
				qbSession.handleException(x);
			}
		} 
	}
	
	/**
	 * Only one listener is held, and a new one replaces the old. TooManyListenersException is
	 * declared but never thrown here.
	 */
	public synchronized void addBillpaymentEventListener(BillpaymentEventListener l) throws TooManyListenersException {
		eventListener = l;
	}
	
	/**
	 * Clears the listener no matter which listener is passed in.
	 */
	public synchronized void removeBillpaymentEventListener(BillpaymentEventListener l) {
		eventListener = null;
	}
}

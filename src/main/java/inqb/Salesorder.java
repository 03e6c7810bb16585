/*
 * Presents a sales-order record held by a SalesorderCore engine through bean getters and setters
 * that forward to the engine, turning each ComponentException into an InQBException. The
 * constructor creates the engine with this object as both owner and event sink, then loads blank
 * defaults while the engine's initializing flag is raised. Operation methods such as add, get and
 * update first run a runtime license check, repeating it until one check has completed, and then
 * delegate to the engine. The engine reports back through the fire methods, which wrap their
 * arguments in event objects for the single registered listener and route any exception that
 * listener throws to engine.reportError.
 */
package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.SalesorderCore;
import MelreRen.ComponentException;
import MelreRen.EventSink;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Wraps the SalesorderCore engine as a bean and receives its callbacks as the EventSink; the
 * engine and runtime license are serialized, while the listener is not.
 */
public class Salesorder implements EventSink, java.io.Serializable {
	
	public String getAbout() {
  		return AboutPropertyEditor.getAboutText();
	}
	// No-op: the about text is read-only.
	public void setAbout(String about) {
	}

	/**
	 * Values for ManuallyClosed; the constructor starts the engine at mcNotSet.
	 */
	public static final int
		mcNotSet = 0,
		mcManuallyClosed = 1,
		mcNotManuallyClosed = 2;

	/**
	 * Values for QBConnectionMode; the constructor's default is cmDontCare.
	 */
	public static final int
		cmDontCare = 0,
		cmSingleUserMode = 1,
		cmMultiUserMode = 2;

	/**
	 * Values for QBRequestMode; the constructor's default is rmOnline.
	 */
	public static final int
		rmOnline = 0,
		rmOffline = 1;


	private SalesorderCore engine = null;
	private transient SalesorderEventListener eventListener = null;

	/**
	 * Null or empty means no license was given. In that case getRuntimeLicense fills it from the
	 * machine key, and setRuntimeLicense("-") resets it to null.
	 */
	private String runtimeLicense = null;
	/**
	 * Gates checkLicense, since operations check only while this is false. It becomes true after a
	 * check returns, whether the key passed or the evaluation dialog was shown. When the check
	 * throws, it stays false, so the next operation checks again.
	 */
	private boolean evaluationNoticeShown = false;
	/**
	 * Used only to build the evaluation dialog. checkLicense clears it after its first run, so the
	 * dialog can appear at most once per instance.
	 */
	private Context context;

	/**
	 * Without a Context, a failing license check throws instead of showing a dialog.
	 */
	public Salesorder(){
		this(null, null);
	}

	public Salesorder(Context context){
		this(context, null);
	}

	/**
	 * The given license is only checked when the first operation method runs.
	 */
	public Salesorder(String runtimeLicense){
		this(null, runtimeLicense);
	}

	/**
	 * Passes this twice to the engine: once as owner and once as the EventSink whose fire methods
	 * it calls back.
	 */
	public Salesorder(Context context, String runtimeLicense) {
		this.runtimeLicense = runtimeLicense;
		this.context = context;

		try {
			engine = new SalesorderCore(this, this);
			// The defaults below are set while initializing is true. A ComponentException from any
			// of them skips the remaining defaults and is not reported to the caller.
			engine.initializing = true;

			// Tells the engine whether the constructing thread has an Android message loop.
			engine.setHasLooper((Looper.myLooper() != null));
			engine.setBillingAddress("");
			engine.setCustomerId("");
			engine.setCustomerMessageId("");
			engine.setCustomerMessageName("");
			engine.setCustomerName("");
			engine.setDueDate("");
			engine.setIncludeLinkedTxns(false);
			engine.setIsToBePrinted(false);
			engine.setManuallyClosed(mcNotSet);
			engine.setMemo("");
			engine.setOther("");
			engine.setPONumber("");
			engine.setQBConnectionMode(cmDontCare);
			engine.setQBConnectionString("");
			engine.setQBRequestMode(rmOnline);
			engine.setRefNumber("");
			engine.setSalesRepId("");
			engine.setSalesRepName("");
			engine.setShipDate("");
			engine.setShipMethodId("");
			engine.setShipMethodName("");
			engine.setShippingAddress("");
			engine.setTaxItemId("");
			engine.setTaxItemName("");
			engine.setTermsId("");
			engine.setTermsName("");
			engine.setTransactionDate("");
		} catch (ComponentException ex) {
		}

		// Sits outside the try so the flag is cleared even when a default setter threw.
		engine.initializing = false;
	}

	/**
	 * Read-only: no setter exists for this value, which only the engine fills. The same holds for
	 * IsFullyInvoiced, QBOpenCompanyFile, RefId, SalesTaxTotal and Subtotal.
	 */
	public String getAmount() {
		return engine.getAmount();
	}

	public String getBillingAddress() {
		return engine.getBillingAddress();
	}

	/**
	 * Every setter follows this shape: it forwards to the engine and rewraps a ComponentException
	 * as InQBException, so callers handle one checked type. Setters don't run the license check;
	 * only the operation methods do.
	 */
	public void setBillingAddress(String billingAddress) throws InQBException {
		try {
			engine.setBillingAddress(billingAddress);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getCustomerId() {
		return engine.getCustomerId();
	}

	public void setCustomerId(String customerId) throws InQBException {
		try {
			engine.setCustomerId(customerId);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getCustomerMessageId() {
		return engine.getCustomerMessageId();
	}

	public void setCustomerMessageId(String customerMessageId) throws InQBException {
		try {
			engine.setCustomerMessageId(customerMessageId);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getCustomerMessageName() {
		return engine.getCustomerMessageName();
	}

	public void setCustomerMessageName(String customerMessageName) throws InQBException {
		try {
			engine.setCustomerMessageName(customerMessageName);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getCustomerName() {
		return engine.getCustomerName();
	}

	public void setCustomerName(String customerName) throws InQBException {
		try {
			engine.setCustomerName(customerName);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getDueDate() {
		return engine.getDueDate();
	}

	public void setDueDate(String dueDate) throws InQBException {
		try {
			engine.setDueDate(dueDate);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public boolean isIncludeLinkedTxns() {
		return engine.isIncludeLinkedTxns();
	}

	public void setIncludeLinkedTxns(boolean includeLinkedTxns) throws InQBException {
		try {
			engine.setIncludeLinkedTxns(includeLinkedTxns);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public boolean isIsFullyInvoiced() {
		return engine.isIsFullyInvoiced();
	}

	public boolean isIsToBePrinted() {
		return engine.isIsToBePrinted();
	}

	public void setIsToBePrinted(boolean isToBePrinted) throws InQBException {
		try {
			engine.setIsToBePrinted(isToBePrinted);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	/**
	 * Builds a new wrapper over the engine's line-item list on each call, passing false where
	 * getLinkedTxns passes true.
	 */
	public SalesOrderItemList getLineItems() {
		return new SalesOrderItemList(engine.getLineItems(), false);
	}

	public LinkedTransactionList getLinkedTxns() {
		return new LinkedTransactionList(engine.getLinkedTxns(), true);
	}

	public int getManuallyClosed() {
		return engine.getManuallyClosed();
	}

	/**
	 * Takes one of the mc constants above.
	 */
	public void setManuallyClosed(int manuallyClosed) throws InQBException {
		try {
			engine.setManuallyClosed(manuallyClosed);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getMemo() {
		return engine.getMemo();
	}

	public void setMemo(String memo) throws InQBException {
		try {
			engine.setMemo(memo);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getOther() {
		return engine.getOther();
	}

	public void setOther(String other) throws InQBException {
		try {
			engine.setOther(other);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getPONumber() {
		return engine.getPONumber();
	}

	public void setPONumber(String poNumber) throws InQBException {
		try {
			engine.setPONumber(poNumber);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public int getQBConnectionMode() {
		return engine.getQBConnectionMode();
	}

	/**
	 * Takes one of the cm constants above.
	 */
	public void setQBConnectionMode(int qbConnectionMode) throws InQBException {
		try {
			engine.setQBConnectionMode(qbConnectionMode);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getQBConnectionString() {
		return engine.getQBConnectionString();
	}

	public void setQBConnectionString(String qbConnectionString) throws InQBException {
		try {
			engine.setQBConnectionString(qbConnectionString);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getQBOpenCompanyFile() {
		return engine.getQBOpenCompanyFile();
	}

	public String getQBRequestAggregate() {
		return engine.getQBRequestAggregate();
	}

	public void setQBRequestAggregate(String qbRequestAggregate) throws InQBException {
		try {
			engine.setQBRequestAggregate(qbRequestAggregate);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getQBRequestId() {
		return engine.getQBRequestId();
	}

	public void setQBRequestId(String qbRequestId) throws InQBException {
		try {
			engine.setQBRequestId(qbRequestId);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public int getQBRequestMode() {
		return engine.getQBRequestMode();
	}

	/**
	 * Takes one of the rm constants above.
	 */
	public void setQBRequestMode(int qbRequestMode) throws InQBException {
		try {
			engine.setQBRequestMode(qbRequestMode);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getQBResponseAggregate() {
		return engine.getQBResponseAggregate();
	}

	public void setQBResponseAggregate(String qbResponseAggregate) throws InQBException {
		try {
			engine.setQBResponseAggregate(qbResponseAggregate);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getQBXMLVersion() {
		return engine.getQBXMLVersion();
	}

	public void setQBXMLVersion(String qbXmlVersion) throws InQBException {
		try {
			engine.setQBXMLVersion(qbXmlVersion);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getRefId() {
		return engine.getRefId();
	}

	public String getRefNumber() {
		return engine.getRefNumber();
	}

	public void setRefNumber(String refNumber) throws InQBException {
		try {
			engine.setRefNumber(refNumber);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getSalesRepId() {
		return engine.getSalesRepId();
	}

	public void setSalesRepId(String salesRepId) throws InQBException {
		try {
			engine.setSalesRepId(salesRepId);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getSalesRepName() {
		return engine.getSalesRepName();
	}

	public void setSalesRepName(String salesRepName) throws InQBException {
		try {
			engine.setSalesRepName(salesRepName);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getSalesTaxTotal() {
		return engine.getSalesTaxTotal();
	}

	public String getShipDate() {
		return engine.getShipDate();
	}

	public void setShipDate(String shipDate) throws InQBException {
		try {
			engine.setShipDate(shipDate);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getShipMethodId() {
		return engine.getShipMethodId();
	}

	public void setShipMethodId(String shipMethodId) throws InQBException {
		try {
			engine.setShipMethodId(shipMethodId);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getShipMethodName() {
		return engine.getShipMethodName();
	}

	public void setShipMethodName(String shipMethodName) throws InQBException {
		try {
			engine.setShipMethodName(shipMethodName);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getShippingAddress() {
		return engine.getShippingAddress();
	}

	public void setShippingAddress(String shippingAddress) throws InQBException {
		try {
			engine.setShippingAddress(shippingAddress);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getSubtotal() {
		return engine.getSubtotal();
	}

	public String getTaxItemId() {
		return engine.getTaxItemId();
	}

	public void setTaxItemId(String taxItemId) throws InQBException {
		try {
			engine.setTaxItemId(taxItemId);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getTaxItemName() {
		return engine.getTaxItemName();
	}

	public void setTaxItemName(String taxItemName) throws InQBException {
		try {
			engine.setTaxItemName(taxItemName);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getTermsId() {
		return engine.getTermsId();
	}

	public void setTermsId(String termsId) throws InQBException {
		try {
			engine.setTermsId(termsId);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getTermsName() {
		return engine.getTermsName();
	}

	public void setTermsName(String termsName) throws InQBException {
		try {
			engine.setTermsName(termsName);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public String getTransactionDate() {
		return engine.getTransactionDate();
	}

	public void setTransactionDate(String transactionDate) throws InQBException {
		try {
			engine.setTransactionDate(transactionDate);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	/**
	 * Returns the stored license when it is non-empty. Otherwise it asks
	 * LicenseKeyCheck.checkMachineKey, caches what that returns, and maps null to "". Any
	 * exception from the lookup is ignored. So with no stored key and no machine key, the result
	 * is "" and the field stays null, and the lookup repeats on the next call.
	 */
	public String getRuntimeLicense() {
		if (runtimeLicense != null && runtimeLicense.length() > 0) return runtimeLicense;

		try {
			runtimeLicense = LicenseKeyCheck.checkMachineKey(63, Salesorder.class, new int[1]);
		}
		catch (Exception e) { }

		if (runtimeLicense == null) return "";
		return runtimeLicense;
	}

	/**
	 * Null or empty input leaves the current value alone. "-" is first stored and then replaced by
	 * null. For example, setRuntimeLicense("-") clears a stored key, so getRuntimeLicense falls
	 * back to the machine key again.
	 */
	public void setRuntimeLicense(String runtimeLicense) {
		if (runtimeLicense != null && runtimeLicense.length() > 0) this.runtimeLicense = runtimeLicense;
		if ("-".equals(runtimeLicense)) this.runtimeLicense = null;
	}

	// Called when trying to use any of the methods of the component.
	private void checkLicense() {
		// checkRuntimeKey reports a bad or missing key by throwing a RuntimeException, which is
		// caught below.
		try {
			LicenseKeyCheck.checkRuntimeKey(63, Salesorder.class, runtimeLicense);
		}
		catch (RuntimeException e) {
			android.util.Log.e("QuickBooks Integrator V6", e.getMessage());
			// With a Context, the failure is logged, shown in a dialog and absorbed, so the
			// calling operation goes ahead. Without one, the exception is rethrown and escapes the
			// operation method, because the InQBException wrapping there only covers
			// ComponentException.
			if (context != null) {
				String caption = "QuickBooks Integrator V6 (Salesorder component).\r\n";
				String msg = "This application uses an evaluation version of the component. ";
				msg += "You may test it for a period of 30 days as specified in the Licensing ";
				msg += "Agreement.  Further use requires a license.  For more information, ";
				msg += "please visit www.componentvendor.example.";
				showEvaluationDialog(caption + msg);
				evaluationNoticeShown = true;
			}
			else {
				throw(e);
			}
		} finally {
			// Runs on every outcome, so later checks on this instance never have a Context.
			context = null;
		}
	}

	/**
	 * Shows a modal notice on the calling thread. On a thread without a Looper, it prepares one,
	 * posts the show, and blocks in Looper.loop() until the OK button posts quit. On a thread that
	 * already loops, it shows the dialog and returns at once.
	 */
	private void showEvaluationDialog(String msg) {
			final boolean needsLooper = (Looper.myLooper() == null);
			if (needsLooper) Looper.prepare();

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// Created after Looper.prepare so it binds to this thread's new loop, and work posted
			// to it runs inside Looper.loop().
			final Handler handler = new Handler();

			final AlertDialog.OnClickListener buttonListener = new AlertDialog.OnClickListener() {
				public void onClick(DialogInterface di, int which) {
					di.dismiss();
					// If Looper.prepare() was called above, then we should have been in Looper.loop(),
					// so stop the loop.
					if (needsLooper) handler.post(new Runnable() { public void run() { Looper.myLooper().quit(); }});
				}
			};

			// Not cancelable, so the OK button is the only way out. Its listener is what ends the
			// loop started below.
			builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", buttonListener);

			// The show is queued so it runs once Looper.loop() starts dispatching.
			if (needsLooper) handler.post(new Runnable() { public void run() { builder.show(); }});

			// Start a message loop if Looper.prepare() was called above (since the developer
			// application is not already running a message loop).
			if (needsLooper) {
				Looper.loop();
				android.util.Log.d("SSL", "Out of looper!");
			}
			else {
				builder.show();
			}
	}

	/**
	 * All operation methods share this gate: checkLicense runs only while evaluationNoticeShown is
	 * false. If it throws, the assignment is skipped and the flag stays false. So, for example, a
	 * failing add leaves the next cancel to check again.
	 */
	public void add() throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			engine.add();
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public void cancel() throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			engine.cancel();
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	/**
	 * Passes requestId through and returns the engine's answer string.
	 */
	public String checkRequestStatus(String requestId) throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			return engine.checkRequestStatus(requestId);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public void closeQBConnection() throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			engine.closeQBConnection();
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	/**
	 * Returns whatever the engine answers for the configuration string.
	 */
	public String config(String configuration) throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			return engine.config(configuration);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public void delete() throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			engine.delete();
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public void get(String refId) throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			engine.get(refId);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	/**
	 * Reads the value stored under dataExtName; setCustomField writes one.
	 */
	public String getCustomField(String dataExtName) throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			return engine.getCustomField(dataExtName);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	/**
	 * Hands the string to the engine to load; any ComponentException comes back as InQBException.
	 */
	public void importQBXML(String inputString) throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			engine.importQBXML(inputString);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public void openQBConnection() throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			engine.openQBConnection();
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public void reset() throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			engine.reset();
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public void setCustomField(String dataExtName, String dataExtValue) throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			engine.setCustomField(dataExtName, dataExtValue);
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}

	public void update() throws InQBException {
		try {
			if (!evaluationNoticeShown) {checkLicense(); evaluationNoticeShown = true;}
			engine.update();
		} catch (ComponentException componentEx) {
			throw new InQBException(componentEx);
		}
	}


	/**
	 * Called by the engine. With no listener, the error is dropped. A listener exception is
	 * wrapped with code -1 and an "External application error" message and given to
	 * engine.reportError. Unlike the other fire methods, this one does not raise a second error
	 * event.
	 */
	public void fireError(int errorCode, String description) {
		if (eventListener != null) {
			SalesorderErrorEvent event = new SalesorderErrorEvent(this);
			event.errorCode = errorCode;
			event.description = description;
			try {
				eventListener.error(event);
			}
			catch (java.lang.Throwable ex) {
				ComponentException componentEx;
				componentEx = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
				engine.reportError(componentEx);
			}
		}
	}

	/**
	 * acceptParam is a one-element in/out array: its value seeds event.accept, and the listener's
	 * final choice is written back. With no listener, the array is untouched.
	 */
	public void fireSSLServerAuthentication(byte certEncoded[], String certSubject, String certIssuer, String status, boolean acceptParam[]) {
		if (eventListener != null) {
			SalesorderSSLServerAuthenticationEvent event = new SalesorderSSLServerAuthenticationEvent(this);
			event.certEncoded = certEncoded;
			event.certSubject = certSubject;
			event.certIssuer = certIssuer;
			event.status = status;
			event.accept = acceptParam[0];
			try {
				eventListener.SSLServerAuthentication(event);
			}
			catch (java.lang.Throwable ex) {
				ComponentException componentEx;
				componentEx = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
				SalesorderErrorEvent errorEvent = new SalesorderErrorEvent(this);
				errorEvent.errorCode = componentEx.getCode();
				errorEvent.description = componentEx.getMessage();
				eventListener.error(errorEvent);
				engine.reportError(componentEx);
			}
			// Runs after the catch too, so a listener that set accept before throwing still has
			// its choice returned.
			acceptParam[0] = event.accept;
		}
	}

	/**
	 * Uses the same delivery and error routing as fireStatus, for SSL status messages.
	 */
	public void fireSSLStatus(String message) {
		if (eventListener != null) {
			SalesorderSSLStatusEvent event = new SalesorderSSLStatusEvent(this);
			event.message = message;
			try {
				eventListener.SSLStatus(event);
			}
			catch (java.lang.Throwable ex) {
				ComponentException componentEx;
				componentEx = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
				SalesorderErrorEvent errorEvent = new SalesorderErrorEvent(this);
				errorEvent.errorCode = componentEx.getCode();
				errorEvent.description = componentEx.getMessage();
				eventListener.error(errorEvent);
				engine.reportError(componentEx);
			}
		}
	}

	/**
	 * A listener exception here becomes a code -1 error event sent to the same listener, and is
	 * then passed to engine.reportError.
	 */
	public void fireStatus(String message) {
		if (eventListener != null) {
			SalesorderStatusEvent event = new SalesorderStatusEvent(this);
			event.message = message;
			try {
				eventListener.status(event);
			}
			catch (java.lang.Throwable ex) {
				ComponentException componentEx;
				componentEx = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
				SalesorderErrorEvent errorEvent = new SalesorderErrorEvent(this);
				errorEvent.errorCode = componentEx.getCode();
				errorEvent.description = componentEx.getMessage();
				eventListener.error(errorEvent);
				engine.reportError(componentEx);
			}
		}
	}

	/**
	 * Delivers warnings with the same error routing as fireStatus.
	 */
	public void fireWarning(int code, String description) {
		if (eventListener != null) {
			SalesorderWarningEvent event = new SalesorderWarningEvent(this);
			event.code = code;
			event.description = description;
			try {
				eventListener.warning(event);
			}
			catch (java.lang.Throwable ex) {
				ComponentException componentEx;
				componentEx = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
				SalesorderErrorEvent errorEvent = new SalesorderErrorEvent(this);
				errorEvent.errorCode = componentEx.getCode();
				errorEvent.description = componentEx.getMessage();
				eventListener.error(errorEvent);
				engine.reportError(componentEx);
			}
		}
	}

	/**
	 * Holds a single listener: a new value replaces any earlier listener.
	 */
	public synchronized void addSalesorderEventListener(SalesorderEventListener value) throws java.util.TooManyListenersException {
		eventListener = value;
	}

	/**
	 * Clears the slot whatever listener is passed.
	 */
	public synchronized void removeSalesorderEventListener(SalesorderEventListener value) {
		eventListener = null;
	}
}

package inqb;

import MelreRen.CheckComponent;
import MelreRen.CheckConnector;
import MelreRen.ComponentException;
import MelreRen.LicenseKeyCheck;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * <p>The Check class represents a check written from a payroll or bank account on QuickBooks.
 */
public class Check implements CheckComponent, Serializable  {

	//#region component properties


		    /**
		 * <p><span id="prop-About">Returns information about the product.</span></p>
		 */
																														public String getAbout() { return AboutPropertyEditor.getAboutText(); } 
																													    public void setAbout(String o) {}

								    /**
		 * <p>Request mode: online.</p>
		 */
						static public final int rmOnline = 0;
			    /**
		 * <p>Request mode: offline.</p>
		 */
			static public final int rmOffline = 1;

			//#region connector declaration

		//internal connection object
		private CheckConnector connector = null;
		private transient CheckEventListener eventListener = null;

	//#endregion connector declaration

	//#region constructors

	/**
	 * Class constructor
	 */
	public Check() { this(null, null); }
	/**
	 * Class constructor with context
	 */
	public Check(Context context) { this(context, null); }
	/**
	 * Class constructor with runtime key
	 */
	public Check(String runtimeKey) { this(null, runtimeKey); }
	/**
	 * Class constructor with context and runtime key
	 */
	public Check(Context context, String runtimeKey) {
		// Stored as given. A null or empty key makes getRuntimeLicense fall back to a machine key.
		runtimeLicense = runtimeKey;
		// Used only for the evaluation dialog, and released after the first license check.
		this.context = context;
		try {			connector = new CheckConnector(this, this);
			// The defaults below are set while initializing is true, so the connector can treat
			// them as setup rather than user changes.
			connector.initializing = true;

			// Records whether the constructing thread has a Looper; threads without one are
			// treated as not the main thread.
			connector.setLooperAvailable(Looper.myLooper() != null);
								connector.setAccountId("");
					connector.setAccountName("");
					connector.setAddress("");
					connector.setIsToBePrinted(false);
					connector.setMemo("");
					connector.setPayeeId("");
					connector.setPayeeName("");
					connector.setQBConnectionString("");
					connector.setQBRequestMode(rmOnline);
					connector.setRefNumber("");
					connector.setTransactionDate("");

		} catch (ComponentException e) {  }
		// Cleared even when a default setter threw, because the exception is swallowed above.
		connector.initializing = false;
	}
	//#endregion constructors

		//#region properties

		/**
	 * <p>AccountId is the ListID of a payroll or bank account in QB.</p>
	 */
		public String getAccountId() { return connector.getAccountId(); }
		

	/**
	 * <p>AccountId is the ListID of a payroll or bank account in QB.</p>
	 */
		public void setAccountId(String accountId) throws InQBException
		{ try { connector.setAccountId(accountId); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>AccountName is the full name of a payroll or bank account in QB.</p>
	 */
		public String getAccountName() { return connector.getAccountName(); }
		

	/**
	 * <p>AccountName is the full name of a payroll or bank account in QB.</p>
	 */
		public void setAccountName(String accountName) throws InQBException
		{ try { connector.setAccountName(accountName); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>Address is the address that will be printed in the "Pay To" portion of the check.</p>
	 */
		public String getAddress() { return connector.getAddress(); }
		

	/**
	 * <p>Address is the address that will be printed in the "Pay To" portion of the check.</p>
	 */
		public void setAddress(String address) throws InQBException
		{ try { connector.setAddress(address); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The string representation of the amount of the check.</p>
	 */
		public String getAmount() { return connector.getAmount(); }
		

		//#endregion properties

			//#region properties

			/**
		 * <p>expenses contains collection of ExpenseLine items representing lines to be added.</p>
		 */
			public ExpenseLineList getExpenses(){
			// The false flag is passed through to the list wrapper; Company.getServices passes
			// true for its list.
			return new ExpenseLineList(connector.getExpenses(), false);
		}

					//#endregion properties

		//#region properties

		/**
	 * <p>Whether the check is to be printed.</p>
	 */
		public boolean isIsToBePrinted() { return connector.isIsToBePrinted(); }
		

	/**
	 * <p>Whether the check is to be printed.</p>
	 */
		public void setIsToBePrinted(boolean isToBePrinted) throws InQBException
		{ try { connector.setIsToBePrinted(isToBePrinted); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

			//#region properties

			/**
		 * <p>lineItems contains collection of StandardItem items representing lines to be added.</p>
		 */
			public StandardItemList getLineItems(){
			// Each call returns a new wrapper over the connector's line item collection.
			return new StandardItemList(connector.getLineItems(), false);
		}

					//#endregion properties

		//#region properties

		/**
	 * <p>Memo is an optional note.</p>
	 */
		public String getMemo() { return connector.getMemo(); }
		

	/**
	 * <p>Memo is an optional note.</p>
	 */
		public void setMemo(String memo) throws InQBException
		{ try { connector.setMemo(memo); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>PayeeId is the ListID (employee or vendor) that represents the payee.</p>
	 */
		public String getPayeeId() { return connector.getPayeeId(); }
		

	/**
	 * <p>PayeeId is the ListID (employee or vendor) that represents the payee.</p>
	 */
		public void setPayeeId(String payeeId) throws InQBException
		{ try { connector.setPayeeId(payeeId); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>PayeeName is the name (employee or vendor) that represents the payee.</p>
	 */
		public String getPayeeName() { return connector.getPayeeName(); }
		

	/**
	 * <p>PayeeName is the name (employee or vendor) that represents the payee.</p>
	 */
		public void setPayeeName(String payeeName) throws InQBException
		{ try { connector.setPayeeName(payeeName); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>QBConnectionString is the connection string used to connect to a QuickBooks company file.</p>
	 */
		public String getQBConnectionString() { return connector.getQBConnectionString(); }
		

	/**
	 * <p>QBConnectionString is the connection string used to connect to a QuickBooks company file.</p>
	 */
		public void setQBConnectionString(String QBConnectionString) throws InQBException
		{ try { connector.setQBConnectionString(QBConnectionString); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The qbXML request aggregate.</p>
	 */
		public String getQBRequestAggregate() { return connector.getQBRequestAggregate(); }
		

	/**
	 * <p>The qbXML request aggregate.</p>
	 */
		public void setQBRequestAggregate(String QBRequestAggregate) throws InQBException
		{ try { connector.setQBRequestAggregate(QBRequestAggregate); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The ID of the current qbXML request.</p>
	 */
		public String getQBRequestId() { return connector.getQBRequestId(); }
		

	/**
	 * <p>The ID of the current qbXML request.</p>
	 */
		public void setQBRequestId(String QBRequestId) throws InQBException
		{ try { connector.setQBRequestId(QBRequestId); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The request mode: rmOnline or rmOffline.</p>
	 */
		public int getQBRequestMode() { return connector.getQBRequestMode(); }
		

	/**
	 * <p>The request mode: rmOnline or rmOffline.</p>
	 */
		public void setQBRequestMode(int QBRequestMode) throws InQBException
		{ try { connector.setQBRequestMode(QBRequestMode); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The qbXML response aggregate.</p>
	 */
		public String getQBResponseAggregate() { return connector.getQBResponseAggregate(); }
		

	/**
	 * <p>The qbXML response aggregate.</p>
	 */
		public void setQBResponseAggregate(String QBResponseAggregate) throws InQBException
		{ try { connector.setQBResponseAggregate(QBResponseAggregate); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>Version of qbXML used for requests for this entity.</p>
	 */
		public String getQBXMLVersion() { return connector.getQBXMLVersion(); }
		

	/**
	 * <p>Version of qbXML used for requests for this entity.</p>
	 */
		public void setQBXMLVersion(String QBXMLVersion) throws InQBException
		{ try { connector.setQBXMLVersion(QBXMLVersion); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>Pointer to a QuickBooks record.</p>
	 */
		public String getRefId() { return connector.getRefId(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>Reference number of the check.</p>
	 */
		public String getRefNumber() { return connector.getRefNumber(); }
		

	/**
	 * <p>Reference number of the check.</p>
	 */
		public void setRefNumber(String refNumber) throws InQBException
		{ try { connector.setRefNumber(refNumber); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>Date of the check.</p>
	 */
		public String getTransactionDate() { return connector.getTransactionDate(); }
		

	/**
	 * <p>Date of the check.</p>
	 */
		public void setTransactionDate(String transactionDate) throws InQBException
		{ try { connector.setTransactionDate(transactionDate); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

	//#region runtime props

	private String runtimeLicense = null;
	/**
	 * Returns the key given by the caller when it is non-empty. Otherwise it asks LicenseKeyCheck
	 * for a machine key and caches it, and returns "" if none is found.
	 */
	public String getRuntimeLicense() {
		if (runtimeLicense != null && runtimeLicense.length() > 0) {
			return runtimeLicense;
		}
		try {
			// Any failure here is swallowed, so this getter never throws; an invalid key is only
			// reported later by checkRuntimeLicense.
			runtimeLicense = LicenseKeyCheck.checkMachineKey(32, Check.class, new int[1]);
		}
		catch(Exception e) { } // ignore this here and it will be handled later
		return runtimeLicense != null ? runtimeLicense : "";
	}

	/**
	 * Empty or null input leaves the current key unchanged. The single value "-" clears it back to
	 * null, so the next getRuntimeLicense looks up a machine key again.
	 */
	public void setRuntimeLicense(String runtimeLicense)
	{
		if (runtimeLicense != null && runtimeLicense.length() > 0) {
			this.runtimeLicense = runtimeLicense;
		}
		if ("-".equals(runtimeLicense)) this.runtimeLicense = null;
	}

	/**
	 * Runs before the first wrapped method call. With a context, a failed key check shows the
	 * evaluation dialog instead of throwing. Without a context, the RuntimeException reaches the
	 * caller.
	 */
	private void checkRuntimeLicense() {
		try {
			LicenseKeyCheck.checkRuntimeKey(32, Check.class, runtimeLicense);
		}
		catch(RuntimeException e) {
			// The exception message is logged even when the dialog is shown, so the failure is
			// still recorded when the exception is not rethrown.
			android.util.Log.e("QuickBooks Integrator V6", e.getMessage());
			if (context != null) {
				String message = "QuickBooks Integrator V6 (Check component).\r\n";
				message += "This application uses an evaluation version of the component. ";
				message += "You may test it for a period of 30 days as specified in the Licensing ";
				message += "Agreement.  Further use requires a license.  For more information, ";
				message += "please visit www.vendor.example.";
				showEvaluationDialog(message);
				// Also set by every caller after this returns; setting it here keeps it true on
				// the path where the dialog was shown.
				evaluationShown = true;
			}
			else throw e;
		}
		finally { context = null; }
	}

	/**
	 * Despite its name, this is set after the first successful license check too. It makes the
	 * check run once per instance, not once per call.
	 */
	private boolean evaluationShown = false;
	/**
	 * Only kept until the first license check; the finally block there sets it back to null.
	 */
	private Context context;

	/**
	 * Shows a modal, non-cancelable dialog. On a thread without a Looper, it prepares one and
	 * blocks in Looper.loop() until OK is pressed, so the calling method does not continue until
	 * the user answers.
	 */
	private void showEvaluationDialog(final String message) {
		boolean needsLooper = Looper.myLooper() == null;
		if (needsLooper) Looper.prepare();
		final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		// The Handler binds to this thread's Looper, which must already exist; that is why
		// Looper.prepare() runs first.
		final android.os.Handler handler = new android.os.Handler();
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.dismiss();
				// Quitting is posted rather than done directly, so dismiss() finishes before the
				// temporary loop ends and control returns to the caller.
				if (needsLooper) {
					handler.post(new Runnable() {
						public void run() {
							Looper.myLooper().quit();
						}			
					});
				}
			}
		};

		builder.setMessage(message).setCancelable(false)
			.setPositiveButton("OK", listener);
		
		if (needsLooper) {
			// show() is posted to the new loop so that it runs only once Looper.loop() has started
			// processing messages.
			handler.post(new Runnable() {
				public void run() {
					builder.show();
				}			
			});
			// Blocks here until the OK handler quits this thread's Looper.
			Looper.loop();
			android.util.Log.d("SSL", "Out of looper!");
		}
		else builder.show();
	}

	//#endregion 

	//#region method wrappers

	/**
	 * <p>Adds a new check.</p>
	 */
		public void add() throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.add(); return; } catch(ComponentException e) { throw new InQBException(e); } }
			

		/**
	 * <p>Cancels an outstanding request.</p>
	 */
		public void cancel() throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.cancel(); return; } catch(ComponentException e) { throw new InQBException(e); } }
			

		/**
	 * <p>Checks the status of the given qbXML request.</p>
	 */
		public String checkRequestStatus(String requestId) throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } return connector.checkRequestStatus(requestId); } catch(ComponentException e) { throw new InQBException(e); } }
				/**
	 * <p>Closes a connection opened with OpenQBConnection.</p>
	 */
		public void closeQBConnection() throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.closeQBConnection(); return; } catch(ComponentException e) { throw new InQBException(e); } }
			

		/**
	 * <p>Sets and returns configuration options.</p>
	 */
				public String config(String configurationString) throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } return connector.config(configurationString); } catch(ComponentException e) { throw new InQBException(e); } }
	
		/**
	 * <p>Deletes an existing check.</p>
	 */
		public void delete() throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.delete(); return; } catch(ComponentException e) { throw new InQBException(e); } }
			

		/**
	 * <p>Gets an existing check.</p>
	 */
				public void 		get(String refId) throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.get(refId); return; } catch(ComponentException e) { throw new InQBException(e); } }
	
		/**
	 * <p>Gets a custom field by key.</p>
	 */
				public String getCustomField(String key) throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } return connector.getCustomField(key); } catch(ComponentException e) { throw new InQBException(e); } }
	
		/**
	 * <p>Imports a qbXML chunk into the current check.</p>
	 */
				public void importQBXML(String qbxmlChunk) throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.importQBXML(qbxmlChunk); return; } catch(ComponentException e) { throw new InQBException(e); } }
	
		/**
	 * <p>Opens a connection to the specified QuickBooks company file.</p>
	 */
		public void openQBConnection() throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.openQBConnection(); return; } catch(ComponentException e) { throw new InQBException(e); } }
			

		/**
	 * <p>Resets component to initial settings.</p>
	 */
		public void reset() throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.reset(); return; } catch(ComponentException e) { throw new InQBException(e); } }
			

				/**
	 * <p>Sets a custom field by key.</p>
	 */
				public void setCustomField(String key, String value) throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.setCustomField(key, value); return; } catch(ComponentException e) { throw new InQBException(e); } }
	
		/**
	 * <p>Updates an existing check.</p>
	 */
		public void update() throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.update(); return; } catch(ComponentException e) { throw new InQBException(e); } }
			

		//#endregion method wrappers

	//#region event fire methods
		
	public void fireError(int errorCode, String description) {
		// With no listener set, errors are dropped silently.
		if (eventListener != null) {
			CheckErrorEvent e = new CheckErrorEvent(this);

			e.errorCode = errorCode;
e.description = description;

						// A listener that throws is reported to the connector as error code -1,
						// not passed back to the caller. The error listener itself is not called
						// again, which avoids recursion.
						try { eventListener.error(e); } 
			catch (Throwable t) {
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
				connector.handleException(ce);
			}			
		}
	}

	/**
	 * accept is a one-element array so that the listener's decision can be returned to the caller.
	 * It stays unchanged when no listener is set.
	 */
	public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
		if (eventListener != null) {
			CheckSSLServerAuthenticationEvent e = new CheckSSLServerAuthenticationEvent(this);

			e.certEncoded = certEncoded;
e.certSubject = certSubject;
e.certIssuer = certIssuer;
e.status = status;
// The event starts with the caller's current accept value, so a listener that does nothing keeps
// that default.
e.accept = accept[0];

						// If the listener throws, the error event is fired, the connector is told,
						// and then accept is still copied back from the event.
						try { eventListener.SSLServerAuthentication(e); } 
			catch (Throwable t) {
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
				CheckErrorEvent ee = new CheckErrorEvent(this);
				ee.errorCode = ce.getErrorCode();
				ee.description = ce.getMessage();
				// This call is not guarded. An exception thrown from the error listener here
				// leaves this method before handleException runs.
				eventListener.error(ee);
				connector.handleException(ce);
			}			accept[0] = e.accept;
		}
	}

	public void fireSSLStatus(String message) {
		if (eventListener != null) {
			CheckSSLStatusEvent e = new CheckSSLStatusEvent(this);

			e.message = message;

						// Same failure path as fireSSLServerAuthentication: the error event first,
						// then the connector gets code -1.
						try { eventListener.SSLStatus(e); } 
			catch (Throwable t) {
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
				CheckErrorEvent ee = new CheckErrorEvent(this);
				ee.errorCode = ce.getErrorCode();
				ee.description = ce.getMessage();
				eventListener.error(ee);
				connector.handleException(ce);
			}			
		}
	}

	public void fireStatus(String message) {
		if (eventListener != null) {
			CheckStatusEvent e = new CheckStatusEvent(this);

			e.message = message;

						// Same failure path as fireSSLServerAuthentication: the error event first,
						// then the connector gets code -1.
						try { eventListener.status(e); } 
			catch (Throwable t) {
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
				CheckErrorEvent ee = new CheckErrorEvent(this);
				ee.errorCode = ce.getErrorCode();
				ee.description = ce.getMessage();
				eventListener.error(ee);
				connector.handleException(ce);
			}			
		}
	}

	public void fireWarning(int code, String description) {
		if (eventListener != null) {
			CheckWarningEvent e = new CheckWarningEvent(this);

			e.code = code;
e.description = description;

						// Same failure path as fireSSLServerAuthentication: the error event first,
						// then the connector gets code -1.
						try { eventListener.warning(e); } 
			catch (Throwable t) {
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
				CheckErrorEvent ee = new CheckErrorEvent(this);
				ee.errorCode = ce.getErrorCode();
				ee.description = ce.getMessage();
				eventListener.error(ee);
				connector.handleException(ce);
			}			
		}
	}

	//#endregion

		//#region events

		/**
	 * <p>Sets the listener that receives this component's events, replacing any previous one.</p>
	 */
		public synchronized void addCheckEventListener(CheckEventListener eventListener) 			throws TooManyListenersException {
			// Only one listener is held; a second call replaces the first.
			// TooManyListenersException is declared but never thrown here.
			this.eventListener = eventListener;
		}

		/**
		 * Clears the listener whatever argument is passed, even one that is not the current
		 * listener.
		 */
		public synchronized void removeCheckEventListener(CheckEventListener eventListener) {
			this.eventListener = null;
		}

				//#endregion
}

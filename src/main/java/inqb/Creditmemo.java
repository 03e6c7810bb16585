/*
 * Exposes a credit-memo record as Java bean properties and operations by forwarding them to a
 * CreditmemoCore and rewrapping its ComponentException as InQBException. The constructor writes
 * empty defaults into the core while the core's initializing flag is raised. Operations run a
 * runtime-license check until one passes or shows its notice. On failure the check logs and, when
 * an Android Context was given, shows a blocking notice instead of throwing; the context is
 * dropped after that first check. The core calls back through the CreditmemoEventSink methods,
 * which build event objects for the single registered listener and report any listener exception
 * back to the core.
 */
package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.CreditmemoCore;
import MelreRen.ComponentException;
import MelreRen.CreditmemoEventSink;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Creditmemo implements CreditmemoEventSink, Serializable {
	/**
	 * The about text comes from AboutPropertyEditor, and setAbout discards whatever it is given,
	 * so the property reads the same after any set.
	 */
	public String getAbout() { return AboutPropertyEditor.getAboutText(); }
	public void setAbout(String value) {  }


	/**
	 * Values for QBRequestMode; the constructor starts the core in rmOnline (0).
	 */
	public static final int rmOnline = 0;
	public static final int rmOffline = 1;
	
	// the core
	private CreditmemoCore core = null;
	
	/**
	 * Only one listener is held at a time. Being transient, it is not serialized, so a
	 * deserialized instance has no listener and its fire methods deliver nothing until one is
	 * added.
	 */
	private transient CreditmemoEventListener eventListener = null;
	/**
	 * Key given by the caller or cached by getRuntimeLicense; null or empty means no key has been
	 * set.
	 */
	private String runtimeLicense = null;
	/**
	 * Once true, operations skip checkLicense; checkLicense sets it after showing the notice, and
	 * each operation sets it after a check returns.
	 */
	private boolean evaluationNotified = false;
	/**
	 * Used only as the parent of the notice dialog. checkLicense clears it in its finally block,
	 * so the dialog can appear at most once per instance.
	 */
	private Context context;

	// constructors
	public Creditmemo() { this(null, null); }
	public Creditmemo(Context context) { this(context, null); }
	public Creditmemo(String runtimeLicense) { this(null, runtimeLicense); }
	/**
	 * The other constructors all delegate here. Either argument may be null; with a null context,
	 * a failed license check throws instead of showing a dialog.
	 */
	public Creditmemo(Context context, String runtimeLicense) {
		this.runtimeLicense = runtimeLicense;
		this.context = context;

		try {
			core = new CreditmemoCore(this, this);
			// The flag stays raised while the defaults below are written and is lowered after the
			// catch.
			core.initializing = true;
			// Records whether the constructing thread has an Android Looper; Looper.myLooper()
			// returns null on a thread that never called Looper.prepare().
			core.setHasLooper(Looper.myLooper() != null);
			// Writes an empty string to each of these string properties and false to the three
			// flags; if any of these setters throws, the remaining defaults are skipped and the
			// exception is swallowed.
			core.setARAccountId("");
			core.setARAccountName("");
			core.setBillingAddress("");
			core.setCustomerId("");
			core.setCustomerMessageId("");
			core.setCustomerMessageName("");
			core.setCustomerName("");
			core.setDueDate("");
			core.setIncludeLinkedTxns(false);
			core.setIsPending(false);
			core.setIsToBePrinted(false);
			core.setMemo("");
			core.setPONumber("");
			core.setQBConnectionString("");
			core.setQBRequestMode(rmOnline);
			core.setRefNumber("");
			core.setSalesRepId("");
			core.setSalesRepName("");
			core.setShipDate("");
			core.setShipMethodId("");
			core.setShipMethodName("");
			core.setShippingAddress("");
			core.setTaxItemId("");
			core.setTaxItemName("");
			core.setTermsId("");
			core.setTermsName("");
			core.setTransactionDate("");
		} catch (ComponentException ce) {
		}
		// Sits after the catch so the flag is lowered whether or not every default was written.
		core.initializing = false;
	}

	public String getARAccountId() { return core.getARAccountId(); }

	/**
	 * Every property setter has this shape: forward to the core and rethrow its ComponentException
	 * as InQBException, the one checked exception callers handle.
	 */
	public void setARAccountId(String ARAccountId) throws InQBException {
		try {
			core.setARAccountId(ARAccountId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getARAccountName() { return core.getARAccountName(); }

	public void setARAccountName(String ARAccountName) throws InQBException {
		try {
			core.setARAccountName(ARAccountName);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getBillingAddress() { return core.getBillingAddress(); }

	public void setBillingAddress(String BillingAddress) throws InQBException {
		try {
			core.setBillingAddress(BillingAddress);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getCustomerId() { return core.getCustomerId(); }

	public void setCustomerId(String CustomerId) throws InQBException {
		try {
			core.setCustomerId(CustomerId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getCustomerMessageId() { return core.getCustomerMessageId(); }

	public void setCustomerMessageId(String CustomerMessageId) throws InQBException {
		try {
			core.setCustomerMessageId(CustomerMessageId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getCustomerMessageName() { return core.getCustomerMessageName(); }

	public void setCustomerMessageName(String CustomerMessageName) throws InQBException {
		try {
			core.setCustomerMessageName(CustomerMessageName);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getCustomerName() { return core.getCustomerName(); }

	public void setCustomerName(String CustomerName) throws InQBException {
		try {
			core.setCustomerName(CustomerName);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getDueDate() { return core.getDueDate(); }

	public void setDueDate(String DueDate) throws InQBException {
		try {
			core.setDueDate(DueDate);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public boolean isIncludeLinkedTxns() { return core.isIncludeLinkedTxns(); }

	public void setIncludeLinkedTxns(boolean IncludeLinkedTxns) throws InQBException {
		try {
			core.setIncludeLinkedTxns(IncludeLinkedTxns);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public boolean isIsPending() { return core.isIsPending(); }

	public void setIsPending(boolean IsPending) throws InQBException {
		try {
			core.setIsPending(IsPending);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public boolean isIsToBePrinted() { return core.isIsToBePrinted(); }

	public void setIsToBePrinted(boolean IsToBePrinted) throws InQBException {
		try {
			core.setIsToBePrinted(IsToBePrinted);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Each call builds a new CreditMemoItemList around the core's line items, so wrappers are not
	 * cached; the flag passed is false here and true in getLinkedTxns.
	 */
	public CreditMemoItemList getLineItems() { return new CreditMemoItemList(core.getLineItems(), false); }

	public LinkedTransactionList getLinkedTxns() { return new LinkedTransactionList(core.getLinkedTxns(), true); }

	public String getMemo() { return core.getMemo(); }

	public void setMemo(String Memo) throws InQBException {
		try {
			core.setMemo(Memo);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getPONumber() { return core.getPONumber(); }

	public void setPONumber(String PONumber) throws InQBException {
		try {
			core.setPONumber(PONumber);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getQBConnectionString() { return core.getQBConnectionString(); }

	public void setQBConnectionString(String QBConnectionString) throws InQBException {
		try {
			core.setQBConnectionString(QBConnectionString);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * QBRequestAggregate, QBRequestId, QBResponseAggregate and QBXMLVersion get no constructor
	 * default, so their first reads return whatever the core starts with.
	 */
	public String getQBRequestAggregate() { return core.getQBRequestAggregate(); }

	public void setQBRequestAggregate(String QBRequestAggregate) throws InQBException {
		try {
			core.setQBRequestAggregate(QBRequestAggregate);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getQBRequestId() { return core.getQBRequestId(); }

	public void setQBRequestId(String QBRequestId) throws InQBException {
		try {
			core.setQBRequestId(QBRequestId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public int getQBRequestMode() { return core.getQBRequestMode(); }

	/**
	 * Expected values are rmOnline (0) and rmOffline (1); this wrapper passes any int through
	 * without a range check.
	 */
	public void setQBRequestMode(int QBRequestMode) throws InQBException {
		try {
			core.setQBRequestMode(QBRequestMode);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getQBResponseAggregate() { return core.getQBResponseAggregate(); }

	public void setQBResponseAggregate(String QBResponseAggregate) throws InQBException {
		try {
			core.setQBResponseAggregate(QBResponseAggregate);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getQBXMLVersion() { return core.getQBXMLVersion(); }

	public void setQBXMLVersion(String QBXMLVersion) throws InQBException {
		try {
			core.setQBXMLVersion(QBXMLVersion);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Read-only, like SalesTaxTotal, Subtotal and TotalAmount: no setter exists, so these values
	 * change only inside the core.
	 */
	public String getRefId() { return core.getRefId(); }

	public String getRefNumber() { return core.getRefNumber(); }

	public void setRefNumber(String RefNumber) throws InQBException {
		try {
			core.setRefNumber(RefNumber);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getSalesRepId() { return core.getSalesRepId(); }

	public void setSalesRepId(String SalesRepId) throws InQBException {
		try {
			core.setSalesRepId(SalesRepId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getSalesRepName() { return core.getSalesRepName(); }

	public void setSalesRepName(String SalesRepName) throws InQBException {
		try {
			core.setSalesRepName(SalesRepName);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getSalesTaxTotal() { return core.getSalesTaxTotal(); }

	public String getShipDate() { return core.getShipDate(); }

	public void setShipDate(String ShipDate) throws InQBException {
		try {
			core.setShipDate(ShipDate);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getShipMethodId() { return core.getShipMethodId(); }

	public void setShipMethodId(String ShipMethodId) throws InQBException {
		try {
			core.setShipMethodId(ShipMethodId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getShipMethodName() { return core.getShipMethodName(); }

	public void setShipMethodName(String ShipMethodName) throws InQBException {
		try {
			core.setShipMethodName(ShipMethodName);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getShippingAddress() { return core.getShippingAddress(); }

	public void setShippingAddress(String ShippingAddress) throws InQBException {
		try {
			core.setShippingAddress(ShippingAddress);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getSubtotal() { return core.getSubtotal(); }

	public String getTaxItemId() { return core.getTaxItemId(); }

	public void setTaxItemId(String TaxItemId) throws InQBException {
		try {
			core.setTaxItemId(TaxItemId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getTaxItemName() { return core.getTaxItemName(); }

	public void setTaxItemName(String TaxItemName) throws InQBException {
		try {
			core.setTaxItemName(TaxItemName);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getTermsId() { return core.getTermsId(); }

	public void setTermsId(String TermsId) throws InQBException {
		try {
			core.setTermsId(TermsId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getTermsName() { return core.getTermsName(); }

	public void setTermsName(String TermsName) throws InQBException {
		try {
			core.setTermsName(TermsName);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public String getTotalAmount() { return core.getTotalAmount(); }

	public String getTransactionDate() { return core.getTransactionDate(); }

	public void setTransactionDate(String TransactionDate) throws InQBException {
		try {
			core.setTransactionDate(TransactionDate);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Returns the stored key when it is non-empty. Otherwise it asks checkMachineKey with the same
	 * 35 and class that checkLicense passes, caches the answer in the field, and maps null to an
	 * empty string. An exception from the lookup is swallowed, leaving the field unchanged.
	 */
	public String getRuntimeLicense() { 
		if (runtimeLicense != null && runtimeLicense.length() > 0) return runtimeLicense;
		try {
			runtimeLicense = LicenseKeyCheck.checkMachineKey(35, Creditmemo.class, new int[1]);
		}
		catch(Exception ex)  { }

		if (runtimeLicense == null) return ""; else return runtimeLicense;
	}
	
	/**
	 * Null and empty keys are ignored. The dash clears the key: setRuntimeLicense("-") first
	 * stores "-", then the next line resets the field to null, so the next getRuntimeLicense falls
	 * back to the machine-key lookup.
	 */
	public void setRuntimeLicense(String key) {
		if (key != null && key.length() > 0) runtimeLicense = key;
		if ("-".equals(key)) runtimeLicense = null;
	}
	
	// Validates the runtime license; without a valid one, shows the evaluation notice if a context is available.
	private void checkLicense() {
		try {
			// Only a RuntimeException counts as a failed check here; callers reach this only while
			// evaluationNotified is false.
			LicenseKeyCheck.checkRuntimeKey(35, Creditmemo.class, runtimeLicense);
		}
		catch(RuntimeException ex) {
			Log.e("QuickBooks Integrator V6", ex.getMessage());
			// Without a context the exception is rethrown. Being unchecked, it is not caught by
			// the ComponentException handlers in add() and the other operations, so it reaches the
			// caller unwrapped, and evaluationNotified stays false, so the next operation checks
			// again.
			if (context != null) {
				String msg = "QuickBooks Integrator V6 (Creditmemo component).\r\n";
				msg += "This application uses an evaluation version of the component. ";
				msg += "You may test it for a period of 30 days as specified in the Licensing ";
				msg += "Agreement.  Further use requires a license.  For more information, ";
				msg += "please visit www.componentvendor.example.";
				showDialog(msg);
				evaluationNotified = true;
			}
			else throw(ex);
		}
		finally {
			// Runs on success and failure alike, so the context is held only until the first
			// license check.
			context = null;
		}
	}

	/**
	 * Shows a non-cancelable one-button dialog. On a thread without a Looper it prepares one,
	 * posts the show and runs Looper.loop(), blocking until OK is clicked and the posted quit ends
	 * the loop. On a thread that already loops it shows the dialog and returns at once.
	 */
	private void showDialog(String message) {
		final boolean last = Looper.myLooper() == null;
		if (last) Looper.prepare(); //! make sure we run in a loop
		final AlertDialog.Builder dlg = new AlertDialog.Builder(context);
		// Created after Looper.prepare(), so it binds to this thread's queue; the show and the
		// quit are both posted through it.
		final Handler handler = new Handler();
		DialogInterface.OnClickListener diL = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The quit is posted only when this call created the loop, so a loop the calling
				// thread already ran is never stopped.
				if (last) handler.post(new Runnable() { public void run() { Looper.myLooper().quit();  } } ); // stop looping when user closes the last dialog
			}
		};

		dlg.setMessage(message).setCancelable(false).setPositiveButton("OK", diL);
		if (last) {
			// Posted rather than called directly so the show runs inside the loop started two
			// lines below.
			handler.post(new Runnable() {
				public void run() { dlg.show(); }
			});
			Looper.loop();
			Log.d("SSL", "Out of looper!");
		}
		else {
			dlg.show();
		}
	}

	// methods
	public void add() throws InQBException {
		try {
	    		// Each operation runs checkLicense until a check completes without throwing, then
	    		// delegates to the core; property getters and setters never check.
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			core.add();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public void cancel() throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			core.cancel();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Goes through the same one-time license check and returns the core's status string for the
	 * given request id unchanged.
	 */
	public String checkRequestStatus(String requestId) throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			return core.checkRequestStatus(requestId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	*  Closes QuickBooks connection
	* 
	*/
	public void closeQBConnection() throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			core.closeQBConnection();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Passes the configuration string through and returns the core's reply, after the same license
	 * check as the other operations.
	 */
	public String config(String configurationString) throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			return core.config(configurationString);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public void delete() throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			core.delete();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public void get(String refId) throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			core.get(refId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Unlike the ordinary property accessors, custom-field reads and writes go through the license
	 * check.
	 */
	public String getCustomField(String name) throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			return core.getCustomField(name);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public void importQBXML(String qbXMLResponse) throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			core.importQBXML(qbXMLResponse);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	*  Opens QuickBooks connection
	* 
	*/
	public void openQBConnection() throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			core.openQBConnection();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public void reset() throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			core.reset();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public void setCustomField(String name, String value) throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			core.setCustomField(name, value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	public void update() throws InQBException {
		try {
	    		if (!evaluationNotified) { checkLicense(); evaluationNotified = true; }
			core.update();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Called by the core to deliver an error; with no listener registered nothing is delivered. A
	 * throw from the listener is wrapped with code -1 and reported to the core but not sent back
	 * to error, which would re-enter the same listener.
	 */
	public void fireError(final int errorCode, final String description) {
		if (eventListener != null) {
			// Create and populate event object.
			CreditmemoErrorEvent e = new CreditmemoErrorEvent(this);
			e.errorCode = errorCode;
			e.description = description;

			try {
				eventListener.error(e);
			} catch (Throwable t) {
				// wrap as ComponentException 
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());

				// hand it to the core
				core.reportException(ce);
			}
		}
	}

	/**
	 * accept arrives as a one-element array so the listener's choice can flow back. With accept =
	 * {false} and a listener setting e.accept = true, accept[0] is true on return. The write-back
	 * runs even after the listener threw; with no listener, accept[0] keeps the core's value.
	 */
	public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
		if (eventListener != null) {
			// Create and populate event object.
			CreditmemoSSLServerAuthenticationEvent e = new CreditmemoSSLServerAuthenticationEvent(this);
			e.certEncoded = certEncoded;
			e.certSubject = certSubject;
			e.certIssuer = certIssuer;
			e.status = status;
			e.accept = accept[0];

			try {
				eventListener.SSLServerAuthentication(e);
			} catch (Throwable t) {
				// wrap as ComponentException
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());

				// pass it up the normal error chain
				CreditmemoErrorEvent errE = new CreditmemoErrorEvent(this);
				errE.errorCode = ce.getCode();
				errE.description = ce.getMessage();
				eventListener.error(errE);

				// hand it to the core
				core.reportException(ce);
			}

			// Update modified field values from the event object.
			accept[0] = e.accept;
		}
	}

	/**
	 * Same delivery as fireStatus: the message goes to SSLStatus, and a listener failure is first
	 * sent to error as an event, then reported to the core.
	 */
	public void fireSSLStatus(final String message) {
		if (eventListener != null) {
			// Create and populate event object.
			CreditmemoSSLStatusEvent e = new CreditmemoSSLStatusEvent(this);
			e.message = message;

			try {
				eventListener.SSLStatus(e);
			} catch (Throwable t) {
				// wrap as ComponentException
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());

				// pass it up the normal error chain
				CreditmemoErrorEvent errE = new CreditmemoErrorEvent(this);
				errE.errorCode = ce.getCode();
				errE.description = ce.getMessage();
				eventListener.error(errE);

				// hand it to the core
				core.reportException(ce);
			}
		}
	}

	/**
	 * A throw from status becomes an error event carrying the wrapped exception's code and
	 * message, followed by reportException on the core.
	 */
	public void fireStatus(final String message) {
		if (eventListener != null) {
			// Create and populate event object.
			CreditmemoStatusEvent e = new CreditmemoStatusEvent(this);
			e.message = message;

			try {
				eventListener.status(e);
			} catch (Throwable t) {
				// wrap as ComponentException
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());

				// pass it up the normal error chain
				CreditmemoErrorEvent errE = new CreditmemoErrorEvent(this);
				errE.errorCode = ce.getCode();
				errE.description = ce.getMessage();
				eventListener.error(errE);

				// hand it to the core
				core.reportException(ce);
			}
		}
	}

	/**
	 * The warning code goes in the event's code field, not errorCode. If the warning handler
	 * throws, the follow-up error event carries the ComponentException's code and message instead.
	 */
	public void fireWarning(final int code, final String description) {
		if (eventListener != null) {
			// Create and populate event object.
			CreditmemoWarningEvent e = new CreditmemoWarningEvent(this);
			e.code = code;
			e.description = description;

			try {
				eventListener.warning(e);
			} catch (Throwable t) {
				// wrap as ComponentException
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());

				// pass it up the normal error chain
				CreditmemoErrorEvent errE = new CreditmemoErrorEvent(this);
				errE.errorCode = ce.getCode();
				errE.description = ce.getMessage();
				eventListener.error(errE);

				// hand it to the core
				core.reportException(ce);
			}
		}
	}

	/**
	 * Holds one listener: a second add replaces the first, and the declared
	 * TooManyListenersException is never thrown here.
	 */
	public synchronized void addCreditmemoEventListener(CreditmemoEventListener listener)
	throws TooManyListenersException {
		// Store reference to the listener.
		eventListener = listener;
	}

	/**
	 * Clears the stored listener whatever listener is passed in.
	 */
	public synchronized void removeCreditmemoEventListener(CreditmemoEventListener listener) {
		// Remove the reference to the listener.
		eventListener = null;
	}
}

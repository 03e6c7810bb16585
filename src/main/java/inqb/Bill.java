/*
 * Gives a bill record a typed front end over one ComponentConnection, which holds every field and
 * carries out every operation; getters read from it and setters write to it, turning its
 * ComponentException into InQBException. The first operation call (add, get, update, config and
 * the rest) runs a runtime license check once per instance. If the check fails, it logs and then
 * either shows an alert dialog, when a Context was supplied, or rethrows. The public fire methods
 * turn raw values into event objects for the single registered BillEventListener. Any exception
 * thrown by that listener is wrapped and passed to connection.handleException.
 */
package inqb;

import MelreRen.ComponentConnection;
import MelreRen.ComponentException;
import MelreRen.ComponentHost;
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
 * The Bill component provides a type-safe representation of the QuickBooks qbXML BillAdd/Mod object.
 *
 */
public class Bill implements ComponentHost, Serializable {
  
  public String getAbout () {
    return AboutPropertyEditor.getAboutText ();
  }
  
  /**
   * Discards its argument, so the about text always comes from AboutPropertyEditor.getAboutText.
   */
  public void setAbout (String value) {
  }
  
    
	/**
	 * Values for setQBRequestMode; the constructor starts every instance at rmOnline (0), and
	 * rmOffline is 1.
	 */
	public static final int rmOnline = 0;  
	public static final int rmOffline = 1;  

	/**
	 * Holds all bill state; no accessor keeps a copy in this class, so a value read back is
	 * whatever the connection currently holds.
	 */
	private ComponentConnection connection = null;
	/**
	 * Transient, so a deserialized Bill has no listener and every fire method does nothing until a
	 * listener is added again.
	 */
	private transient BillEventListener eventListener = null;
    /**
     * Null or empty means no key was supplied; getRuntimeLicense may fill it from the machine key,
     * and verifyRuntimeLicense checks whatever it holds.
     */
    private String licenseKey = null;
    /**
     * Set after the first license check returns normally, so each later operation skips
     * verifyRuntimeLicense.
     */
    private boolean evaluationShown = false;
    /**
     * Used only to build the evaluation dialog, and cleared after the first license check.
     */
    private Context context;
  	
	/**
	 * The three shorter constructors pass null for the missing Context or key into the
	 * four-argument constructor.
	 */
	public Bill() {
        this(null, null);
    }
    
	public Bill(Context context) {
        this(context, null);
    }
  	
	public Bill(String licenseKey) {
        this(null, licenseKey);
    }
  	
	public Bill(Context context, String licenseKey) {
        this.licenseKey = licenseKey;
        this.context = context;
        try {
            connection = new ComponentConnection(this, this);
            // The flag is raised while the defaults are written and lowered afterwards; the empty
            // catch lets control reach the reset even when a setter fails, leaving later defaults
            // unset.
            connection.initializing = true;
            // Records whether the constructing thread has a Looper, for example false on a plain
            // worker thread.
            connection.setLooperAvailable(Looper.myLooper() != null);
            connection.setAPAccountId("");
            connection.setAPAccountName("");
            connection.setDueDate("");
            connection.setIncludeLinkedTxns(false);
            connection.setLinkToTxnId("");
            connection.setMemo("");
            connection.setQBConnectionString("");
            connection.setQBRequestMode(rmOnline);
            connection.setRefNumber("");
            connection.setTermsId("");
            connection.setTermsName("");
            connection.setTransactionDate("");
            connection.setVendorId("");
            connection.setVendorName("");
        } catch (ComponentException ce) {
            // Do not throw exception
        }
        connection.initializing = false;
    }

	/**
	 * The amount of the bill.
	 */
	public String getAmount() {
		// Read-only: there is no setter, so the amount only changes through the connection, for
		// instance after get or importQBXML.
		return connection.getAmount();
	}


	/**
	 * The AP account QuickBooks id for the transaction.
	 */
	public String getAPAccountId() {
		return connection.getAPAccountId();
	}

	/**
	 * Every setter follows this shape, forwarding the value and rethrowing a ComponentException as
	 * InQBException so callers see one exception type.
	 */
	public void setAPAccountId(String value) throws InQBException {
		try {
			connection.setAPAccountId(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * The AP account QuickBooks name for the transaction.
	 */
	public String getAPAccountName() {
		return connection.getAPAccountName();
	}

	public void setAPAccountName(String value) throws InQBException {
		try {
			connection.setAPAccountName(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * The DueDate of the bill.
	 */
	public String getDueDate() {
		return connection.getDueDate();
	}

	public void setDueDate(String value) throws InQBException {
		try {
			connection.setDueDate(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * The collection of Expenses included with the database record.
	 */
	public ExpenseLineList getExpenses() {
		// A new ExpenseLineList wrapper is built on each call around the connection's expense
		// lines, with false as its second argument.
		return new ExpenseLineList(connection.getExpenseLines(), false);
	}


	/**
	 * Whether to include the transactions linked to the returned transaction.
	 */
	public boolean isIncludeLinkedTxns() {
		return connection.isIncludeLinkedTxns();
	}

	public void setIncludeLinkedTxns(boolean value) throws InQBException {
		try {
			connection.setIncludeLinkedTxns(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * Whether the bill has been paid.
	 */
	public boolean isIsPaid() {
		// Read-only, like Amount; the paid state comes only from data loaded into the connection.
		return connection.isIsPaid();
	}

	/**
	 * The collection of LineItems included with the database record.
	 */
	public StandardItemList getLineItems() {
		return new StandardItemList(connection.getLineItems(), false);
	}


	/**
	 * A collection of the linked transactions for the record.
	 */

	public LinkedTransactionList getLinkedTxns() {
		// Unlike getExpenses and getLineItems, this list wrapper is built with true as its second
		// argument.
		return new LinkedTransactionList(connection.getLinkedTxns(), true);
	}


	/**
	 * When editing, this field specifies the TxnId of the transaction to link to.
	 */
	public String getLinkToTxnId() {
		return connection.getLinkToTxnId();
	}

	public void setLinkToTxnId(String value) throws InQBException {
		try {
			connection.setLinkToTxnId(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * A memo used to describe the transaction.
	 */
	public String getMemo() {
		return connection.getMemo();
	}

	public void setMemo(String value) throws InQBException {
		try {
			connection.setMemo(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * The QuickBooks connection string to connect to the QB company file.
	 */
	public String getQBConnectionString() {
		return connection.getQBConnectionString();
	}

	public void setQBConnectionString(String value) throws InQBException {
		try {
			connection.setQBConnectionString(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * A field that can be used to indicate this record should be aggregated with other requests before sending to QuickBooks.
	 */
	public String getQBRequestAggregate() {
		return connection.getQBRequestAggregate();
	}

	public void setQBRequestAggregate(String value) throws InQBException {
		try {
			connection.setQBRequestAggregate(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * A field that will be passed to QuickBooks to identify this record during the request.
	 */
	public String getQBRequestId() {
		return connection.getQBRequestId();
	}

	public void setQBRequestId(String value) throws InQBException {
		try {
			connection.setQBRequestId(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * A value indicating the RequestMode to use with operations on this record.
	 *
	 * This property may be set to either rmOnline or rmOffline.
	 */
	public int getQBRequestMode() {
		return connection.getQBRequestMode();
	}

	/**
	 * Any int is forwarded; whether values other than rmOnline and rmOffline are rejected is up to
	 * the connection's setter.
	 */
	public void setQBRequestMode(int value) throws InQBException {
		try {
			connection.setQBRequestMode(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * A field that can be used to indicate this record should be aggregated with other responses from QuickBooks.
	 */
	public String getQBResponseAggregate() {
		return connection.getQBResponseAggregate();
	}

	public void setQBResponseAggregate(String value) throws InQBException {
		try {
			connection.setQBResponseAggregate(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * The version of the QBXML SDK in use.
	 */
	public String getQBXMLVersion() {
		return connection.getQBXMLVersion();
	}

	public void setQBXMLVersion(String value) throws InQBException {
		try {
			connection.setQBXMLVersion(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * The QuickBooks TxnId property for the transaction.
	 *
	 * This property is read-only.
	 */
	public String getRefId() {
		return connection.getRefId();
	}


	/**
	 * The RefNumber property for the transaction.
	 */
	public String getRefNumber() {
		return connection.getRefNumber();
	}

	public void setRefNumber(String value) throws InQBException {
		try {
			connection.setRefNumber(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * The Terms ID.
	 */
	public String getTermsId() {
		return connection.getTermsId();
	}

	public void setTermsId(String value) throws InQBException {
		try {
			connection.setTermsId(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * The Terms name.
	 */
	public String getTermsName() {
		return connection.getTermsName();
	}

	public void setTermsName(String value) throws InQBException {
		try {
			connection.setTermsName(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * The TxnDate for the transaction.
	 */
	public String getTransactionDate() {
		return connection.getTransactionDate();
	}

	public void setTransactionDate(String value) throws InQBException {
		try {
			connection.setTransactionDate(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * The vendor QuickBooks id for the transaction.
	 */
	public String getVendorId() {
		return connection.getVendorId();
	}

	public void setVendorId(String value) throws InQBException {
		try {
			connection.setVendorId(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * The vendor QuickBooks name for the transaction.
	 */
	public String getVendorName() {
		return connection.getVendorName();
	}

	public void setVendorName(String value) throws InQBException {
		try {
			connection.setVendorName(value);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Contains the run-time license key for the component.
	 *
	 */
	public String getRuntimeLicense() {
        // A stored non-empty key wins; otherwise a machine key lookup runs and its result is
        // cached in licenseKey.
        if (licenseKey != null && licenseKey.length() > 0) {
            return licenseKey;
        } else {
            try {
                // If the lookup throws, licenseKey keeps its previous value, which here is null or
                // empty.
                licenseKey = LicenseKeyCheck.checkMachineKey(72, Bill.class, new int[1]);
            } catch (Exception e) {
                // Ignore
            }
            // Maps null to "", so the caller gets either a key or an empty string and never null.
            return licenseKey == null ? "" : licenseKey;
        }
	}

	public void setRuntimeLicense(String value) {
        // Null or empty values leave the current key unchanged, so setRuntimeLicense("") cannot
        // clear it.
        if (value != null && value.length() > 0) {
		    licenseKey = value;
        }
        // "-" first passes the check above and is stored, then this line replaces it with null,
        // for example setRuntimeLicense("-") followed by getRuntimeLicense() triggers a fresh
        // machine key lookup.
        if ("-".equals(value)) licenseKey = null;
	}

    /**
     * Checks licenseKey against Bill.class. A RuntimeException on failure leads to a dialog when a
     * Context exists, and otherwise propagates to the operation that called it.
     */
    private void verifyRuntimeLicense() {
        try {
            LicenseKeyCheck.checkRuntimeKey(72, Bill.class, licenseKey);
        } catch (RuntimeException e) {
            // The exception message is logged before the branch, so it is recorded whether a
            // dialog is shown or the error is rethrown.
            Log.e("QuickBooks Integrator V6", e.getMessage());
            if (context != null) {    
                String msg = "QuickBooks Integrator V6 (Bill component).\r\n";
                msg += "This application uses an evaluation version of the component. ";
                msg += "You may test it for a period of 30 days as specified in the Licensing ";
                msg += "Agreement.  Further use requires a license.  For more information, ";
                msg += "please visit www.vendor.example.";
                showEvaluationDialog(msg);
                // Also set by the calling operation; setting it here records that the dialog went
                // up even before control returns there.
                evaluationShown = true;
            } else {
                // Because this is a RuntimeException, it escapes the operation's
                // ComponentException catch unwrapped, and the caller never sets evaluationShown,
                // so the next operation checks again.
                throw e;
            }
        } finally {
            // Runs on every path, so the Context is dropped after the first check and no later
            // check can show a second dialog.
            context = null;
        }
    }   

    /**
     * On a thread without a Looper, the call blocks until OK is pressed; on a Looper thread it
     * returns as soon as the dialog is shown.
     */
    private void showEvaluationDialog(final String msg) {
        final boolean needsLooper = (Looper.myLooper() == null);
        if (needsLooper) {
            // AlertDialog.Builder and Handler both need a Looper on the current thread, so one is
            // created here when none exists.
            Looper.prepare();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Bound to the current thread's Looper, so both the show and the quit runnables run on
        // this thread.
        final Handler handler = new Handler();
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Only a Looper prepared by this method is quit; an existing Looper, such as the
                // main thread's, is left running.
                if (needsLooper) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Looper myLooper = Looper.myLooper();
                            // Quitting ends the Looper.loop call below, which lets
                            // showEvaluationDialog return.
                            myLooper.quit();
                        }
                    });
                }
            }
        };
        builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", clickListener);
        if (needsLooper) {
            // The show is posted rather than called directly, because Looper.loop has to be
            // running before the dialog can be handled on this thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    builder.show();
                }
            });
            // Blocks here, dispatching messages, until the OK click posts the quit.
            Looper.loop();
            Log.d("SSL", "Out of looper!");
        } else {
            builder.show();
        }
    }

	/**
	 * Posts the Bill to QuickBooks.
	 */
	public void add() throws InQBException {
		try {
			// Each operation method repeats this guard, so whichever operation is called first
			// performs the license check.
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            // The operation itself always runs after the guard, even when the check showed the
            // dialog instead of throwing.
            connection.add();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Cancels a pending transaction without posting it.
	 *
	 */
	public void cancel() throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            connection.cancel();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Checks the status of a given request id.
	 */
	public String checkRequestStatus(String requestId) throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            // The status string is returned exactly as the connection reports it for requestId.
            return connection.checkRequestStatus(requestId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Closes the connection to QuickBooks.
	 */
	public void closeQBConnection() throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            connection.closeQBConnection();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Accesses a configuration setting and returns its value.
	 */
	public String config(String configurationString) throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            // Reading a configuration setting also counts as a first operation and triggers the
            // license check.
            return connection.config(configurationString);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Deletes a transaction from QuickBooks.
	 */
	public void delete() throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            connection.delete();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Populates the property list of the object with information retrieved from QuickBooks.
	 */
	public void get(String aRefId) throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            // Loads the record identified by aRefId into the connection, after which the property
            // getters return its values.
            connection.get(aRefId);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Retrieves the value of a specified custom field.
	 */
	public String getCustomField(String fieldName) throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            return connection.getCustomField(fieldName);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Imports the given qbXML into the component.
	 */
	public void importQBXML(String qbXMLResponse) throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            // Parses an existing response into the connection without a live connection, yet still
            // passes through the license guard.
            connection.importQBXML(qbXMLResponse);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Opens a connection to QuickBooks.
	 */
	public void openQBConnection() throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            connection.openQBConnection();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Resets all the properties of this component to their default values.
	 *
	 */
	public void reset() throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            connection.reset();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Sets the value of a specified custom field.
	 */
	public void setCustomField(String fieldName, String fieldValue) throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            connection.setCustomField(fieldName, fieldValue);
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}

	/**
	 * Posts the object to QuickBooks as an existing transaction.
	 */
	public void update() throws InQBException {
		try {
			if (!evaluationShown) {
                verifyRuntimeLicense();
                evaluationShown = true;
            }
            connection.update();
		} catch (ComponentException ce) {
			throw new InQBException(ce);
		}
	}


	/**
	 * Does nothing when no listener is registered; otherwise sends code and description through a
	 * BillErrorEvent.
	 */
	public void fireError(int errorCode, String errorDescription) {
		if (eventListener != null) {
			BillErrorEvent e = new BillErrorEvent(this);
			e.errorCode = errorCode;
			e.description = errorDescription;
			try {
				eventListener.error(e);
			} catch (Throwable exInsideExternal) {
				// A listener failure becomes a ComponentException with code -1 whose message
				// embeds the original message, for example "External application error: boom".
				ComponentException extCE = new ComponentException(exInsideExternal, -1, "External application error: " + exInsideExternal.getMessage());
				// Unlike the other fire methods, the listener's error handler is not called again
				// here, because that is the handler that just threw.
				connection.handleException(extCE);
			}
		}
	}

	/**
	 * accept is a one-element in/out array: its incoming value seeds the event, and the listener's
	 * decision is written back into it.
	 */
	public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
		if (eventListener != null) {
			BillSSLServerAuthenticationEvent e = new BillSSLServerAuthenticationEvent(this);
			e.certEncoded = certEncoded;
			e.certSubject = certSubject;
			e.certIssuer = certIssuer;
			e.status = status;
			e.accept = accept[0];
			try {
				eventListener.SSLServerAuthentication(e);
			} catch (Throwable exInsideExternal) {
				ComponentException extCE = new ComponentException(exInsideExternal, -1, "External application error: " + exInsideExternal.getMessage());
				BillErrorEvent errorEvent = new BillErrorEvent(this);
				errorEvent.errorCode = extCE.getErrorCode();
				errorEvent.description = extCE.getMessage();
				// The listener is told about its own failure through error before the connection
				// handles the wrapped exception.
				eventListener.error(errorEvent);
				connection.handleException(extCE);
			}
			// Reached after the catch as well, so a listener that set accept and then threw still
			// has its decision copied back.
			accept[0] = e.accept;
		}
	}

	/**
	 * Same delivery and failure path as fireStatus, but for messages about the secure connection.
	 */
	public void fireSSLStatus(String message) {
		if (eventListener != null) {
			BillSSLStatusEvent e = new BillSSLStatusEvent(this);
			e.message = message;
			try {
				eventListener.SSLStatus(e);
			} catch (Throwable exInsideExternal) {
				ComponentException extCE = new ComponentException(exInsideExternal, -1, "External application error: " + exInsideExternal.getMessage());
				BillErrorEvent errorEvent = new BillErrorEvent(this);
				errorEvent.errorCode = extCE.getErrorCode();
				errorEvent.description = extCE.getMessage();
				eventListener.error(errorEvent);
				connection.handleException(extCE);
			}
		}
	}

	/**
	 * Wraps the message in a BillStatusEvent. A listener failure is reported through error and
	 * then passed to connection.handleException.
	 */
	public void fireStatus(String message) {
		if (eventListener != null) {
			BillStatusEvent e = new BillStatusEvent(this);
			e.message = message;
			try {
				eventListener.status(e);
			} catch (Throwable exInsideExternal) {
				ComponentException extCE = new ComponentException(exInsideExternal, -1, "External application error: " + exInsideExternal.getMessage());
				BillErrorEvent errorEvent = new BillErrorEvent(this);
				errorEvent.errorCode = extCE.getErrorCode();
				errorEvent.description = extCE.getMessage();
				eventListener.error(errorEvent);
				connection.handleException(extCE);
			}
		}
	}

	/**
	 * Follows the same failure path as fireStatus, and the warning code goes into the event's code
	 * field rather than an errorCode.
	 */
	public void fireWarning(int warningCode, String warningDescription) {
		if (eventListener != null) {
			BillWarningEvent e = new BillWarningEvent(this);
			e.code = warningCode;
			e.description = warningDescription;
			try {
				eventListener.warning(e);
			} catch (Throwable exInsideExternal) {
				ComponentException extCE = new ComponentException(exInsideExternal, -1, "External application error: " + exInsideExternal.getMessage());
				BillErrorEvent errorEvent = new BillErrorEvent(this);
				errorEvent.errorCode = extCE.getErrorCode();
				errorEvent.description = extCE.getMessage();
				eventListener.error(errorEvent);
				connection.handleException(extCE);
			}
		}
	}


	/**
	 * Registers the single event listener, replacing any previous one.
	 *
	 */
	public synchronized void addBillEventListener(BillEventListener l) throws TooManyListenersException {
		eventListener = l;
	}

	// Clears the current listener, whichever listener is passed.
	public synchronized void removeBillEventListener(BillEventListener l) {
		eventListener = null;
	}

}

/*
 * Wraps a CreditCardCreditRecord session as a bean-style component. The constructor seeds the
 * session with empty defaults, and the property getters and setters pass straight through to it.
 * Each action method runs a one-time license check and then delegates. The session is built with
 * this ComponentEventSink, and the fire methods turn its calls into event objects for the single
 * registered CccreditEventListener. ComponentException from the session is rethrown as
 * InQBException, while failures inside the listener are reported back to the session instead of
 * thrown. The Android Context is kept only until the first license check, which may use it to show
 * a blocking evaluation dialog.
 */
package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.CreditCardCreditRecord;
import MelreRen.ComponentEventSink;
import MelreRen.ComponentException;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Cccredit implements ComponentEventSink, Serializable {

    /**
     * The about text comes from AboutPropertyEditor; setAbout ignores its argument, so the
     * property is read-only in effect.
     */
    public String getAbout() { return AboutPropertyEditor.getAboutText(); }
    public void setAbout(String about) {  }


    /**
     * Values for the QBRequestMode property; the constructor starts every instance in rmOnline
     * (0).
     */
    public static final int rmOnline = 0;
    public static final int rmOffline = 1;

    /**
     * Target of every property and action; created in the constructor with this object passed for
     * both arguments.
     */
    private CreditCardCreditRecord session = null;

    /**
     * Only one listener is held. It is transient, so after deserialization it is null and every
     * fire method does nothing until a listener is added again.
     */
    private transient CccreditEventListener eventListener = null;
    /**
     * Null or empty means no key is set; getRuntimeLicense then looks one up and caches it here,
     * and checkLicense passes whatever is here to LicenseKeyCheck.
     */
    private String runtimeLicense = null;

    /**
     * Once true, action methods skip checkLicense. It becomes true only after a check that returns
     * normally, including the case where the evaluation dialog was shown.
     */
    private boolean evaluationNoticeShown = false;
    /**
     * Used only to show the evaluation dialog. checkLicense clears it in its finally block, so
     * only the first check can ever show a dialog.
     */
    private android.content.Context context;

    public Cccredit() {
        this(null, null);
    }

    public Cccredit(android.content.Context context) {
        this(context, null);
    }

    public Cccredit(String runtimeLicense) {
        this(null, runtimeLicense);
    }

    /**
     * The other three constructors route here, passing null for whichever argument they lack.
     */
    public Cccredit(android.content.Context context, String runtimeLicense) {

        this.runtimeLicense = runtimeLicense;
        this.context = context;

        try {
            session = new CreditCardCreditRecord(this, this);
            // The flag is raised while the defaults are written and lowered afterwards, whether or
            // not the setters succeeded.
            session.initializing = true;
            // Records whether the constructing thread has a Looper: true on the main thread, false
            // on a plain worker thread.
            session.setLooperAvailable(android.os.Looper.myLooper() != null);

            // Each text property starts as an empty string. A ComponentException from any setter
            // skips the remaining defaults and is swallowed, so construction does not fail on it.
            session.setAccountId("");

            session.setAccountName("");

            session.setMemo("");

            session.setPayeeId("");

            session.setPayeeName("");

            session.setQBConnectionString("");

            session.setQBRequestMode(rmOnline);

            session.setRefNumber("");

            session.setTransactionDate("");

        } catch (ComponentException k) { }
        // Lowered outside the try so that a failed default still leaves the session out of the
        // initializing state.
        session.initializing = false;
    }


public String getAccountId() {
	return session.getAccountId();
}

public void setAccountId(String value) throws inqb.InQBException {
    try {
		session.setAccountId(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getAccountName() {
	return session.getAccountName();
}

public void setAccountName(String value) throws inqb.InQBException {
    try {
		session.setAccountName(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getAmount() {
	return session.getAmount();
}

 
    /**
     * Each call builds a new wrapper around the list the session returns, passing false as the
     * second argument.
     */
    public ExpenseLineList getExpenses() {return new ExpenseLineList(session.getExpenses(), false);}

    public StandardItemList getLineItems() {return new StandardItemList(session.getLineItems(), false);}

    

public String getMemo() {
	return session.getMemo();
}

public void setMemo(String value) throws inqb.InQBException {
    try {
		session.setMemo(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getPayeeId() {
	return session.getPayeeId();
}

public void setPayeeId(String value) throws inqb.InQBException {
    try {
		session.setPayeeId(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getPayeeName() {
	return session.getPayeeName();
}

public void setPayeeName(String value) throws inqb.InQBException {
    try {
		session.setPayeeName(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getQBConnectionString() {
	return session.getQBConnectionString();
}

public void setQBConnectionString(String value) throws inqb.InQBException {
    try {
		session.setQBConnectionString(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getQBRequestAggregate() {
	return session.getQBRequestAggregate();
}

public void setQBRequestAggregate(String value) throws inqb.InQBException {
    try {
		session.setQBRequestAggregate(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getQBRequestId() {
	return session.getQBRequestId();
}

public void setQBRequestId(String value) throws inqb.InQBException {
    try {
		session.setQBRequestId(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public int getQBRequestMode() {
	return session.getQBRequestMode();
}

public void setQBRequestMode(int value) throws inqb.InQBException {
    try {
		session.setQBRequestMode(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getQBResponseAggregate() {
	return session.getQBResponseAggregate();
}

public void setQBResponseAggregate(String value) throws inqb.InQBException {
    try {
		session.setQBResponseAggregate(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getQBXMLVersion() {
	return session.getQBXMLVersion();
}

public void setQBXMLVersion(String value) throws inqb.InQBException {
    try {
		session.setQBXMLVersion(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getRefId() {
	return session.getRefId();
}

   
public String getRefNumber() {
	return session.getRefNumber();
}

public void setRefNumber(String value) throws inqb.InQBException {
    try {
		session.setRefNumber(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getTransactionDate() {
	return session.getTransactionDate();
}

public void setTransactionDate(String value) throws inqb.InQBException {
    try {
		session.setTransactionDate(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}


    /**
     * Returns the explicitly set key when it is non-empty. Otherwise it asks LicenseKeyCheck for a
     * machine key, caches the result in runtimeLicense and returns it. A null result becomes an
     * empty string, so callers never get null.
     */
    public String getRuntimeLicense() {
        if (runtimeLicense != null && runtimeLicense.length() > 0) return runtimeLicense;
        else {
            try {
                // Any exception from the lookup is ignored and leaves runtimeLicense unchanged, so
                // the method then returns an empty string.
                runtimeLicense = LicenseKeyCheck.checkMachineKey(34,Cccredit.class,new int[1]);
            } catch (Exception e) { }

            return (runtimeLicense == null) ? "" : runtimeLicense;
        }
    }

    /**
     * Null and empty values are ignored and keep the current key, while "-" clears it. For "-" the
     * first test stores it and the second replaces it with null, so the next getRuntimeLicense
     * does a fresh machine-key lookup.
     */
    public void setRuntimeLicense(String value) {
        if (value != null && value.length() > 0) runtimeLicense = value;
        if ("-".equals(value)) runtimeLicense = null;
    }

    /**
     * Validates runtimeLicense through LicenseKeyCheck and logs the message of any
     * RuntimeException. With a Context the evaluation dialog is shown and the failure absorbed;
     * without one the exception is rethrown. The action methods let it through unwrapped, because
     * they catch only ComponentException.
     */
    private void checkLicense() {
        try {
            LicenseKeyCheck.checkRuntimeKey(34, Cccredit.class, runtimeLicense);
        }
        catch (RuntimeException r) {
            android.util.Log.e("QuickBooks Integrator V6", r.getMessage());
            if (context != null) {
                String message = "QuickBooks Integrator V6 (Cccredit component).\r\n" +
                    "This application uses an evaluation version of the component. ";
                message += "You may test it for a period of 30 days as specified in the Licensing ";
                message += "Agreement.  Further use requires a license.  For more information, ";
                message += "please visit www.vendor.example.";

                showEvaluationDialog(message);
                evaluationNoticeShown = true;

            } else {
                // Rethrown as is, and evaluationNoticeShown stays false. The next action method
                // therefore checks again, and since context is null by then it fails the same way.
                throw r;
            }
        }
        finally {
            // Runs on every outcome, so the Context is released after the first check whether or
            // not a dialog was shown.
            context = null;
        }
    }

    /**
     * Shows a non-cancelable dialog with one OK button. On a thread without a Looper it prepares
     * one, posts the show call and blocks in Looper.loop() until OK is pressed; the click handler
     * then posts a quit to end the loop. On a thread that already has a Looper it shows the dialog
     * and returns at once.
     */
    private void showEvaluationDialog(String message) {
        final boolean prepareLooper = android.os.Looper.myLooper() == null;

        if (prepareLooper) {
            android.os.Looper.prepare();
        }

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // Created after Looper.prepare() so that it is bound to this thread's Looper, which both
        // posted Runnables need.
        final android.os.Handler handler = new android.os.Handler();

        android.content.DialogInterface.OnClickListener clickListener = new android.content.DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int id) {
                dialog.dismiss();

                // Only a Looper prepared by this method is quit; an existing Looper on the
                // caller's thread keeps running.
                if (prepareLooper) {
                    handler.post(new Runnable() {
                        public void run() {
                            android.os.Looper.myLooper().quit();
                        }
                    });
                }

            }

        };

        builder.setMessage(message)
               .setCancelable(false)
               .setPositiveButton("OK", clickListener);

        // The show call is posted rather than made directly so that it runs once loop() is
        // dispatching messages.
        if (prepareLooper) {
            handler.post(new Runnable() {
                public void run() {
                    builder.show();
                }
            });

            // Blocks the calling thread until the OK click posts quit.
            android.os.Looper.loop();
            android.util.Log.d("SSL", "Out of looper!");
        } else {
            builder.show();
        }


    }


    /**
     * All action methods share this shape. The first call runs checkLicense and sets
     * evaluationNoticeShown, later calls go straight to the session, and a ComponentException is
     * wrapped in InQBException.
     */
    public void add() throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            session.add();
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

    public void cancel() throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            session.cancel();
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

    public String checkRequestStatus(String requestID) throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            return session.checkRequestStatus(requestID);
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

   public void closeQBConnection() throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            session.closeQBConnection();
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

    public String config(String configurationString) throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            return session.config(configurationString);
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

    public void delete() throws inqb.InQBException{
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            session.delete();
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

    public void get(String txnId) throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            session.get(txnId);
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }
    public String getCustomField(String key) throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            return session.getCustomField(key);
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

    public void importQBXML(String QBXMLString) throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            session.importQBXML(QBXMLString);
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

    public void openQBConnection() throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            session.openQBConnection();
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

    public void reset() throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            session.reset();
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

    public void setCustomField(String key, String value) throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            session.setCustomField(key, value);
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }

    public void update() throws inqb.InQBException {
        try {
        	if (!evaluationNoticeShown) {
                checkLicense();
                evaluationNoticeShown = true;
            }
            session.update();
        } catch (ComponentException k) {
            throw new InQBException(k);
        }
    }


    /**
     * Called with an error code and text; with no listener the event is dropped. A Throwable
     * thrown by the listener's error callback is wrapped in a ComponentException with code -1 and
     * passed to session.reportError, and error is not called again.
     */
    public void fireError(
        int errorCode,
	    String description) {

    	if (eventListener != null) {
            CccreditErrorEvent e = new CccreditErrorEvent(this);
    
    
    		e.errorCode = errorCode;
    		e.description = description;

            try {
                eventListener.error(e);
            } catch (Throwable t) {
                ComponentException ce = new ComponentException(t, -1,
                    "External application error: " + t.getMessage());
                session.reportError(ce);
            }
        }
    }

    /**
     * accept is a one-element array used as an in/out flag. Its value seeds e.accept, and whatever
     * the listener leaves in e.accept is copied back, even if the listener threw. For example,
     * accept[0] false in with the listener setting e.accept = true gives accept[0] true on return.
     */
    public void fireSSLServerAuthentication(
        byte[] certEncoded,
	    String certSubject,
	    String certIssuer,
	    String status,
	    boolean[] accept) {

    	if (eventListener != null) {
            CccreditSSLServerAuthenticationEvent e = new CccreditSSLServerAuthenticationEvent(this);
    
    
    		e.certEncoded = certEncoded;
    		e.certSubject = certSubject;
    		e.certIssuer = certIssuer;
    		e.status = status;
    		e.accept = accept[0];

            try {
                eventListener.SSLServerAuthentication(e);
            } catch (Throwable t) {
                ComponentException ce = new ComponentException(t, -1,
                    "External application error: " + t.getMessage());
                // A listener failure here is reported twice: first as an error event to the same
                // listener, using the code and message read from ce, then to the session.
                CccreditErrorEvent errorEvent = new CccreditErrorEvent(this);
                errorEvent.errorCode = ce.getCode();
                errorEvent.description = ce.getMessage();
				eventListener.error(errorEvent);
                session.reportError(ce);
            }
    		accept[0] = e.accept;
        }
    }

    /**
     * Delivers one status message to the listener. fireStatus and fireWarning follow the same
     * pattern, turning a listener failure into an error event plus a session report.
     */
    public void fireSSLStatus(
	    String message) {

    	if (eventListener != null) {
            CccreditSSLStatusEvent e = new CccreditSSLStatusEvent(this);
    
    
    		e.message = message;

            try {
                eventListener.SSLStatus(e);
            } catch (Throwable t) {
                ComponentException ce = new ComponentException(t, -1,
                    "External application error: " + t.getMessage());
                CccreditErrorEvent errorEvent = new CccreditErrorEvent(this);
                errorEvent.errorCode = ce.getCode();
                errorEvent.description = ce.getMessage();
				eventListener.error(errorEvent);
                session.reportError(ce);
            }
        }
    }

    public void fireStatus(
	    String message) {

    	if (eventListener != null) {
            CccreditStatusEvent e = new CccreditStatusEvent(this);
    
    
    		e.message = message;

            try {
                eventListener.status(e);
            } catch (Throwable t) {
                ComponentException ce = new ComponentException(t, -1,
                    "External application error: " + t.getMessage());
                CccreditErrorEvent errorEvent = new CccreditErrorEvent(this);
                errorEvent.errorCode = ce.getCode();
                errorEvent.description = ce.getMessage();
				eventListener.error(errorEvent);
                session.reportError(ce);
            }
        }
    }

    public void fireWarning(
        int code,
	    String description) {

    	if (eventListener != null) {
            CccreditWarningEvent e = new CccreditWarningEvent(this);
    
    
    		e.code = code;
    		e.description = description;

            try {
                eventListener.warning(e);
            } catch (Throwable t) {
                ComponentException ce = new ComponentException(t, -1,
                    "External application error: " + t.getMessage());
                CccreditErrorEvent errorEvent = new CccreditErrorEvent(this);
                errorEvent.errorCode = ce.getCode();
                errorEvent.description = ce.getMessage();
				eventListener.error(errorEvent);
                session.reportError(ce);
            }
        }
    }

    /**
     * Replaces any current listener rather than adding to a collection.
     */
    synchronized public void addCccreditEventListener(CccreditEventListener value) throws TooManyListenersException {
        eventListener = value;
    }

    /**
     * Clears the single listener no matter which listener is passed in.
     */
    synchronized public void removeCccreditEventListener(CccreditEventListener value) {
        eventListener = null;
    }

    
}

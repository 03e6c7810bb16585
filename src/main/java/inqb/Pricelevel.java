/*
 * Wraps a PricelevelCore connector that holds the price-level fields and performs the requests.
 * Every property getter and setter passes straight through to it, turning QbwcException into
 * InQBException. Each operation method first runs a runtime license check until evaluationNotified
 * is set, then delegates to the core. The core calls back through the PricelevelEventSink fire
 * methods, which pack their arguments into event objects for the one registered listener and
 * report listener failures back to the core. An Android Context, if given, is used only to show
 * the evaluation notice and is dropped by the first license check.
 */
package inqb;

import MelreRen.LicenseKeyCheck;
import MelreRen.PricelevelCore;
import MelreRen.PricelevelEventSink;
import MelreRen.QbwcException;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Pricelevel implements PricelevelEventSink, Serializable {

	public String getAbout() { return AboutPropertyEditor.getAboutText(); }
	
	/**
	 * Ignores its argument, so the about text always comes from AboutPropertyEditor.
	 */
	public void setAbout(String about) {}	

	
	/**
	 * Values for setPriceLevelType; the constructor starts at tUnspecified.
	 */
	public static final int tUnspecified = 0;
	public static final int tFixedPercentage = 1;
	public static final int tPerItem = 2;

	/**
	 * Values for setQBRequestMode; the constructor starts in rmOnline.
	 */
	public static final int rmOnline = 0;
	public static final int rmOffline = 1;

	/**
	 * Holds all property state and does the actual work; created in the constructor with this
	 * object as both owner and event sink.
	 */
	private PricelevelCore connector = null;
	/**
	 * Only one listener is held at a time; transient, so a deserialized instance has no listener
	 * until one is added again.
	 */
	private transient PricelevelEventListener eventListener = null;
	/**
	 * Key given at construction or through setRuntimeLicense; null or empty makes
	 * getRuntimeLicense ask LicenseKeyCheck for a machine key.
	 */
	private String runtimeLicense = null;
	/**
	 * Set once the license check passes or the evaluation dialog has been shown, so later
	 * operations skip checkLicense.
	 */
	private boolean evaluationNotified = false;
  /**
   * Needed only to build the evaluation dialog; checkLicense clears it, so it can serve at most
   * one check.
   */
  private Context context;

	/**
   * Default constructor.
   */
	public Pricelevel() {
		this(null, null);
	}

	public Pricelevel(Context cxt) {
		this(cxt, null);
	}

	public Pricelevel(String licenseKey) {
		this(null, licenseKey);
	}

	/**
	 * All other constructors end here.
	 */
	public Pricelevel(Context cxt, String licenseKey) {
		
		runtimeLicense = licenseKey;
    context = cxt;

		try {
			connector = new PricelevelCore(this, this);
			// Marks the default assignments below as construction-time ones for the core.
			connector.initializing = true;
			// Tells the core whether the constructing thread has a Looper; Looper.myLooper() is
			// null on a thread that never called Looper.prepare().
			connector.setLooperAvailable((Looper.myLooper() != null));
			connector.setFixedPercentage("");
			connector.setIsActive(true);
			connector.setPriceLevelName("");
			connector.setPriceLevelType(tUnspecified);
			connector.setQBConnectionString("");
			connector.setQBRequestMode(rmOnline);
		} catch (QbwcException ex) {
			// ignored while applying the default values
		}
		// Runs after the try so the flag is cleared whether or not a default failed.
		connector.initializing = false;
	}

 	public String getFixedPercentage() {
		return connector.getFixedPercentage();
	}

	/**
	 * Setters hand the value to the core and rethrow its QbwcException as InQBException; any
	 * rejection of a value comes from the core.
	 */
	public void setFixedPercentage(String aFixedPercentage) throws InQBException {
		try {
			connector.setFixedPercentage(aFixedPercentage);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

 	public boolean isIsActive() {
		return connector.isIsActive();
	}

	public void setIsActive(boolean aIsActive) throws InQBException {
		try {
			connector.setIsActive(aIsActive);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

 	/**
 	 * Each call builds a new PriceLevelItemList around the core's item list with read-only off.
 	 */
 	public PriceLevelItemList getItems() {
		 return new PriceLevelItemList(connector.getItems(), false);
	}

 	public String getPriceLevelName() {
		return connector.getPriceLevelName();
	}

	public void setPriceLevelName(String aPriceLevelName) throws InQBException {
		try {
			connector.setPriceLevelName(aPriceLevelName);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

 	public int getPriceLevelType() {
		return connector.getPriceLevelType();
	}

	public void setPriceLevelType(int aPriceLevelType) throws InQBException {
		try {
			connector.setPriceLevelType(aPriceLevelType);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

 	public String getQBConnectionString() {
		return connector.getQBConnectionString();
	}

	public void setQBConnectionString(String aQBConnectionString) throws InQBException {
		try {
			connector.setQBConnectionString(aQBConnectionString);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

 	public String getQBRequestAggregate() {
		return connector.getQBRequestAggregate();
	}

	public void setQBRequestAggregate(String aQBRequestAggregate) throws InQBException {
		try {
			connector.setQBRequestAggregate(aQBRequestAggregate);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

 	public String getQBRequestId() {
		return connector.getQBRequestId();
	}

	public void setQBRequestId(String aQBRequestId) throws InQBException {
		try {
			connector.setQBRequestId(aQBRequestId);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

 	public int getQBRequestMode() {
		return connector.getQBRequestMode();
	}

	public void setQBRequestMode(int aQBRequestMode) throws InQBException {
		try {
			connector.setQBRequestMode(aQBRequestMode);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

 	public String getQBResponseAggregate() {
		return connector.getQBResponseAggregate();
	}

	public void setQBResponseAggregate(String aQBResponseAggregate) throws InQBException {
		try {
			connector.setQBResponseAggregate(aQBResponseAggregate);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

 	public String getQBXMLVersion() {
		return connector.getQBXMLVersion();
	}

	public void setQBXMLVersion(String aQBXMLVersion) throws InQBException {
		try {
			connector.setQBXMLVersion(aQBXMLVersion);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

 	/**
 	 * No setter exists here, so this value comes only from the core.
 	 */
 	public String getRefId() {
		return connector.getRefId();
	}

 	public String getRuntimeLicense() {
		// Fills an empty key lazily from LicenseKeyCheck.checkMachineKey and caches it; any
		// exception there is swallowed.
		if (runtimeLicense == null || runtimeLicense.length() <= 0) {
			try {
				runtimeLicense = LicenseKeyCheck.checkMachineKey(92, Pricelevel.class, new int[1]);
			} catch (Exception e) { }
		}
		// A lookup that failed or gave null yields an empty string rather than null.
		return (runtimeLicense == null ? "" : runtimeLicense);
	}

	public void setRuntimeLicense(String licenseKey) {
		// Null and empty values leave the stored key unchanged. For "-" this branch first stores
		// it, then the check below overwrites it with null, so the next getRuntimeLicense falls
		// back to the machine key.
		if (licenseKey != null && licenseKey.length() > 0) {
			this.runtimeLicense = licenseKey;
		}
		// "-" clears the stored license
		if ( "-".equals(licenseKey) ) {
			this.runtimeLicense = null;
		}
	}

	/**
	 * On a failed check the message is logged. With a Context, the evaluation dialog is shown and
	 * the failure absorbed; without one, the RuntimeException is rethrown to the calling operation
	 * before evaluationNotified is set, so the next operation checks again. The finally clears the
	 * Context in every case, so any later failure is rethrown instead of shown.
	 */
	private void checkLicense() {
    	try {
        	LicenseKeyCheck.checkRuntimeKey(92, Pricelevel.class, runtimeLicense);
		} catch (RuntimeException re) {
			Log.e("QuickBooks Integrator V6", re.getMessage());			

      if (context != null) {
        String msg = "QuickBooks Integrator V6 (Pricelevel component).\r\n";
        msg += "This application uses an evaluation version of the component. ";
        msg += "You may test it for a period of 30 days as specified in the Licensing ";
        msg += "Agreement.  Further use requires a license.  For more information, ";
        msg += "please visit www.component-vendor.example.";
      
        showEvaluationDialog(msg);
        evaluationNotified = true;
      } else {
        throw re;
      }
		} finally {
			context = null;
		}
	}

	/**
	 * Shows the notice on the calling thread. On a thread without a Looper one is prepared, the
	 * dialog is posted to it and Looper.loop() blocks until OK posts a quit, so the caller waits
	 * for the user; on a thread that already has a Looper the dialog is shown and the method
	 * returns at once.
	 */
	private void showEvaluationDialog(final String message) {
	    final boolean mustQuitLooper = (Looper.myLooper() == null);
	  
	    if (mustQuitLooper) Looper.prepare();

	    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Created after Looper.prepare() because a Handler binds to the current thread's Looper,
		// which must already exist.
		final Handler handler = new Handler();


	  
	    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
	            dialog.dismiss();
	    		if (mustQuitLooper) {
	    			// Quit runs as a message on the Looper that Looper.loop() is driving below,
	    			// which ends that loop and lets showEvaluationDialog return.
	    			handler.post(new Runnable() {
	      	          public void run() {
	      	            Looper.myLooper().quit();
	      	          }
	    			});
	    		}
	        }
	    };

	    // Not cancelable, so only the OK button closes it; a dismissal without onClick would post
	    // no quit and leave the loop running.
	    builder.setMessage(message)
	      .setCancelable(false)
	      .setPositiveButton("OK", dialogClickListener);
	    
	    if (mustQuitLooper) {
	    	// Show is posted so it runs inside the loop started next, once the Looper is
	    	// dispatching.
	    	handler.post(new Runnable() {
	          public void run() {
	            builder.show();
	          }
	    	});
	    	Looper.loop();
	    	Log.d("SSL", "Out of looper!");
	    } else {
	    	builder.show();
	    }
	}
	/**
	 * Every operation method follows this pattern: the license check runs only while
	 * evaluationNotified is false, then the call goes to the core, whose QbwcException is rethrown
	 * as InQBException.
	 */
	public void add() throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			connector.add();
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public String checkRequestStatus(String requestId) throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			// Returns whatever status string the core reports for the given request id.
			return connector.checkRequestStatus(requestId);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public void closeQBConnection() throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			connector.closeQBConnection();
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public String config(String configParam) throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			// Passes the setting string to the core and returns the core's answer unchanged.
			return connector.config(configParam);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public void delete() throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			connector.delete();
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public void get(String refId) throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			connector.get(refId);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public void getByName(String fullName) throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			connector.getByName(fullName);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public String getCustomField(String customFieldName) throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			return connector.getCustomField(customFieldName);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public void importQBXML(String qbXMLResponse) throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			connector.importQBXML(qbXMLResponse);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public void openQBConnection() throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			connector.openQBConnection();
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public void reset() throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			connector.reset();
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public void setCustomField(String customFieldName, String customFieldValue) throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			connector.setCustomField(customFieldName, customFieldValue);
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	public void update() throws InQBException {
		try {
			if (!evaluationNotified) {
				checkLicense();
				evaluationNotified = true;
			}
			connector.update();
		} catch (QbwcException ex) {
			throw new InQBException(ex);
		}
	}

	/**
	 * Called by the core. A failure in the listener's own error handler is not sent back to error,
	 * which would recurse; it only goes to connector.reportException.
	 */
	public void fireError(int errorCode, String description) {
		if (eventListener != null) {
			PricelevelErrorEvent e = new PricelevelErrorEvent(this);
			e.errorCode = errorCode;
			e.description = description;
			try {
				eventListener.error(e);
			} catch (Throwable t) {
				QbwcException ex = new QbwcException(t, -1, "External application error: " + t.getMessage());
				connector.reportException(ex);
			}
		}
	}
	/**
	 * accept is a one-element in/out array: its value seeds the event, the listener may change
	 * e.accept, and the result is written back so the core sees the decision. With no listener
	 * accept[0] stays as given.
	 */
	public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
		if (eventListener != null) {
			PricelevelSSLServerAuthenticationEvent e = new PricelevelSSLServerAuthenticationEvent(this);
			e.certEncoded = certEncoded;
			e.certSubject = certSubject;
			e.certIssuer = certIssuer;
			e.status = status;
			e.accept = accept[0];
			try {
				eventListener.SSLServerAuthentication(e);
			} catch (Throwable t) {
				QbwcException ex = new QbwcException(t, -1, "External application error: " + t.getMessage());
				PricelevelErrorEvent ee = new PricelevelErrorEvent(this);
				ee.errorCode = ex.getCode();
				ee.description = ex.getMessage();
				eventListener.error(ee);
				connector.reportException(ex);
			}
			accept[0] = e.accept;
		}
	}
	/**
	 * Same dispatch as the other fire methods: build the event, call the listener, and on failure
	 * send an error event and report to the core.
	 */
	public void fireSSLStatus(String message) {
		if (eventListener != null) {
			PricelevelSSLStatusEvent e = new PricelevelSSLStatusEvent(this);
			e.message = message;
			try {
				eventListener.SSLStatus(e);
			} catch (Throwable t) {
				QbwcException ex = new QbwcException(t, -1, "External application error: " + t.getMessage());
				PricelevelErrorEvent ee = new PricelevelErrorEvent(this);
				ee.errorCode = ex.getCode();
				ee.description = ex.getMessage();
				eventListener.error(ee);
				connector.reportException(ex);
			}
		}
	}
	
	public void fireStatus(String status) {
		if (eventListener != null ) {
			PricelevelStatusEvent e = new PricelevelStatusEvent(this);
			e.message = status;
			try {
				eventListener.status(e);
			} catch (Throwable t) {
				QbwcException ex = new QbwcException(t, -1, "External application error: " + t.getMessage());
				PricelevelErrorEvent ee = new PricelevelErrorEvent(this);
				ee.errorCode = ex.getCode();
				ee.description = ex.getMessage();
				eventListener.error(ee);
				connector.reportException(ex);
			}
		}
	}

	public void fireWarning(int warningCode, String description) {
		if (eventListener != null) {
			PricelevelWarningEvent e = new PricelevelWarningEvent(this);
			e.code = warningCode;
			e.description = description;
			try {
				eventListener.warning(e);
			} catch (Throwable t) {
				QbwcException ex = new QbwcException(t, -1, "External application error: " + t.getMessage());
				PricelevelErrorEvent ee = new PricelevelErrorEvent(this);
				ee.errorCode = ex.getCode();
				ee.description = ex.getMessage();
				eventListener.error(ee);
				connector.reportException(ex);
			}
		}
	}

	/**
	 * Replaces any earlier listener rather than adding a second; the shown body never throws
	 * TooManyListenersException.
	 */
	public synchronized void addPricelevelEventListener(PricelevelEventListener listener) throws TooManyListenersException {
		this.eventListener = listener;
	}

	/**
	 * Clears the listener whatever argument is passed.
	 */
	public synchronized void removePricelevelEventListener(PricelevelEventListener listener) {
		eventListener = null;
	}
}

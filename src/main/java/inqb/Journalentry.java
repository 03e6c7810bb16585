/*
 * Wraps a JournalEngine behind a public API for building a journal transaction and sending it over
 * a QB connection, and turns each ComponentException into an InQBException. Property getters and
 * setters pass straight to the engine. The action methods from add through update each run a
 * one-time runtime license check before they call the engine. That check may show a blocking
 * Android dialog when a Context was supplied. The fire methods package callbacks into event
 * objects for the single registered JournalentryEventListener. The stored context, the license key
 * and the evaluationShown flag are the state shared by the constructors, the license check and the
 * action methods.
 */
package inqb;

import MelreRen.ComponentInterface;
import MelreRen.LicenseKeyCheck;
import MelreRen.JournalEngine;
import MelreRen.ComponentException;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Serializable, but the listener field is transient, so a deserialized instance has no listener
 * until one is added again.
 */
public class Journalentry implements ComponentInterface, java.io.Serializable {
    
	/**
	 * getAbout returns text shared through AboutPropertyEditor. setAbout ignores its argument, so
	 * the text cannot be changed per instance.
	 */
	public String getAbout()  { return AboutPropertyEditor.getAboutText(); }
	public void setAbout( String value ) {}
	
    /**
     * Adjustment codes for setAdjustment; the constructor starts every new object at jeaNotSet
     * (0).
     */
    public final static int jeaNotSet = 0;
    public final static int jeaIsAdjustment = 1;
    public final static int jeaIsNotAdjustment = 2;
    /**
     * Request mode codes for setQBRequestMode; new objects start in rmOnline (0).
     */
    public final static int rmOnline = 0;
    public final static int rmOffline = 1;
	

    /**
     * Holds all property and transaction state, and every getter, setter and action delegates to
     * it. It is assigned once, in the two-argument constructor that the other three constructors
     * chain to.
     */
    private JournalEngine engine = null;
    /**
     * Creates a new Journalentry object
     */
    public Journalentry() {
		// Chains with a null context, so a failing license check on the first action rethrows
		// instead of showing a dialog.
		this(null, null);
	}
	
	/** 
	 * Creates a new Journalentry object with a Context object 
	 */
	public Journalentry(android.content.Context context) {
		this(context,  null);
	}
		
	
    /**
     * Creates a new Journalentry object with the given runtime license key.
     *
     * @param licenseKey the runtime license key
     */
    public Journalentry(String licenseKey ) {
		this(null, licenseKey);
	}
   
	
	/**
	 * Creates a new Journalentry object, given a license key and a Context object.
	 * 
	 * @param context the current Android context.
	 * @param licenseKey the runtime license key
     */
	public Journalentry(android.content.Context context, String licenseKey ) {
		// Key and context are stored before the engine exists; checkLicense reads both on the
		// first action call.
		this.runtimeLicense = licenseKey;
		this.context = context;		

        try {
            // The engine receives this object for both arguments. The defaults below are applied
            // while constructing is true.
            engine = new JournalEngine(this, this);
            engine.constructing = true;
            // Records whether the constructing thread already has a Looper; a plain worker thread
            // reports false.
            engine.setLooperAvailable(Looper.myLooper()!=null);
            // These setters run in order inside one try block. If one throws ComponentException,
            // the ones after it are skipped and the exception is discarded.
            engine.setAdjustment(jeaNotSet);
            engine.setQBConnectionString("");
            engine.setQBRequestMode(rmOnline);
            engine.setRefNumber("");
            engine.setTransactionDate("");
        }
		catch (ComponentException ex) {
			//default values that fail to apply are ignored
		}
		
        // Placed outside the try, so the flag is cleared even when a default setter failed.
        engine.constructing = false;
    }
    
    /**
     * <b>Whether the transaction is an adjustment</b>
     */
    public int getAdjustment() {
        return engine.getAdjustment(); 
    }
    /**
     * A ComponentException from the engine is rethrown as an InQBException that wraps it. Every
     * property setter in this class follows the same pattern.
     */
    public void setAdjustment( int value ) throws InQBException { 
        try {
            engine.setAdjustment( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The list of journal lines.</b>
     */
    public JournalLineList getJournalLines() {
        // Builds a new JournalLineList wrapper around the engine's journal lines on every call.
        return new JournalLineList(engine.getJournalLines(),false);
    }
    

    /**
     * <b>The QuickBooks connection string.</b>
     */
    public String getQBConnectionString() {
        return engine.getQBConnectionString(); 
    }
    public void setQBConnectionString( String value ) throws InQBException { 
        try {
            engine.setQBConnectionString( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The request aggregate used for request processing against QuickBooks.</b>
     */
    public String getQBRequestAggregate() {
        return engine.getQBRequestAggregate(); 
    }
    public void setQBRequestAggregate( String value ) throws InQBException { 
        try {
            engine.setQBRequestAggregate( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The request identifier.</b>
     */
    public String getQBRequestId() {
        return engine.getQBRequestId(); 
    }
    public void setQBRequestId( String value ) throws InQBException { 
        try {
            engine.setQBRequestId( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Whether running in online/offline QuickBooks mode</b>
     */
    public int getQBRequestMode() {
        return engine.getQBRequestMode(); 
    }
    public void setQBRequestMode( int value ) throws InQBException { 
        try {
            engine.setQBRequestMode( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The response aggregate from QuickBooks.</b>
     */
    public String getQBResponseAggregate() {
        return engine.getQBResponseAggregate(); 
    }
    public void setQBResponseAggregate( String value ) throws InQBException { 
        try {
            engine.setQBResponseAggregate( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The qbXML version.</b>
     */
    public String getQBXMLVersion() {
        return engine.getQBXMLVersion(); 
    }
    public void setQBXMLVersion( String value ) throws InQBException { 
        try {
            engine.setQBXMLVersion( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The QuickBooks assigned identifier.</b>
     */
    public String getRefId() {
        // Only a getter exists, so the ref id can be read but not set through this class.
        return engine.getRefId(); 
    }

    /**
     * <b>Reference Number</b>
     */
    public String getRefNumber() {
        return engine.getRefNumber(); 
    }
    public void setRefNumber( String value ) throws InQBException { 
        try {
            engine.setRefNumber( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Transaction date</b>
     */
    public String getTransactionDate() {
        return engine.getTransactionDate(); 
    }
    public void setTransactionDate( String value ) throws InQBException { 
        try {
            engine.setTransactionDate( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * the Run Time Deployment License. 
     * 
     * @return String
     */
    public String getRuntimeLicense () {
    	// A stored non-empty key wins. A null or empty key falls through to a machine key lookup,
    	// whose result is cached in runtimeLicense.
    	if (runtimeLicense != null && runtimeLicense.length() > 0) return runtimeLicense;
    	try {
    		// Any exception from the lookup is swallowed, which leaves runtimeLicense as it was.
    		runtimeLicense = LicenseKeyCheck.checkMachineKey(73,Journalentry.class, new int[1]);
    	} catch (Exception e) {}
    	// Never returns null: a missing key becomes the empty string.
    	if (runtimeLicense == null) return "";
    	return runtimeLicense;
    }

    /**
     * the Run Time Deployment License. 
     *
     * @param key the license key, or "-" to clear it
     */
    public void setRuntimeLicense(String key) {
    	// Null or empty input leaves the current key in place; for example, setRuntimeLicense("")
    	// keeps a key set earlier.
    	if ((key != null) && (key.length() > 0))
    		runtimeLicense = key;
    	
    	// The check above stores "-" first, and this line then clears it to null. The next
    	// getRuntimeLicense call therefore falls back to the machine key lookup.
    	if ("-".equals(key))
    		runtimeLicense = null;
    }
	    
    /**
     * The key passed to checkLicense; it stays null until a constructor or setRuntimeLicense
     * supplies one.
     */
    private String runtimeLicense = null;
	/**
	 * Set after the first license check that does not throw, so later action calls skip the check.
	 */
	private boolean evaluationShown = false;
	/**
	 * Used only for the evaluation dialog, and set to null after the first license check.
	 */
	private android.content.Context context;

	/**
	 * Validates runtimeLicense. On a RuntimeException it logs the message, then shows the
	 * evaluation dialog if a context is held, or otherwise rethrows to the action method's caller.
	 */
	private void checkLicense() {
		try {
			LicenseKeyCheck.checkRuntimeKey(73, Journalentry.class, runtimeLicense);
		}
		catch (java.lang.RuntimeException e1) {
			android.util.Log.e("QuickBooks Integrator V6", e1.getMessage());
			
			if (context != null) {
				//since we were provided with a context, we can display a message to the user
				String msg = "QuickBooks Integrator V6 (Journalentry component).\r\n";
				msg += "This application uses an evaluation version of the component. ";
				msg += "You may test it for a period of 30 days as specified in the Licensing ";
				msg += "Agreement.  Further use requires a license.  For more information, ";
				msg += "please visit www.vendor.example.";
		
				showEvaluationDialog(msg);
				evaluationShown = true;
			}
			else {
				//no context was provided, rethrow
				throw e1;
			}
		}
		finally {
			// Runs whether the check passed, showed the dialog or rethrew, so the dialog can
			// appear only on the first check. If that check rethrew, the next action call finds no
			// context and rethrows again.
			context = null;
		}
	}

	/**
	 * If the calling thread has no Looper, creates one and runs it until OK is pressed, so the
	 * call blocks while the dialog is open. On a thread that already loops, it shows the dialog
	 * and returns at once.
	 */
	private void showEvaluationDialog(String msg) {
		final boolean ownsLooper = (Looper.myLooper() == null);
		// Must come before new Handler(), which binds to the current thread's Looper and cannot be
		// created on a thread without one.
		if (ownsLooper) Looper.prepare();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final Handler handler = new Handler();
		DialogInterface.OnClickListener listener =
			new DialogInterface.OnClickListener() {
            	public void onClick(final DialogInterface di, final int which) {
            		// Only a Looper created by this method is quit; quitting an existing one would
            		// stop the caller's own message loop.
            		di.dismiss();
            		if (ownsLooper) {
            			// The quit runs as a later message on the loop that Looper.loop() below is
            			// running.
            			handler.post(new Runnable() {
            				public void run() {
            					Looper.myLooper().quit();
            				}
            			});
            		}
            	}
            };
        
		// The dialog is not cancelable, so OK is the only way to dismiss it and, on an owned
		// Looper, the only way to end the loop.
		builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", listener);
		
		if (ownsLooper) {
			//we created the looper, now show the dialog
			handler.post(new Runnable() {
				public void run() {
					// Posted before loop() starts, so it runs as the first message once the new
					// loop begins.
					builder.show();
				}
			});
			// Blocks this thread until the OK listener posts quit.
			Looper.loop();
			android.util.Log.d("SSL", "Out of looper!");
		}
		else {
			//we were called within an existing looper
			builder.show();
		}
	}
    
    

    /**
     * Runs the license check only until one passes. A RuntimeException from checkLicense is not a
     * ComponentException, so it propagates unwrapped and leaves evaluationShown false. Every other
     * action method below repeats this guard before calling the engine.
     */
    public void add() throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			engine.add(); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public void cancel() throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			engine.cancel(); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public String checkRequestStatus( String strRequestId ) throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			return engine.checkRequestStatus( strRequestId ); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public void closeQBConnection() throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			engine.closeQBConnection(); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public String config( String configurationString ) throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			return engine.config( configurationString ); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public void delete() throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			engine.delete(); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public void get(  String refId ) throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			engine.get(  refId ); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public String getCustomField( String fieldName ) throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			return engine.getCustomField( fieldName ); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public void importQBXML( String qbXMLResponse ) throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			engine.importQBXML( qbXMLResponse ); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public void openQBConnection() throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			engine.openQBConnection(); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public void reset() throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			engine.reset(); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public void setCustomField(  String fieldName, String value) throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			engine.setCustomField(  fieldName, value); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    
    public void update() throws InQBException {
		try {
			if (!evaluationShown) {
				checkLicense();
				evaluationShown = true;
			}
 
			engine.update(); 
		}
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
		}
	}
    

    /**
     * Does nothing when no listener is registered. If the listener throws, the throwable is
     * wrapped with code -1 and handed to engine.reportError, without raising a second error event.
     */
    public void fireError(int errorCode, String description) {
		
        if ( eventListener != null ) {
			JournalentryErrorEvent event = new JournalentryErrorEvent(this);
            event.errorCode = errorCode;
            event.description = description;

            try { eventListener.error( event ); }
            catch ( Throwable t ) {
                ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
                engine.reportError( ex );
            }
        }
    }
    /**
     * accept is a one-element in/out array: its value seeds event.accept, and the listener's final
     * choice is copied back. For example, false going in with the listener setting true leaves
     * accept[0] true. With no listener, accept[0] is untouched.
     */
    public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
		
        if ( eventListener != null ) {
			JournalentrySSLServerAuthenticationEvent event = new JournalentrySSLServerAuthenticationEvent(this);
            event.certEncoded = certEncoded;
            event.certSubject = certSubject;
            event.certIssuer = certIssuer;
            event.status = status;
            event.accept = accept[0];

            try { eventListener.SSLServerAuthentication( event ); }
            catch ( Throwable t ) {
                // A throwing listener is reported twice: first as an error event with code -1 and
                // an "External application error: " message, then to engine.reportError.
                // fireSSLStatus, fireStatus and fireWarning do the same.
                ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
                {
                JournalentryErrorEvent errorEvent = new JournalentryErrorEvent(this);
                errorEvent.errorCode = ex.getErrorCode();
                errorEvent.description = ex.getMessage();
                eventListener.error( errorEvent );
                }
                engine.reportError( ex );
            }
            // Also runs after the catch block completes, keeping whatever value the listener had
            // set before it threw.
            accept[0] = event.accept;
        }
    }
    public void fireSSLStatus(String message) {
		
        if ( eventListener != null ) {
			JournalentrySSLStatusEvent event = new JournalentrySSLStatusEvent(this);
            event.message = message;

            try { eventListener.SSLStatus( event ); }
            catch ( Throwable t ) {
                ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
                {
                JournalentryErrorEvent errorEvent = new JournalentryErrorEvent(this);
                errorEvent.errorCode = ex.getErrorCode();
                errorEvent.description = ex.getMessage();
                eventListener.error( errorEvent );
                }
                engine.reportError( ex );
            }
        }
    }
    public void fireStatus(String message) {
		
        if ( eventListener != null ) {
			JournalentryStatusEvent event = new JournalentryStatusEvent(this);
            event.message = message;

            try { eventListener.status( event ); }
            catch ( Throwable t ) {
                ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
                {
                JournalentryErrorEvent errorEvent = new JournalentryErrorEvent(this);
                errorEvent.errorCode = ex.getErrorCode();
                errorEvent.description = ex.getMessage();
                eventListener.error( errorEvent );
                }
                engine.reportError( ex );
            }
        }
    }
    public void fireWarning(int code, String description) {
		
        if ( eventListener != null ) {
			JournalentryWarningEvent event = new JournalentryWarningEvent(this);
            event.code = code;
            event.description = description;

            try { eventListener.warning( event ); }
            catch ( Throwable t ) {
                ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
                {
                JournalentryErrorEvent errorEvent = new JournalentryErrorEvent(this);
                errorEvent.errorCode = ex.getErrorCode();
                errorEvent.description = ex.getMessage();
                eventListener.error( errorEvent );
                }
                engine.reportError( ex );
            }
        }
    }

	/**
	 * A single listener slot, transient so it is not serialized with the component.
	 */
	private transient JournalentryEventListener eventListener = null;

	/**
	 * Replaces any earlier listener instead of adding a second one; TooManyListenersException is
	 * declared but never thrown here.
	 */
	public synchronized void addJournalentryEventListener(JournalentryEventListener eventListener) 
		throws java.util.TooManyListenersException {
			this.eventListener = eventListener;
	}
	
	/**
	 * Clears the slot whatever listener is passed, even one that was never added.
	 */
	public synchronized void removeJournalentryEventListener(JournalentryEventListener eventListener) {
		this.eventListener = null;
	}
}

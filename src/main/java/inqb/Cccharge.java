/*
 * Wraps a RequestEngine, created in the constructor with this object as both arguments, and
 * exposes its properties through getters and setters that turn each ComponentException into an
 * InQBException. Each action method (add, update, config and the rest) first runs a runtime
 * license check once per instance and then forwards to the engine. The engine reports back through
 * the fire methods, which build an event object and hand it to the single registered
 * CcchargeEventListener. Exceptions thrown by that listener are recorded on the engine instead of
 * reaching the engine's caller. The Android Context given at construction is used only for the
 * license dialog and is cleared after the first check.
 */
package inqb;

import MelreRen.ComponentInterface;
import MelreRen.ComponentException;
import MelreRen.LicenseKeyCheck;
import MelreRen.RequestEngine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Cccharge implements ComponentInterface, Serializable {
    /**
     * Returns the shared about text; setAbout below ignores its argument, so the property cannot
     * be changed through it.
     */
    public String getAbout(){
        return AboutPropertyEditor.getAboutText();
    }
    public void setAbout(String value){

    }


    
 
    /**
     * Values accepted by setQBRequestMode; the constructor starts every instance in rmOnline.
     */
    public static final int rmOnline = 0;
    public static final int rmOffline = 1;

    /**
     * Holds all transaction state; every property accessor and action method delegates to it, and
     * it calls the fire methods back.
     */
    private RequestEngine qbRequest = null;

    /**
     * One listener slot only; being transient, it is empty after deserialization, so a restored
     * instance fires no events until a listener is added again.
     */
    private transient CcchargeEventListener eventListener = null;

    
    
    /**
     * Explicit runtime key; when null or empty, getRuntimeLicense falls back to the machine key
     * lookup.
     */
    private String runtimeLicense = null;
    /**
     * Once true, action methods skip checkLicense; it is set after the first check that returns
     * normally.
     */
    private boolean evaluationShown = false;
    /**
     * Needed only to build the license dialog; checkLicense clears it in its finally block, so any
     * later check runs without a context and rethrows on failure.
     */
    private Context context;
    
    public Cccharge() {
        this(null, null);
    }
    public Cccharge(Context ctx) {
    	this(ctx, null);
    }
    public Cccharge(String licenseKey) {
    	this(null, licenseKey);
    }
    /**
     * Both arguments may be null; a null context makes a failed license check throw to the caller
     * instead of showing a dialog.
     */
    public Cccharge(Context ctx, String licenseKey) {
        this.runtimeLicense = licenseKey;
        this.context = ctx;
    	
        try {
            qbRequest = new RequestEngine(this, this);
            // The engine's initializing flag is raised while the defaults below are written and
            // lowered afterwards, even when a default setter throws, because that catch is empty.
            qbRequest.initializing = true;
            // Records whether the constructing thread has a Looper, for example false on a plain
            // worker thread.
            qbRequest.setHasLooper(Looper.myLooper() != null);
            // Every string property starts empty and the request mode starts at rmOnline.
            qbRequest.setAccountId("");
            qbRequest.setAccountName("");
            qbRequest.setMemo("");
            qbRequest.setPayeeId("");
            qbRequest.setPayeeName("");
            qbRequest.setQBConnectionString("");
            qbRequest.setQBRequestMode(rmOnline);
            qbRequest.setRefNumber("");
            qbRequest.setTransactionDate("");
        } catch (ComponentException e) {  }
        
        qbRequest.initializing = false;
        }

    
    /**
     * Getters read straight from the engine; setters forward the value and rethrow any
     * ComponentException wrapped in InQBException.
     */
    public String getAccountId() {
        return qbRequest.getAccountId();
    }
    public void setAccountId(String value) throws InQBException {
        try {
            qbRequest.setAccountId(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getAccountName() {
        return qbRequest.getAccountName();
    }
    public void setAccountName(String value) throws InQBException {
        try {
            qbRequest.setAccountName(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getAmount() {
        return qbRequest.getAmount();
    }
    /**
     * Each call builds a new ExpenseLineList wrapper around the engine's expense collection.
     */
    public ExpenseLineList getExpenses() {
        return new ExpenseLineList(qbRequest.getExpenses(), false);
    }
    /**
     * Each call builds a new StandardItemList wrapper around the engine's line item collection.
     */
    public StandardItemList getLineItems() {
        return new StandardItemList(qbRequest.getLineItems(), false);
    }
    public String getMemo() {
        return qbRequest.getMemo();
    }
    public void setMemo(String value) throws InQBException {
        try {
            qbRequest.setMemo(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getPayeeId() {
        return qbRequest.getPayeeId();
    }
    public void setPayeeId(String value) throws InQBException {
        try {
            qbRequest.setPayeeId(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getPayeeName() {
        return qbRequest.getPayeeName();
    }
    public void setPayeeName(String value) throws InQBException {
        try {
            qbRequest.setPayeeName(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getQBConnectionString() {
        return qbRequest.getQBConnectionString();
    }
    public void setQBConnectionString(String value) throws InQBException {
        try {
            qbRequest.setQBConnectionString(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getQBRequestAggregate() {
        return qbRequest.getQBRequestAggregate();
    }
    public void setQBRequestAggregate(String value) throws InQBException {
        try {
            qbRequest.setQBRequestAggregate(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getQBRequestId() {
        return qbRequest.getQBRequestId();
    }
    public void setQBRequestId(String value) throws InQBException {
        try {
            qbRequest.setQBRequestId(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    /**
     * Mode values are the rmOnline (0) and rmOffline (1) constants above.
     */
    public int getQBRequestMode() {
        return qbRequest.getQBRequestMode();
    }
    public void setQBRequestMode(int value) throws InQBException {
        try {
            qbRequest.setQBRequestMode(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getQBResponseAggregate() {
        return qbRequest.getQBResponseAggregate();
    }
    public void setQBResponseAggregate(String value) throws InQBException {
        try {
            qbRequest.setQBResponseAggregate(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getQBXMLVersion() {
        return qbRequest.getQBXMLVersion();
    }
    public void setQBXMLVersion(String value) throws InQBException {
        try {
            qbRequest.setQBXMLVersion(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    /**
     * Read-only here: no setter for RefId exists in this class.
     */
    public String getRefId() {
        return qbRequest.getRefId();
    }
    public String getRefNumber() {
        return qbRequest.getRefNumber();
    }
    public void setRefNumber(String value) throws InQBException {
        try {
            qbRequest.setRefNumber(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getTransactionDate() {
        return qbRequest.getTransactionDate();
    }
    public void setTransactionDate(String value) throws InQBException {
        try {
            qbRequest.setTransactionDate(value);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    /**
     * Returns the explicit key when one is set; otherwise calls LicenseKeyCheck.checkMachineKey
     * with the argument 33, caches its result in runtimeLicense, and returns an empty string if
     * that result is null.
     */
    public String getRuntimeLicense() {
        if (runtimeLicense != null && runtimeLicense.length() > 0) return runtimeLicense;
        // Any exception from the lookup is swallowed, leaving runtimeLicense unchanged.
        try {runtimeLicense = LicenseKeyCheck.checkMachineKey(33, Cccharge.class, new int[1]);}
        catch (Exception ex) { }
        if (runtimeLicense == null) return ""; else return runtimeLicense;
    }
    /**
     * Null or empty keys are ignored. A single dash clears the key: "-" is first stored, then the
     * second test resets runtimeLicense to null, so the next getRuntimeLicense call repeats the
     * machine lookup.
     */
    public void setRuntimeLicense(String key) {
        if (key != null && key.length() > 0) {runtimeLicense = key;}
        if ("-".equals(key)) {runtimeLicense = null;}
    }

    /**
     * Validates runtimeLicense with the argument 33. On a RuntimeException it logs the message
     * and, when a context is present, shows the notice dialog and marks the check done; without a
     * context it rethrows to the caller of the action method.
     */
    private void checkLicense() {
        try {LicenseKeyCheck.checkRuntimeKey(33, Cccharge.class, runtimeLicense);}
        catch (RuntimeException e) {
            Log.e("QuickBooks Integrator V6", e.getMessage());
            if (context != null) {
                String msg = "QuickBooks Integrator V6 (Cccharge component).\r\n";
                msg += "This application uses an evaluation version of the component. ";
                msg += "You may test it for a period of 30 days as specified in the Licensing ";
                msg += "Agreement.  Further use requires a license.  For more information, ";
                msg += "please visit www.vendor.example.";
                // May block here until the user presses OK when the calling thread has no Looper;
                // see showDialog.
                showDialog(msg);
                evaluationShown = true;
            } else throw e;
        }
        finally {context = null;}
    }

    /**
     * When the calling thread has no Looper, prepares one, posts builder.show to it and runs
     * Looper.loop, so this call blocks until the OK handler posts quit. On a thread that already
     * has a Looper, such as the UI thread, it shows the dialog and returns at once.
     */
    private void showDialog(final String msg) {
        // the API is being used asynchronously and outside of a runOnUIThread call
    	final boolean prepareLooper = (Looper.myLooper() == null) ? true : false;
    	if (prepareLooper) {Looper.prepare();}

        // now start up the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Bound to the current thread's Looper, which exists here because of the prepare above;
        // both the show and the quit run through it.
        final Handler handler = new Handler();

        final DialogInterface.OnClickListener listener = 
        		new DialogInterface.OnClickListener() {
	    	    @Override
	    	    public void onClick(DialogInterface dialog, int which) {
	    	        dialog.dismiss();
	    	        // Only a loop this method started is quit; quitting a thread's existing
	    	        // Looper, such as the main one, would stop that thread's message processing.
	    	        if (prepareLooper) {
	    		        handler.post(new Runnable() {
	    		            @Override
	    		            public void run() {
	    		            	Looper.myLooper().quit();
	    		            }
	    		        });
	    	        }
	    	    }
	        };

        // Not cancelable, so the back button cannot dismiss the dialog without onClick running,
        // which would leave Looper.loop running with no quit posted.
        builder.setMessage(msg)
               .setCancelable(false)
               .setPositiveButton("OK", listener);


        if (prepareLooper) {
            // Show is posted rather than called directly so that it runs inside Looper.loop once
            // the loop has started.
            handler.post(new Runnable() {
                @Override
                public void run() {
                	builder.show();
                }
            });
        	Looper.loop();
        	// Reached only after the OK handler's posted quit ends the loop.
        	Log.d("SSL", "Out of looper!");
        }
        else {
    		builder.show();
        }
    }


    public void add() throws InQBException {
        try {
                // Checked once per instance. If checkLicense throws, evaluationShown stays false
                // and the RuntimeException passes the ComponentException catch, so the next action
                // call checks again.
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            qbRequest.add();
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public void cancel() throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            qbRequest.cancel();
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String checkRequestStatus(String requestId) throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            return qbRequest.checkRequestStatus(requestId);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public void closeQBConnection() throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            qbRequest.closeQBConnection();
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String config(String configurationString) throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            return qbRequest.config(configurationString);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public void delete() throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            qbRequest.delete();
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public void get(String TxnID) throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            qbRequest.get(TxnID);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public String getCustomField(String fieldName) throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            return qbRequest.getCustomField(fieldName);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public void importQBXML(String qbxml) throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            qbRequest.importQBXML(qbxml);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public void openQBConnection() throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            qbRequest.openQBConnection();
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public void reset() throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            qbRequest.reset();
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public void setCustomField(String fieldName, String fieldValue) throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            qbRequest.setCustomField(fieldName, fieldValue);
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    public void update() throws InQBException {
        try {
                if (!evaluationShown) {checkLicense(); evaluationShown = true;}
            qbRequest.update();
        }
        catch (ComponentException e) {
            throw new InQBException(e);
        }
    }
    
    /**
     * Engine errors go to the listener's error method; if that handler throws, the failure is
     * recorded on the engine with code -1 and not reported to error again, which avoids calling
     * error from its own failure.
     */
    public void fireError(int errorCode, String description) {
        if (eventListener != null) {
            CcchargeErrorEvent e = new CcchargeErrorEvent(this);
            e.errorCode = errorCode;
            e.description = description;
            try {eventListener.error(e);} catch (Throwable t) {
                ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
                qbRequest.recordError(ce);
            }
        }
    }
    
    /**
     * accept is a one-element in/out array: accept[0] seeds the event, and the listener's final
     * e.accept is written back even when the handler threw. Example: the engine passes {false},
     * the handler sets e.accept = true, and accept[0] becomes true.
     */
    public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
        if (eventListener != null) {
            CcchargeSSLServerAuthenticationEvent e = new CcchargeSSLServerAuthenticationEvent(this);
            e.certEncoded = certEncoded;
            e.certSubject = certSubject;
            e.certIssuer = certIssuer;
            e.status = status;
            e.accept = accept[0];
            try {eventListener.SSLServerAuthentication(e);} catch (Throwable t) {
                ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
                // A throwing handler is reported to the listener's error method with code -1 and
                // an "External application error" message, then recorded on the engine; an
                // exception thrown by error itself is not caught here.
                CcchargeErrorEvent err = new CcchargeErrorEvent(this); err.errorCode = ce.getCode(); err.description = ce.getMessage(); eventListener.error(err);
                qbRequest.recordError(ce);
            }
            accept[0] = e.accept;
        }
    }

    public void fireSSLStatus(String message) {
        if (eventListener != null) {
            CcchargeSSLStatusEvent e = new CcchargeSSLStatusEvent(this);
            e.message = message;
            // Handler failures follow the same report-then-record path as in
            // fireSSLServerAuthentication.
            try {eventListener.SSLStatus(e);} catch (Throwable t) {
                ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
                CcchargeErrorEvent err = new CcchargeErrorEvent(this); err.errorCode = ce.getCode(); err.description = ce.getMessage(); eventListener.error(err);
                qbRequest.recordError(ce);
            }
        }
    }

    public void fireStatus(String statusMessage) {
        if (eventListener != null) {
            CcchargeStatusEvent e = new CcchargeStatusEvent(this);
            e.message = statusMessage;
            // Same failure handling: error event to the listener first, then recorded on the
            // engine.
            try {eventListener.status(e);} catch (Throwable t) {
                ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
                CcchargeErrorEvent err = new CcchargeErrorEvent(this); err.errorCode = ce.getCode(); err.description = ce.getMessage(); eventListener.error(err);
                qbRequest.recordError(ce);
            }
        }
    }

    public void fireWarning(int warningCode, String description) {
        if (eventListener != null) {
            CcchargeWarningEvent e = new CcchargeWarningEvent(this);
            e.code = warningCode;
            e.description = description;
            // Same failure handling as the other non-error events.
            try {eventListener.warning(e);} catch (Throwable t) {
                ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
                CcchargeErrorEvent err = new CcchargeErrorEvent(this); err.errorCode = ce.getCode(); err.description = ce.getMessage(); eventListener.error(err);
                qbRequest.recordError(ce);
            }
        }
    }

    

    /**
     * Replaces any existing listener; the declared TooManyListenersException is never raised here.
     */
    public synchronized void addCcchargeEventListener(CcchargeEventListener e) throws TooManyListenersException {
        eventListener = e;
    }
    /**
     * Clears the slot whatever listener is passed, even one that was never added.
     */
    public synchronized void removeCcchargeEventListener(CcchargeEventListener e) {
        eventListener = null;
    }

}

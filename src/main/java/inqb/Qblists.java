/*
 * Wraps a QbEngine that holds every property and carries out the record, connection and import
 * operations. The constructor seeds engine defaults, and each property accessor forwards to the
 * engine, rethrowing ComponentException as InQBException. Each operation method first runs a
 * runtime-license check once per instance; when a Context was given, a failed check shows a
 * blocking evaluation dialog. The public fire methods build event objects for a single registered
 * listener and report any exception that listener throws back to the engine.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.LicenseKeyCheck;
import MelreRen.QbComponent;
import MelreRen.QbEngine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Qblists implements QbComponent, Serializable {
    
    /**
     * The about text comes from AboutPropertyEditor; the setter ignores its argument, so the
     * property is read-only in effect.
     */
    public String getAbout() { return AboutPropertyEditor.getAboutText(); }
    public void setAbout(String value) { }
    
    
    // List types
    
    public static final int ltNotSet = 0;     // Not set
    /**
     * Codes passed to setListType; the constructor starts the engine at ltNotSet, which is 0.
     */
    public static final int ltClass = 1;     // Class list
    public static final int ltCustomerType = 2;     // CustomerType list
    public static final int ltJobType = 3;     // JobType list
    public static final int ltPaymentMethod = 4;     // PaymentMethod list
    public static final int ltPayrollItemWage = 5;     // PayrollItemWage list
    public static final int ltSalesTaxCode = 6;     // SalesTaxCode list
    public static final int ltShipMethod = 7;     // ShipMethod list
    public static final int ltSalesRep = 8;     // SalesRep list
    public static final int ltVendorType = 9;     // VendorType list
    public static final int ltVehicle = 10;    // Vehicle list
    public static final int ltStandardTerms = 11;    // StandardTerms list
    public static final int ltDateDrivenTerms = 12;    // DateDrivenTerms list
    
    // Request modes
    
    public static final int rmOnline = 0;
    /**
     * rmOnline (0) is the request mode the constructor sets; rmOffline is the other value for
     * setQBRequestMode.
     */
    public static final int rmOffline = 1;
    
    
    /**
     * Holds all property values and performs every operation; the constructor creates it with this
     * component passed as both arguments.
     */
    private QbEngine engine = null;
    /**
     * Single listener slot; it is transient, so it is not serialized, and a deserialized instance
     * fires no events until a listener is added again.
     */
    private transient QblistsEventListener listener = null;
    /**
     * Key supplied by the caller or cached by getRuntimeLicense; null means none, and checkLicense
     * passes it on as it is.
     */
    private String runtimeLicense = null;
    /**
     * Set after the first check so the license is checked at most once per instance; it stays
     * false if that check throws, so the next operation checks again.
     */
    private boolean licenseChecked = false;
    /**
     * Needed only to build the evaluation dialog; checkLicense clears it on every run, so the
     * dialog can appear at most once.
     */
    private Context context;

    
    
    public Qblists() {
    	// Constructors without a Context can't show the evaluation dialog, so a failed license
    	// check throws from the first operation instead.
    	this(null, null);
    }
    
    public Qblists(Context context) {
    	this(context, null);
    }

    public Qblists(String runtimeLicense) {
    	this(null, runtimeLicense);
    }

    public Qblists(Context context, String runtimeLicense) {
    	this.runtimeLicense = runtimeLicense;
    	this.context = context;
        try {
            // initializing stays true while the defaults below are written.
            engine = new QbEngine(this, this);
            engine.initializing = true;
            
            engine.setHasLooper(Looper.myLooper() != null);
            engine.setIsActive(true);
            engine.setIsTaxable(false);
            // Defaults are list type ltNotSet, online request mode, empty strings and zero days;
            // QBRequestAggregate, QBRequestId, QBResponseAggregate and QBXMLVersion are not set
            // here and keep the engine's own values.
            engine.setListType(ltNotSet);
            engine.setParentId("");
            engine.setParentName("");
            engine.setPayrollAccountId("");
            engine.setPayrollAccountName("");
            engine.setPayrollWageType("");
            engine.setQBConnectionString("");
            engine.setQBName("");
            engine.setQBRequestMode(rmOnline);
            engine.setSalesRepEntityId("");
            engine.setSalesRepEntityName("");
            engine.setTaxCodeDescription("");
            engine.setTermsDiscountDay(0);
            engine.setTermsDiscountPercent("");
            engine.setTermsDueDay(0);
        }
        catch (ComponentException ex) {
        }

        // This sits outside the try, so the flag is lowered even when a default setter throws;
        // that exception is dropped, and the defaults after it are skipped.
        engine.initializing = false;
    }
    
//methods for getters and setters for properties
    public boolean isIsActive() { return engine.isActive(); }

    
    /**
     * Every property setter has this form: the engine receives the value, and a ComponentException
     * becomes an InQBException; the getters call the engine directly and declare no exception.
     */
    public void setIsActive(boolean value) throws InQBException {
        try {
            engine.setIsActive(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public boolean isIsTaxable() { return engine.isTaxable(); }

    
    public void setIsTaxable(boolean value) throws InQBException {
        try {
            engine.setIsTaxable(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public int getListType() { return engine.getListType(); }

    
    public void setListType(int value) throws InQBException {
        try {
            engine.setListType(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getParentId() { return engine.getParentId(); }

    
    public void setParentId(String value) throws InQBException {
        try {
            engine.setParentId(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getParentName() { return engine.getParentName(); }

    
    public void setParentName(String value) throws InQBException {
        try {
            engine.setParentName(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getPayrollAccountId() { return engine.getPayrollAccountId(); }

    
    public void setPayrollAccountId(String value) throws InQBException {
        try {
            engine.setPayrollAccountId(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getPayrollAccountName() { return engine.getPayrollAccountName(); }

    
    public void setPayrollAccountName(String value) throws InQBException {
        try {
            engine.setPayrollAccountName(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getPayrollWageType() { return engine.getPayrollWageType(); }

    
    public void setPayrollWageType(String value) throws InQBException {
        try {
            engine.setPayrollWageType(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getQBConnectionString() { return engine.getQBConnectionString(); }

    
    public void setQBConnectionString(String value) throws InQBException {
        try {
            engine.setQBConnectionString(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getQBName() { return engine.getQBName(); }

    
    public void setQBName(String value) throws InQBException {
        try {
            engine.setQBName(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getQBRequestAggregate() { return engine.getQBRequestAggregate(); }

    
    public void setQBRequestAggregate(String value) throws InQBException {
        try {
            engine.setQBRequestAggregate(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getQBRequestId() { return engine.getQBRequestId(); }

    
    public void setQBRequestId(String value) throws InQBException {
        try {
            engine.setQBRequestId(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public int getQBRequestMode() { return engine.getQBRequestMode(); }

    
    public void setQBRequestMode(int value) throws InQBException {
        try {
            engine.setQBRequestMode(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getQBResponseAggregate() { return engine.getQBResponseAggregate(); }

    
    public void setQBResponseAggregate(String value) throws InQBException {
        try {
            engine.setQBResponseAggregate(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getQBXMLVersion() { return engine.getQBXMLVersion(); }

    
    public void setQBXMLVersion(String value) throws InQBException {
        try {
            engine.setQBXMLVersion(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Read-only: this class has no setter for RefId.
     */
    public String getRefId() { return engine.getRefId(); }

    public String getSalesRepEntityId() { return engine.getSalesRepEntityId(); }

    
    public void setSalesRepEntityId(String value) throws InQBException {
        try {
            engine.setSalesRepEntityId(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getSalesRepEntityName() { return engine.getSalesRepEntityName(); }

    
    public void setSalesRepEntityName(String value) throws InQBException {
        try {
            engine.setSalesRepEntityName(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getTaxCodeDescription() { return engine.getTaxCodeDescription(); }

    
    public void setTaxCodeDescription(String value) throws InQBException {
        try {
            engine.setTaxCodeDescription(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public int getTermsDiscountDay() { return engine.getTermsDiscountDay(); }

    
    public void setTermsDiscountDay(int value) throws InQBException {
        try {
            engine.setTermsDiscountDay(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getTermsDiscountPercent() { return engine.getTermsDiscountPercent(); }

    
    public void setTermsDiscountPercent(String value) throws InQBException {
        try {
            engine.setTermsDiscountPercent(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public int getTermsDueDay() { return engine.getTermsDueDay(); }

    
    public void setTermsDueDay(int value) throws InQBException {
        try {
            engine.setTermsDueDay(value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


// methods for getting or setting the runtime license 
    public String getRuntimeLicense() {
        // A non-empty key that is already set wins; otherwise a machine key is looked up and
        // cached in the field.
        if (runtimeLicense != null && runtimeLicense.length() > 0) {
            return runtimeLicense;
        }

        try {
            // Any failure of the lookup is swallowed, and the field keeps its old value, which may
            // be null or empty.
            runtimeLicense = LicenseKeyCheck.checkMachineKey(93, Qblists.class, new int[1]);
        }
        catch (Exception e) { }

        // Never returns null: a missing key reads as an empty string.
        return runtimeLicense == null ? "" : runtimeLicense;
    }

    /**
     * Null and empty keys are ignored, and the previous key stays. "-" clears the key: it is first
     * stored, then replaced by null, so the next getRuntimeLicense looks up a machine key again.
     */
    public void setRuntimeLicense(String key) {
        if (key != null && key.length() > 0) {
            runtimeLicense = key;
        }
        if ("-".equals(key))
        {
        	runtimeLicense = null;
        }
    }
    //checks the runtime license; on failure shows an evaluation notice if a context is available, otherwise rethrows
    private void checkLicense() {
        try {
            // Passes the stored key as it is, possibly null; getRuntimeLicense is not called here,
            // so a machine key counts only if it was already cached.
            LicenseKeyCheck.checkRuntimeKey(93, Qblists.class, runtimeLicense);
        }
        catch (RuntimeException e) {
            Log.e("QuickBooks Integrator V6", e.getMessage());
            // With a Context, the failure is shown to the user and marked as checked. Without one,
            // the RuntimeException escapes, and because operation methods catch only
            // ComponentException, it reaches their caller unwrapped.
            if (context != null) {

                String msg;
                msg = "QuickBooks Integrator V6 (Qblists component).\r\n";

                msg += "This application uses an evaluation version of the component. ";
                msg += "You may test it for a period of 30 days as specified in the Licensing ";
                msg += "Agreement.  Further use requires a license.  For more information, ";
                msg += "please visit www.vendor.example.";
                showEvaluationDialog(msg);
                licenseChecked = true;
            }
            else {
            	throw e;
            }
        }
        finally {
            // Runs on every outcome, so the Context reference is dropped after the first check,
            // whether that check passed, showed the dialog or threw.
            context = null;
        }
    }

    /**
     * Displays a dialog window to notify the user of an evaluation version.
     */
    private void showEvaluationDialog(String message) {
        // A thread without a Looper gets one here because Handler and the dialog need one; the
        // dialog is then shown from inside Looper.loop(), which blocks until OK is clicked.
        final boolean needsLooper = Looper.myLooper() == null;
        if (needsLooper) {
            Looper.prepare();
        }
        
        final AlertDialog.Builder b = new AlertDialog.Builder(context);
        
        // Created after Looper.prepare, so it binds to this thread's Looper; both the show and the
        // quit are posted through it.
        final Handler handler = new Handler();
        
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // The quit is posted to the same Looper, so it runs after this click handler
                // returns; it ends the loop started below and lets showEvaluationDialog return.
                if (needsLooper) {
                    handler.post(new Runnable() {
                        public void run() {
                            Looper.myLooper().quit();
                        }
                    });
                }
            }
        };
        // The dialog is not cancelable, so only the OK button can close it, and that button is the
        // only path that quits a Looper prepared here.
        b.setMessage(message).setCancelable(false).setPositiveButton("OK", l);
        
        if (needsLooper) {
            handler.post(new Runnable() {
                public void run() {
                    b.show();
                }
            });
            // Blocks the calling thread, and with it the operation that triggered the check, until
            // the quit posted by the OK handler runs.
            Looper.loop();
            Log.d("SSL", "Out of looper!");
        }
        else {
            // A thread that already has a Looper shows the dialog and returns at once, without
            // waiting for OK.
            b.show();
        }
    }
//methods for using the component
    public void add() throws InQBException {
        // Every operation method below opens with this gate: checkLicense runs only while
        // licenseChecked is false. With a Context, even a failed check returns normally after the
        // dialog, so the engine call still follows.
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            engine.addRecord();
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public String checkRequestStatus(String RequestId) throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            return engine.checkRequestStatus(RequestId);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public void closeQBConnection() throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            // Closing goes through the same gate, so on a fresh instance even closeQBConnection
            // can trigger the license check and the dialog.
            engine.closeConnection();
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public String config(String ConfigurationString) throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            return engine.config(ConfigurationString);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public void delete() throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            engine.deleteRecord();
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    /**
     * get looks a record up by id and getByName looks it up by full name; both pass the same
     * license gate first.
     */
    public void get(String Id) throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            engine.get(Id);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public void getByName(String Full_Name) throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            engine.getByName(Full_Name);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public String getCustomField(String CustomField) throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            return engine.getCustomField(CustomField);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public void importQBXML(String QBXMLResponse) throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            engine.importQBXML(QBXMLResponse);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public void openQBConnection() throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            engine.openConnection();
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public void reset() throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            engine.reset();
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public void setCustomField(String CustomField, String Value) throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            engine.setCustomField(CustomField, Value);
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    public void update() throws InQBException {
        try {
            if (!licenseChecked) {
                checkLicense();
                licenseChecked = true;
            }
            engine.updateRecord();
        }
        catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }


    /**
     * Without a listener, the error goes nowhere here. A listener exception is wrapped with code
     * -1 and reported to the engine, but it is not sent to listener.error again, because that is
     * the call that threw.
     */
    public void fireError(int errorCode, String description) {
        if (listener != null) {
            QblistsErrorEvent e = new QblistsErrorEvent(this);
            e.errorCode = errorCode;
            e.description = description;
            try {
                listener.error(e);
            }
            catch (Throwable t) {
                ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
                engine.reportError(ex);
            }
        }
    }

    /**
     * accept is a one-element in/out array. Its value seeds e.accept, and the listener's final
     * choice is written back: false going in, with a listener that sets true, gives accept[0] ==
     * true. With no listener, the array is left unchanged.
     */
    public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
        if (listener != null) {
            QblistsSSLServerAuthenticationEvent e = new QblistsSSLServerAuthenticationEvent(this);
            e.certEncoded = certEncoded;
            e.certSubject = certSubject;
            e.certIssuer = certIssuer;
            e.status = status;
            e.accept = accept[0];
            try {
                listener.SSLServerAuthentication(e);
            }
            catch (Throwable t) {
                ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
                QblistsErrorEvent errorEvent = new QblistsErrorEvent(this);
                errorEvent.errorCode = ex.getErrorCode();
                errorEvent.description = ex.getMessage();
                // The listener hears of its own failure through error before the engine's
                // reportError is called.
                listener.error(errorEvent);
                engine.reportError(ex);
            }
            // Written back even after the listener threw, keeping whatever e.accept held at that
            // point.
            accept[0] = e.accept;
        }
    }

    public void fireSSLStatus(String message) {
        if (listener != null) {
            QblistsSSLStatusEvent e = new QblistsSSLStatusEvent(this);
            e.message = message;
            try {
                // fireSSLStatus, fireStatus and fireWarning handle a listener exception the same
                // way: it becomes a ComponentException built with code -1, whose code and message
                // fill an error event for listener.error, and it is then reported to the engine.
                listener.SSLStatus(e);
            }
            catch (Throwable t) {
                ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
                QblistsErrorEvent errorEvent = new QblistsErrorEvent(this);
                errorEvent.errorCode = ex.getErrorCode();
                errorEvent.description = ex.getMessage();
                listener.error(errorEvent);
                engine.reportError(ex);
            }
        }
    }

    public void fireStatus(String message) {
        if (listener != null) {
            QblistsStatusEvent e = new QblistsStatusEvent(this);
            e.message = message;
            try {
                listener.status(e);
            }
            catch (Throwable t) {
                ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
                QblistsErrorEvent errorEvent = new QblistsErrorEvent(this);
                errorEvent.errorCode = ex.getErrorCode();
                errorEvent.description = ex.getMessage();
                listener.error(errorEvent);
                engine.reportError(ex);
            }
        }
    }

    public void fireWarning(int warningCode, String message) {
        if (listener != null) {
            QblistsWarningEvent e = new QblistsWarningEvent(this);
            // The warning code and message go into the event's code and description fields.
            e.code = warningCode;
            e.description = message;
            try {
                listener.warning(e);
            }
            catch (Throwable t) {
                ComponentException ex = new ComponentException(t, -1, "External application error: " + t.getMessage());
                QblistsErrorEvent errorEvent = new QblistsErrorEvent(this);
                errorEvent.errorCode = ex.getErrorCode();
                errorEvent.description = ex.getMessage();
                listener.error(errorEvent);
                engine.reportError(ex);
            }
        }
    }
    
    /**
     * One slot only: adding a listener replaces any previous one without throwing
     * TooManyListenersException.
     */
    public synchronized void addQblistsEventListener(QblistsEventListener l) throws TooManyListenersException {
        this.listener = l;
    }

    public synchronized void removeQblistsEventListener(QblistsEventListener l) {
        // Clears the slot whatever listener is passed, even one that was never added.
        this.listener = null;
    }

}

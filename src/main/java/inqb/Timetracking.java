package inqb;

import MelreRen.ComponentException;
import MelreRen.EventSink;
import MelreRen.LicenseKeyCheck;
import MelreRen.TimetrackingCore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
Timetracking component.

 The Timetracking component is used to assign time data to an employee name, a customer or job name, and a customer service item.  Time expenses can be categorized by type using the payroll item attribute.  With the Timetracking component, time tracking entries can be added to, deleted from, or updated in an existing QuickBooks database.  Custom field values may be specified and queried, and details concerning QuickBooks and the request may be specified through the QBConnectionString and QBXMLVersion attributes.
 **/
public class Timetracking implements EventSink, Serializable
{
    
    /**
     * Text comes from AboutPropertyEditor; the setter below ignores its argument so the property
     * stays read-only.
     */
    public String getAbout() { return AboutPropertyEditor.getAboutText(); }
    public void setAbout(String about) { /* read-only */ }
    
    /* Values for the billableStatus property */
    /**
     * These values match the integers accepted by setBillableStatus; 0 (bsEmpty) is what the
     * constructor sets.
     */
    public static final int bsEmpty             = 0;  /* None */
    public static final int bsBillable          = 1;  /* Billable */
    public static final int bsNotBillable       = 2;  /* Not Billable */
    public static final int bsHasBeenBilled     = 3;  /* Has Been Billed */
    
    /* Values for the qBRequestMode property */
    /**
     * The constructor sets rmOnline (0) as the default mode.
     */
    public static final int rmOnline            = 0;  /* Return the result immediately in the qBResponse property */
    public static final int rmOffline           = 1;  /* The request is queued and executed later */
    
    /**
     The single registered event listener.
     **/
    private transient TimetrackingEventListener eventListener = null;
    
    /**
    Creates and initializes a new instance.
    **/
    public Timetracking() {
        // Every constructor delegates to the two-argument one, so a null context or null license
        // key is a normal input.
        this(null, null);
    }
    
    public Timetracking(Context c) {
        this(c, null);
    }
    
    public Timetracking(String licenseKey) {
        this(null, licenseKey);
    }
    
    private Context context;
    
    public Timetracking(Context c, String licenseKey) {
        // The license key is stored before the core is built; getRuntimeLicense treats null or
        // empty as "look it up".
        runtimeLicense = licenseKey;
        context = c;
        
        //create internal implementation object
        try {
            // This instance is passed as both core arguments, so the core raises events through
            // the fire* methods below.
            qbConnection = new TimetrackingCore(this, this);
            // The core is flagged as initializing while the defaults are applied, and the flag is
            // cleared again after the try block.
            qbConnection.initializing = true;
            // Records whether the constructing thread has a Looper; the evaluation dialog later
            // checks this again on the calling thread.
            qbConnection.setHasLooper( (Looper.myLooper() != null) ); //headless check
            qbConnection.setBillableStatus(bsEmpty);
            qbConnection.setCustomerId("");
            qbConnection.setCustomerName("");
            qbConnection.setDuration("");
            qbConnection.setEmployeeId("");
            qbConnection.setEmployeeName("");
            qbConnection.setNotes("");
            qbConnection.setPayrollWageItemId("");
            qbConnection.setPayrollWageItemName("");
            qbConnection.setQBConnectionString("");
            qbConnection.setQBRequestMode(rmOnline);
            qbConnection.setServiceItemId("");
            qbConnection.setServiceItemName("");
            qbConnection.setTransactionDate("");
        } catch (ComponentException e){
            
        }
        // A ComponentException raised while setting defaults is swallowed, so this constructor
        // never throws it.
        qbConnection.initializing = false;
    }
    
    /**
     An integer that indicates whether or not to bill the customer for the time tracking entry or if it was billed already. Valid values are:

     0 = None
     1 = Billable
     2 = Not Billable
     3 = Has Been Billed
     
     **/
    public int getBillableStatus() {
        return qbConnection.getBillableStatus();
    }
    /**
     * Every setter follows this pattern: the core validates the value, and a ComponentException is
     * rethrown wrapped in InQBException.
     */
    public void setBillableStatus(int billableStatus) throws InQBException {
        try {
            qbConnection.setBillableStatus(billableStatus);
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    /**
     String value that contains the ID of the customer or job the time worked is for.
     **/
    public String getCustomerId() {
        return qbConnection.getCustomerId();
    }
    public void setCustomerId(String customerId) throws InQBException {
        try {
            qbConnection.setCustomerId(customerId);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     String value that contains the name of the customer or job the time worked is for.
     **/
    public String getCustomerName() {
        return qbConnection.getCustomerName();
    }
    public void setCustomerName(String customerName) throws InQBException {
        try {
            qbConnection.setCustomerName(customerName);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     Duration of the time spent on the task.
     **/
    public String getDuration() {
        return qbConnection.getDuration();
    }
    public void setDuration(String duration) throws InQBException {
        try {
            qbConnection.setDuration(duration);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     String value that contains the ID of the employee the time worked is for.
     **/
    public String getEmployeeId() {
        return qbConnection.getEmployeeId();
    }
    public void setEmployeeId(String employeeId) throws InQBException {
        try {
            qbConnection.setEmployeeId(employeeId);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     String value that contains the name of the employee the time worked is for.
     **/
    public String getEmployeeName() {
        return qbConnection.getEmployeeName();
    }
    public void setEmployeeName(String employeeName) throws InQBException {
        try {
            qbConnection.setEmployeeName(employeeName);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     String value that contains the notes for the time tracking entry.
     **/
    public String getNotes() {
        return qbConnection.getNotes();
    }
    public void setNotes(String notes) throws InQBException {
        try {
            qbConnection.setNotes(notes);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     String value that contains the ID of the payroll item category you want to assign the time tracking entry to.
     **/
    public String getPayrollWageItemId() {
        return qbConnection.getPayrollWageItemId();
    }
    public void setPayrollWageItemId(String payrollWageItemId) throws InQBException {
        try {
            qbConnection.setPayrollWageItemId(payrollWageItemId);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     String value that contains the name of the payroll item category you want to assign the time tracking entry to.
     **/
    public String getPayrollWageItemName() {
        return qbConnection.getPayrollWageItemName();
    }
    public void setPayrollWageItemName(String payrollWageItemName) throws InQBException {
        try {
            qbConnection.setPayrollWageItemName(payrollWageItemName);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     A string value that contains the settings used to connect to QuickBooks.
     **/
    public String getQBConnectionString() {
        return qbConnection.getQBConnectionString();
    }
    public void setQBConnectionString(String qbConnectionString) throws InQBException {
        try {
            qbConnection.setQBConnectionString(qbConnectionString);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     A string value used to store multiple QBRequest messages and flags.
     **/
    public String getQBRequestAggregate() {
        return qbConnection.getQBRequestAggregate();
    }
    public void setQBRequestAggregate(String qbRequestAggregate) throws InQBException {
        try {
            qbConnection.setQBRequestAggregate(qbRequestAggregate);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     The request id of the current request.
     **/
    public String getQBRequestId() {
        return qbConnection.getQBRequestId();
    }
    public void setQBRequestId(String qbRequestId) throws InQBException {
        try {
            qbConnection.setQBRequestId(qbRequestId);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     An integer that indicates whether or not the request should be executed immediately and included in the QBResponse property. Valid values are:

     0 = Online Request (default)
     1 = OfflineRequest
     
     **/
    public int getQBRequestMode() {
        return qbConnection.getQBRequestMode();
    }
    public void setQBRequestMode(int qbRequestMode) throws InQBException {
        try {
            qbConnection.setQBRequestMode(qbRequestMode);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     A string value that is used to store multiple QBResponse messages and flags.
     **/
    public String getQBResponseAggregate() {
        return qbConnection.getQBResponseAggregate();
    }
    public void setQBResponseAggregate(String qbResponseAggregate) throws InQBException {
        try {
            qbConnection.setQBResponseAggregate(qbResponseAggregate);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     The version of the QuickBooks XML schema to use.
     **/
    public String getQBXMLVersion() {
        return qbConnection.getQBXMLVersion();
    }
    public void setQBXMLVersion(String qbXMLVersion) throws InQBException {
        try {
            qbConnection.setQBXMLVersion(qbXMLVersion);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     String value that contains the reference ID of the time tracking entry.
     **/
    public String getRefId() {
        // Read-only: there is no setter, and the value is set by the core.
        return qbConnection.getRefId();
    }
    /**
     String value that contains the ID of the QuickBooks service item that describes the task.
     **/
    public String getServiceItemId() {
        return qbConnection.getServiceItemId();
    }
    public void setServiceItemId(String serviceItemId) throws InQBException {
        try {
            qbConnection.setServiceItemId(serviceItemId);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     String value that contains the name of the QuickBooks service item that describes the task.
     **/
    public String getServiceItemName() {
        return qbConnection.getServiceItemName();
    }
    public void setServiceItemName(String serviceItemName) throws InQBException {
        try {
            qbConnection.setServiceItemName(serviceItemName);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    /**
     String value that contains the date of the time tracking entry.
     **/
    public String getTransactionDate() {
        return qbConnection.getTransactionDate();
    }
    public void setTransactionDate(String transactionDate) throws InQBException {
        try {
            qbConnection.setTransactionDate(transactionDate);
        } catch (ComponentException e) {
            throw new InQBException(e); 
        }
    }
    
    private String runtimeLicense = null;
    private boolean evaluationNoticeShown = false;
    
    /**
     * A non-empty key given by the caller wins. Otherwise a machine key is looked up, and any
     * failure during that lookup is ignored.
     */
    public String getRuntimeLicense() {
        
        if (runtimeLicense != null && runtimeLicense.length() > 0) {
            return runtimeLicense;
        }
        
        try {
            runtimeLicense = LicenseKeyCheck.checkMachineKey(68,
                    inqb.Timetracking.class, new int[1]);
        } catch (Exception e) {
        }
        
        // Never returns null; returns "" when no key was found.
        return runtimeLicense == null ? "" : runtimeLicense;
    }
    
    /**
     * Null or empty input leaves the key unchanged.
     */
    public void setRuntimeLicense(String key) {
        
        if ( key != null && key.length() > 0) {
            runtimeLicense = key;
        }
        
        // "-" clears the key. It first passes the length check above, so the order of these two
        // steps matters.
        if ("-".equals(key)) {
            runtimeLicense = null;
        }
        
        
    }
    
    /**
     * On failure with a context, the evaluation notice is shown and the call continues. Without a
     * context, the RuntimeException propagates to the caller.
     */
    private void checkRuntimeLicense() {
        try {
            LicenseKeyCheck.checkRuntimeKey(68,
                    inqb.Timetracking.class, runtimeLicense );
        } catch ( RuntimeException e ) {
            Log.e("QuickBooks Integrator V6", e.getMessage());
            
            if (context != null) {
                String m;
                
                m = "QuickBooks Integrator V6 (Timetracking component).\r\n" +
                        "This application uses an evaluation version of the component. ";
                m = m + "You may test it for a period of 30 days as specified in the Licensing ";
                m = m + "Agreement.  Further use requires a license.  For more information, ";
                m = m + "please visit www.component-vendor.example.";
                
                showEvaluationDialog(m);
                evaluationNoticeShown = true;
            } else {
                throw e;
            }
        } finally {
            // The context is always dropped after the first check, whatever its outcome. This
            // means the dialog can appear at most once and the Context is not kept alive.
            context = null;
        }
    }
    
    private void showEvaluationDialog(String msg) {
        // A thread without a Looper cannot build a Handler or show a dialog, so one is prepared
        // here.
        final boolean needsLooper = ( Looper.myLooper() == null ) ? true : false;
        if (needsLooper) { Looper.prepare(); }
        
        final AlertDialog.Builder ad = new AlertDialog.Builder(context);
        final Handler h = new Handler();
        final DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (needsLooper) {
                            h.post (new Runnable() {
                                public void run() {
                                    // Ending the temporary loop makes Looper.loop() below return
                                    // after OK is pressed.
                                    Looper.myLooper().quit();
                                }
                            });
                        }
                    }
                };
        
        // The dialog is not cancelable, so OK is the only way to end the blocking loop.
        ad.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", click);
        
        if (needsLooper) {
            // Showing the dialog is posted so that it runs inside the loop that starts on the next
            // line.
            h.post(new Runnable() {
                public void run() {
                    ad.show();
                }
            });
            // Blocks the calling thread until the OK handler quits this Looper.
            Looper.loop();
            Log.d("SSL", "Out of looper!");
        } else {
            // On a thread that already has a Looper, this call returns at once and does not wait
            // for the user.
            ad.show();
        }
    }
    
    
    /**
     Adds the time tracking entry to the qbXML.
     **/
    public void add() throws InQBException {
        try {
            // The license is checked only on the first action call. If checkRuntimeLicense throws,
            // the flag stays false and the check runs again on the next call. That
            // RuntimeException is not caught by the ComponentException handler.
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            // Unlike the property setters, all action methods check the license before delegating.
            qbConnection.add();
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Allows the user to check the status of a particular request in the case of an asynchronous request.
     **/
    public String checkRequestStatus(String requestId) throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            return qbConnection.checkRequestStatus(requestId);
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Closes the connection to QuickBooks.
     **/
    public void closeQBConnection() throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            qbConnection.closeQBConnection();
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Passes a configuration string to the component and returns the result.
     **/
    public String config(String configurationString) throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            return qbConnection.config(configurationString);
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Deletes a time tracking entry in the qbXML.
     **/
    public void delete() throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            qbConnection.delete();
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Gets a time tracking entry from the qbXML and assigns it to the object properties of the component.
     **/
    public void get(String refID) throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            qbConnection.get(refID);
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Gets a custom field from the time tracking entry as specified by CustomFieldName.
     **/
    public String getCustomField(String customFieldName) throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            return qbConnection.getCustomField(customFieldName);
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Imports a QBXML string.
     **/
    public void importQBXML(String qbXMLResponse) throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            qbConnection.importQBXML(qbXMLResponse);
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Connects to QuickBooks.
     **/
    public void openQBConnection() throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            qbConnection.openQBConnection();
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Resets all the properties to their default values.
     **/
    public void reset() throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            qbConnection.reset();
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Sets the value of a custom field.
     **/
    public void setCustomField(String customFieldName, String customFieldValue) throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            qbConnection.setCustomField(customFieldName,customFieldValue);
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    /**
     Updates the time tracking entry in the qbXML.
     **/
    public void update() throws InQBException {
        try {
            if (!evaluationNoticeShown) {
                checkRuntimeLicense();
                evaluationNoticeShown = true;
            }
            qbConnection.update();
            
        } catch (ComponentException e) {
            throw new InQBException(e); 
            
        }
    }
    
    
    
    private TimetrackingCore qbConnection = null;
    
    
    /**
     This event is fired for all events concerning errors from the server.
     **/
    public void fireError(int errorCode, String description) {
        // With no listener, the event is dropped; for certificate checks, accept[0] is left
        // unchanged.
        if (eventListener == null) return;
        TimetrackingErrorEvent e = new TimetrackingErrorEvent(this);
        e.errorCode = errorCode;
        e.description = description;
        try {
            // A listener failure here is only reported to the core and is not redispatched to
            // error(), which avoids recursing into the same failing handler.
            eventListener.error(e);
        } catch (Throwable ee) {
            // Any Throwable from listener code is wrapped with code -1 and reported to the core.
            ComponentException ex = new ComponentException(ee, -1, "External application error: " + ee.getMessage());
            qbConnection.reportError(ex);
        }
    }
    
    /**
     This event is fired for all SSL server certificate validations.
     **/
    public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
        if (eventListener == null) return;
        TimetrackingSSLServerAuthenticationEvent e = new TimetrackingSSLServerAuthenticationEvent(this);
        e.certEncoded = certEncoded;
        e.certSubject = certSubject;
        e.certIssuer = certIssuer;
        e.status = status;
        // accept is passed in and out through a one-element array, so the listener's choice can
        // reach the caller.
        e.accept = accept[0];
        try {
            eventListener.SSLServerAuthentication(e);
        } catch (Throwable ee) {
            ComponentException ex = new ComponentException(ee, -1, "External application error: " + ee.getMessage());
            TimetrackingErrorEvent errorEvent = new TimetrackingErrorEvent(this);
            errorEvent.errorCode = ex.getCode();
            errorEvent.description = ex.getMessage();
            // Failures in the other handlers are sent to error() first. An exception thrown inside
            // error() here escapes this method.
            eventListener.error(errorEvent);
            qbConnection.reportError(ex);
        }
        // Written back even when the listener threw, so any change made before the throw is kept.
        accept[0] = e.accept;
    }
    
    /**
     Fired for every message sent/received to the SSL server.
     **/
    public void fireSSLStatus(String message) {
        if (eventListener == null) return;
        TimetrackingSSLStatusEvent e = new TimetrackingSSLStatusEvent(this);
        e.message = message;
        try {
            eventListener.SSLStatus(e);
        } catch (Throwable ee) {
            ComponentException ex = new ComponentException(ee, -1, "External application error: " + ee.getMessage());
            TimetrackingErrorEvent errorEvent = new TimetrackingErrorEvent(this);
            errorEvent.errorCode = ex.getCode();
            errorEvent.description = ex.getMessage();
            eventListener.error(errorEvent);
            qbConnection.reportError(ex);
        }
    }
    
    /**
     Fired for status information from QuickBooks.
     **/
    public void fireStatus(String message) {
        if (eventListener == null) return;
        TimetrackingStatusEvent e = new TimetrackingStatusEvent(this);
        e.message = message;
        try {
            eventListener.status(e);
        } catch (Throwable ee) {
            ComponentException ex = new ComponentException(ee, -1, "External application error: " + ee.getMessage());
            TimetrackingErrorEvent errorEvent = new TimetrackingErrorEvent(this);
            errorEvent.errorCode = ex.getCode();
            errorEvent.description = ex.getMessage();
            eventListener.error(errorEvent);
            qbConnection.reportError(ex);
        }
    }
    
    /**
     This event is fired for all events concerning warnings from the server.
     **/
    public void fireWarning(int code, String description) {
        if (eventListener == null) return;
        TimetrackingWarningEvent e = new TimetrackingWarningEvent(this);
        e.code = code;
        e.description = description;
        try {
            eventListener.warning(e);
        } catch (Throwable ee) {
            ComponentException ex = new ComponentException(ee, -1, "External application error: " + ee.getMessage());
            TimetrackingErrorEvent errorEvent = new TimetrackingErrorEvent(this);
            errorEvent.errorCode = ex.getCode();
            errorEvent.description = ex.getMessage();
            eventListener.error(errorEvent);
            qbConnection.reportError(ex);
        }
    }
    
    /*
     * There can be only one listener for this component
     */
    public synchronized void addTimetrackingEventListener(TimetrackingEventListener listener) throws TooManyListenersException {
        // Replaces any existing listener; this method never actually throws
        // TooManyListenersException.
        eventListener = listener;
    }
    
    public synchronized void removeTimetrackingEventListener(TimetrackingEventListener listener) {
        // Clears the listener whatever argument is given.
        eventListener = null;
    }
    
    
}

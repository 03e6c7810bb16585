/*
 * Exposes a deposit record as bean-style properties and actions that all forward to a
 * DepositEngine, which holds the actual state and does the work. Setters and actions rewrap the
 * engine's ComponentException as InQBException, and every action first runs a license check until
 * one call of it completes without throwing. The fire methods wrap their arguments in Deposit
 * event objects and pass them to the single registered DepositEventListener, turning any listener
 * exception into an error event and an engine error report. The Android Context serves only the
 * license dialog and is dropped after the first check.
 */
package inqb;

import MelreRen.Component;
import MelreRen.ComponentException;
import MelreRen.DepositEngine;
import MelreRen.LicenseKeyCheck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Deposit implements Component, Serializable
{
	public String getAbout() { return AboutPropertyEditor.getAboutText(); } 
	/**
	 * The About property is effectively read-only: the argument is discarded.
	 */
	public void setAbout(String stub) {   }
	
	

	// constants for use with QBRequestMode
	public static final int rmOnline = 0;
	public static final int rmOffline = 1;
	
	/**
	 * Holds every deposit property; this class keeps only the license, listener, flag and context
	 * itself.
	 */
	private DepositEngine engine = null;
	/**
	 * Transient, so a deserialized Deposit has no listener until one is added again; only one
	 * listener is held at a time.
	 */
	private transient DepositEventListener eventListener = null;
	/**
	 * Null or empty means no license has been set; getRuntimeLicense then tries to fill it from a
	 * machine key.
	 */
	private String runtimeLicense = null;
	/**
	 * Becomes true once a license check finishes without throwing, after which actions skip the
	 * check; if the check rethrows, it stays false and the next action checks again.
	 */
	private boolean evaluationShown = false;
	/**
	 * Used only to build the evaluation dialog; cleared after the first check, so the dialog
	 * appears at most once and a later failing check throws instead.
	 */
	private Context context;

	/**
	 * The shorter constructors delegate to the two-argument one, passing null for the missing
	 * context or license key.
	 */
	public Deposit(){
		this(null, null);
	}

	public Deposit(Context context){
		this(context,null);
	}

	public Deposit(String licenseKey){
		this(null, licenseKey);
	}

	public Deposit(Context context, String licenseKey){
		runtimeLicense = licenseKey;
		this.context = context;

		try{
			engine = new DepositEngine(this, this);
			// Raised only while the defaults below are applied.
			engine.initializing = true;
			// Looper.myLooper() is null on threads that never called Looper.prepare, such as plain
			// worker threads, so this records whether the constructing thread has one.
			engine.setLooperAvailable(Looper.myLooper()!=null);
			
			// Every string property starts empty and the request mode starts as rmOnline.
			engine.setCashBackAccountId("");
			engine.setCashBackAccountName("");
			engine.setCashBackAmount("");
			engine.setCashBackMemo("");
			engine.setDepositToAccountId("");
			engine.setDepositToAccountName("");
			engine.setMemo("");
			engine.setQBConnectionString("");
			engine.setQBRequestMode(rmOnline);
			engine.setTransactionDate("");
			
		}catch(ComponentException ce){
		}
		// Lowered whether or not a default setter threw, since any ComponentException from them is
		// ignored.
		engine.initializing = false;
	}

	
	/**
	 * Each property below reads straight from the engine and, on set, rewraps the engine's
	 * ComponentException in InQBException, so callers see only this package's exception type.
	 */
	public String getCashBackAccountId() { return engine.getCashBackAccountId(); }
	
	public void setCashBackAccountId(String value) throws InQBException {
		try { engine.setCashBackAccountId(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	public String getCashBackAccountName() { return engine.getCashBackAccountName(); }
	
	public void setCashBackAccountName(String value) throws InQBException {
		try { engine.setCashBackAccountName(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	public String getCashBackAmount() { return engine.getCashBackAmount(); }
	
	public void setCashBackAmount(String value) throws InQBException {
		try { engine.setCashBackAmount(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	/**
	 * Read-only: no setter exists for the cash back id.
	 */
	public String getCashBackId() { return engine.getCashBackId(); }
	
	
	public String getCashBackMemo() { return engine.getCashBackMemo(); }
	
	public void setCashBackMemo(String value) throws InQBException {
		try { engine.setCashBackMemo(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	/**
	 * Each call builds a new DepositLineList object around what the engine returns.
	 */
	public DepositLineList getDepositLineItems() { return new DepositLineList(engine.getDepositLineItems(), false); }

	
	public String getDepositToAccountId() { return engine.getDepositToAccountId(); }
	
	public void setDepositToAccountId(String value) throws InQBException {
		try { engine.setDepositToAccountId(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	public String getDepositToAccountName() { return engine.getDepositToAccountName(); }
	
	public void setDepositToAccountName(String value) throws InQBException {
		try { engine.setDepositToAccountName(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	public String getMemo() { return engine.getMemo(); }
	
	public void setMemo(String value) throws InQBException {
		try { engine.setMemo(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	public String getQBConnectionString() { return engine.getQBConnectionString(); }
	
	public void setQBConnectionString(String value) throws InQBException {
		try { engine.setQBConnectionString(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	public String getQBRequestAggregate() { return engine.getQBRequestAggregate(); }
	
	public void setQBRequestAggregate(String value) throws InQBException {
		try { engine.setQBRequestAggregate(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	public String getQBRequestId() { return engine.getQBRequestId(); }
	
	public void setQBRequestId(String value) throws InQBException {
		try { engine.setQBRequestId(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	/**
	 * Compare the returned mode with rmOnline or rmOffline.
	 */
	public int getQBRequestMode() { return engine.getQBRequestMode(); }
	
	public void setQBRequestMode(int value) throws InQBException {
		try { engine.setQBRequestMode(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	public String getQBResponseAggregate() { return engine.getQBResponseAggregate(); }
	
	public void setQBResponseAggregate(String value) throws InQBException {
		try { engine.setQBResponseAggregate(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	public String getQBXMLVersion() { return engine.getQBXMLVersion(); }
	
	public void setQBXMLVersion(String value) throws InQBException {
		try { engine.setQBXMLVersion(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	
	
	/**
	 * Read-only, like the total below.
	 */
	public String getRefId() { return engine.getRefId(); }
	
	
	public String getTotalDeposit() { return engine.getTotalDeposit(); }
	
	
	public String getTransactionDate() { return engine.getTransactionDate(); }
	
	public void setTransactionDate(String value) throws InQBException {
		try { engine.setTransactionDate(value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	
	/**
	 * Fills an unset or empty license lazily from LicenseKeyCheck.checkMachineKey; an exception
	 * there is ignored and leaves the field as it was, and null is reported as an empty string, so
	 * this never returns null.
	 */
	public String getRuntimeLicense() { 
		if(runtimeLicense == null || runtimeLicense.length() <= 0)
			try {
				runtimeLicense = LicenseKeyCheck.checkMachineKey(90, Deposit.class, new int[1]);
			}catch(Exception ex){ }
		return runtimeLicense == null ? "" : runtimeLicense;
	}

	/**
	 * Null or empty values are ignored, so they cannot erase a set license; "-" clears it, e.g.
	 * setRuntimeLicense("-") first stores "-" and then resets the field to null, so the next
	 * getRuntimeLicense looks up the machine key again.
	 */
	public void setRuntimeLicense(String value) { 
		if(value != null && value.length() > 0)
			runtimeLicense = value;
		if("-".equals(value))
			runtimeLicense = null;
 }

	
	/**
	 * Validates runtimeLicense; on a RuntimeException the message is logged, then shown as a
	 * dialog when a context exists, otherwise rethrown so the calling action never reaches the
	 * engine.
	 */
	private void checkEvaluationLicense() {
		try{
			LicenseKeyCheck.checkRuntimeKey(90, Deposit.class, runtimeLicense);
		}catch(RuntimeException e) {
			Log.e("QuickBooks Integrator V6", e.getMessage());
			if(context != null) 
				showEvaluationDialog("QuickBooks Integrator V6 (Deposit component).\r\n"+
						"This application uses an evaluation version of the component. " +
						"You may test it for a period of 30 days as specified in the Licensing " +
						"Agreement.  Further use requires a license.  For more information, " +
						"please visit www.componentvendor.example.");
			else throw e;		
		}finally{
			// Drops the context after the first check whatever its outcome, so no Context
			// reference is kept past it.
			context = null;
		}
		// Reached only when no exception escaped, including when the dialog handled a failed
		// check.
		evaluationShown = true;
	}
	
	// Runs a temporary looper when the calling thread has none, so the dialog can be shown and dismissed.
	private void showEvaluationDialog(String message) {
		// With an existing looper the dialog is shown and this method returns at once; otherwise
		// it blocks until OK is pressed.
		final boolean ownLooper = Looper.myLooper() == null;
		if(ownLooper) {
			// Handler and AlertDialog need a looper on this thread; prepare creates one that
			// loop() below then runs.
			Looper.prepare();
		}
		
		AlertDialog.Builder builderA = new AlertDialog.Builder(context);
		// Bound to this thread's looper, used both to show the dialog from inside the loop and to
		// quit the loop after dismissal.
		final Handler handler = new Handler();
		DialogInterface.OnClickListener neutralListener = new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Only a looper this method created is quit, never one the caller owns; the quit
				// is posted, so it runs after this click callback returns.
				if (ownLooper) {
					handler.post(new Runnable() {
						public void run() {
							Looper.myLooper().quit();
					    }	
					});
				}
			}
		};
		
		// Not cancelable, so OK is the only way to close the dialog and thus the only path that
		// ends an owned loop.
		builderA
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton("OK", neutralListener);
		
		// A final copy is needed because the anonymous Runnable below can capture only final
		// locals.
		final AlertDialog.Builder builder = builderA;
		if(ownLooper) {
			// Posted so the dialog is shown once loop() starts processing messages.
			handler.post(new Runnable() {
				public void run()           
			    {        
					builder.show();         
			    }
			});      	
			
			// Blocks this thread, running its message queue, until the OK handler's posted quit
			// stops it.
			Looper.loop();
			Log.d("SSL", "Out of looper!");
		} else {
			builder.show();
		}		
	}


	/**
	 * Each action below runs the license check until one passes, then delegates to the engine and
	 * rewraps ComponentException as InQBException.
	 */
	public void add() throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); engine.add(); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public void cancel() throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); engine.cancel(); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public String checkRequestStatus(String requestId) throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); return engine.checkRequestStatus(requestId); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public void closeQBConnection() throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); engine.closeQBConnection(); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public String config(String configurationString) throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); return engine.config(configurationString); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public void delete() throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); engine.delete(); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public void get(String qbDepositId) throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); engine.get(qbDepositId); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public String getCustomField(String name) throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); return engine.getCustomField(name); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public void importQBXML(String qbXMLResponse) throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); engine.importQBXML(qbXMLResponse); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public void openQBConnection() throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); engine.openQBConnection(); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public void reset() throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); engine.reset(); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public void setCustomField(String name, String value) throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); engine.setCustomField(name, value); } catch(ComponentException ce) { throw new InQBException(ce);}
	}

	public void update() throws InQBException {
		try{ if(!evaluationShown) checkEvaluationLicense(); engine.update(); } catch(ComponentException ce) { throw new InQBException(ce);}
	}
	

	/**
	 * Does nothing without a listener. A listener exception, including an Error, is wrapped with
	 * code -1 and reported to the engine, but unlike the other fire methods it is not sent back to
	 * error().
	 */
	public void fireError(int errorCode, String description) {
		if(eventListener != null){
			DepositErrorEvent e = new DepositErrorEvent(this);
			e.errorCode = errorCode;
			e.description = description;

			try { eventListener.error(e); } 
			catch(Throwable t) { 
				ComponentException ce = 
					new ComponentException(t, -1, "External application error: " + t.getMessage());
				engine.reportError(ce); 
			}
		}
	}
	
	/**
	 * accept is a one-element in/out flag: its value seeds e.accept and the listener's final
	 * choice is written back, e.g. accept={false} with a listener setting e.accept=true returns
	 * with accept[0]==true.
	 */
	public void fireSSLServerAuthentication(
			byte[] certEncoded, 
			String certSubject, 
			String certIssuer, 
			String status, 
			boolean[] accept) {
		if(eventListener != null){
			DepositSSLServerAuthenticationEvent e = new DepositSSLServerAuthenticationEvent(this);
			e.certEncoded = certEncoded;
			e.certSubject = certSubject;
			e.certIssuer = certIssuer;
			e.status = status;
			e.accept = accept[0];
			try { eventListener.SSLServerAuthentication(e); } 
			catch(Throwable t) { 
				ComponentException ce = 
					new ComponentException(t, -1, "External application error: " + t.getMessage());
				DepositErrorEvent errorEvent = new DepositErrorEvent(this);
				errorEvent.errorCode = ce.getCode();
				errorEvent.description = ce.getMessage();
				// If error() itself throws here, that exception escapes this method and the
				// reportError call and the write-back below are skipped.
				eventListener.error(errorEvent);
				engine.reportError(ce); 
			}
			// Written back even after a caught listener exception, so any change made before the
			// throw is kept.
			accept[0] = e.accept;
		}
	}
	
	/**
	 * Same pattern: without a listener nothing happens; a throwing handler yields an error event
	 * with code -1, then an engine error report.
	 */
	public void fireSSLStatus(String message) {
		if(eventListener != null){
			DepositSSLStatusEvent e = new DepositSSLStatusEvent(this);
			e.message = message;
			
			try { eventListener.SSLStatus(e); } 
			catch(Throwable t) { 
				ComponentException ce = 
					new ComponentException(t, -1, "External application error: " + t.getMessage());
				DepositErrorEvent errorEvent = new DepositErrorEvent(this);
				errorEvent.errorCode = ce.getCode();
				errorEvent.description = ce.getMessage();
				eventListener.error(errorEvent);
				engine.reportError(ce); 
			}
		}
	}
	/**
	 * Same delivery and exception handling as fireSSLStatus, for general status messages.
	 */
	public void fireStatus(String message) {
		if(eventListener != null){
			DepositStatusEvent e = new DepositStatusEvent(this);
			e.message = message;
			
			try { eventListener.status(e); } 
			catch(Throwable t) { 
				ComponentException ce = 
					new ComponentException(t, -1, "External application error: " + t.getMessage());
				DepositErrorEvent errorEvent = new DepositErrorEvent(this);
				errorEvent.errorCode = ce.getCode();
				errorEvent.description = ce.getMessage();
				eventListener.error(errorEvent);
				engine.reportError(ce); 
			}
		}
	}

	public void fireWarning(int warningCode, String description) {
		if(eventListener != null){
			DepositWarningEvent e = new DepositWarningEvent(this);
			// The warning code goes into the event's code field, not errorCode.
			e.code = warningCode;
			e.description = description;
			
			try { eventListener.warning(e); } 
			catch(Throwable t) { 
				ComponentException ce = 
					new ComponentException(t, -1, "External application error: " + t.getMessage());
				DepositErrorEvent errorEvent = new DepositErrorEvent(this);
				errorEvent.errorCode = ce.getCode();
				errorEvent.description = ce.getMessage();
				eventListener.error(errorEvent);
				engine.reportError(ce); 
			}
		}
	}


	/**
	 * Replaces any previous listener rather than adding a second; TooManyListenersException is
	 * declared but never thrown here.
	 */
	public synchronized void addDepositEventListener(DepositEventListener eventListener) throws TooManyListenersException {
		this.eventListener = eventListener;
	}

	/**
	 * Clears the listener whatever argument is passed, even one that is not the registered
	 * listener.
	 */
	public synchronized void removeDepositEventListener(DepositEventListener eventListener) {
		this.eventListener = null;
	}

}

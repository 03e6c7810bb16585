/*
 * Exposes a vendor record as bean-style properties and actions backed by one QbEngine per
 * instance. Every getter and setter forwards to the engine, and setters and actions rethrow the
 * engine's ComponentException wrapped in InQBException. Action methods such as add, get, update
 * and openQBConnection first pass a runtime license check, then call the engine. That check stops
 * running once it has returned normally or shown its notice. The public fire methods turn event
 * data into Vendor*Event objects for the single registered listener, and they send exceptions
 * thrown by that listener to engine.reportError.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.ComponentInterface;
import MelreRen.LicenseKeyCheck;
import MelreRen.QbEngine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class Vendor implements ComponentInterface, Serializable
{

	/**
	 * The text always comes from AboutPropertyEditor, because setAbout discards its argument.
	 */
	public String getAbout()
	{
		return AboutPropertyEditor.getAboutText();
	}

	/**
	 * Accepts and ignores any value, including null, so getAbout is unaffected.
	 */
	public void setAbout(String value)
	{
	}

	/**
	 * Values for the QBRequestMode property; the constructor starts every instance in rmOnline
	 * (0).
	 */
	public static final int
		rmOnline = 0,
		rmOffline = 1
		;

	/**
	 * Holds every vendor property and does the actual work; the getters, setters and actions here
	 * only delegate to it.
	 */
	private QbEngine engine = null;
	/**
	 * Transient, so a deserialized instance has no listener until one is added again; while it is
	 * null, every fire method drops its event.
	 */
	private transient VendorEventListener listener = null;

	/**
	 * Key handed to the runtime check; null until a constructor, setRuntimeLicense or the
	 * machine-key lookup in getRuntimeLicense supplies one.
	 */
	private String runtimeLicense = null;
	/**
	 * Gates the license check in the action methods. It stays false until a check returns normally
	 * or shows the evaluation dialog, so a check that throws is repeated on the next action.
	 */
	private boolean evaluationShown = false;
	/**
	 * Needed only to build the evaluation dialog. checkRuntimeLicense clears it in its finally
	 * block, so only the first check can show a dialog and any later failing check throws instead.
	 */
	private Context context;

	public Vendor()
	{
		this(null, null);
	}
	
	public Vendor(Context context)
	{
		this(context, null);
	}

	public Vendor(String runtimeLicense)
	{
		this(null, runtimeLicense);
	}

	/**
	 * The other constructors chain here with null for whatever they omit; a null context makes a
	 * failing license check throw rather than show a dialog.
	 */
	public Vendor(Context context, String runtimeLicense)
	{
		super();
		this.runtimeLicense = runtimeLicense;
		this.context = context;
		try
		{
			engine = new QbEngine(this, this);
			// initializing stays true while the defaults are applied and is cleared after the try
			// block, even when a setter threw and the remaining defaults were skipped.
			engine.initializing = true;
			// Records whether the constructing thread has a Looper; Looper.myLooper() returns null
			// on a thread that never called Looper.prepare().
			engine.setLooperAvailable(Looper.myLooper() != null);
			
			// Defaults: empty strings, credit limit "0", not 1099-eligible, active, online mode;
			// the request and response aggregates, request id and QBXML version are not set here.
			engine.setAccountNumber("");  
			engine.setAddress("");  
			engine.setAltContactName("");  
			engine.setAltPhone("");  
			engine.setCompanyName("");  
			engine.setContactName("");  
			engine.setCreditLimit("0");  
			engine.setEligibleFor1099(false);  
			engine.setEmail("");  
			engine.setFax("");  
			engine.setIsActive(true);  
			engine.setNameOnCheck("");  
			engine.setNotes("");  
			engine.setPhone("");
			engine.setQBConnectionString("");
			engine.setQBRequestMode(rmOnline);
			engine.setTaxIdentity("");  
			engine.setTermsId("");  
			engine.setTermsName("");  
			engine.setVendorName("");  
			engine.setVendorTypeId("");  
			engine.setVendorTypeName("");  
		}
		catch (ComponentException _ce) {}
		engine.initializing = false;
	}

	  /**
	   * Getters call the engine directly, with no license check and no checked exception.
	   */
	  public String getAccountNumber()
	{
		return engine.getAccountNumber();
	}

	/**
	 * Setters let the engine validate; a rejection arrives as ComponentException and is rethrown
	 * wrapped in InQBException.
	 */
	public void setAccountNumber(String AccountNumber) throws InQBException
	{

		try
		{
			engine.setAccountNumber(AccountNumber);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getAddress()
	{
		return engine.getAddress();
	}

	public void setAddress(String Address) throws InQBException
	{

		try
		{
			engine.setAddress(Address);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getAltContactName()
	{
		return engine.getAltContactName();
	}

	public void setAltContactName(String AltContactName) throws InQBException
	{

		try
		{
			engine.setAltContactName(AltContactName);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getAltPhone()
	{
		return engine.getAltPhone();
	}

	public void setAltPhone(String AltPhone) throws InQBException
	{

		try
		{
			engine.setAltPhone(AltPhone);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  /**
	   * Read-only here: there is no setter, so only the engine changes this value.
	   */
	  public String getBalance()
	{
		return engine.getBalance();
	}

	  public String getCompanyName()
	{
		return engine.getCompanyName();
	}

	public void setCompanyName(String CompanyName) throws InQBException
	{

		try
		{
			engine.setCompanyName(CompanyName);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getContactName()
	{
		return engine.getContactName();
	}

	public void setContactName(String ContactName) throws InQBException
	{

		try
		{
			engine.setContactName(ContactName);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  /**
	   * The credit limit is carried as a string; the constructor's default is "0".
	   */
	  public String getCreditLimit()
	{
		return engine.getCreditLimit();
	}

	public void setCreditLimit(String CreditLimit) throws InQBException
	{

		try
		{
			engine.setCreditLimit(CreditLimit);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public boolean isEligibleFor1099()
	{
		return engine.isEligibleFor1099();
	}

	public void setEligibleFor1099(boolean EligibleFor1099) throws InQBException
	{

		try
		{
			engine.setEligibleFor1099(EligibleFor1099);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getEmail()
	{
		return engine.getEmail();
	}

	public void setEmail(String Email) throws InQBException
	{

		try
		{
			engine.setEmail(Email);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getFax()
	{
		return engine.getFax();
	}

	public void setFax(String Fax) throws InQBException
	{

		try
		{
			engine.setFax(Fax);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public boolean isIsActive()
	{
		return engine.isIsActive();
	}

	public void setIsActive(boolean IsActive) throws InQBException
	{

		try
		{
			engine.setIsActive(IsActive);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getNameOnCheck()
	{
		return engine.getNameOnCheck();
	}

	public void setNameOnCheck(String NameOnCheck) throws InQBException
	{

		try
		{
			engine.setNameOnCheck(NameOnCheck);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getNotes()
	{
		return engine.getNotes();
	}

	public void setNotes(String Notes) throws InQBException
	{

		try
		{
			engine.setNotes(Notes);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getPhone()
	{
		return engine.getPhone();
	}

	public void setPhone(String Phone) throws InQBException
	{

		try
		{
			engine.setPhone(Phone);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getQBConnectionString()
	{
		return engine.getQBConnectionString();
	}

	public void setQBConnectionString(String QBConnectionString) throws InQBException
	{

		try
		{
			engine.setQBConnectionString(QBConnectionString);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getQBRequestAggregate()
	{
		return engine.getQBRequestAggregate();
	}

	public void setQBRequestAggregate(String QBRequestAggregate) throws InQBException
	{

		try
		{
			engine.setQBRequestAggregate(QBRequestAggregate);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getQBRequestId()
	{
		return engine.getQBRequestId();
	}

	public void setQBRequestId(String QBRequestId) throws InQBException
	{

		try
		{
			engine.setQBRequestId(QBRequestId);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public int getQBRequestMode()
	{
		return engine.getQBRequestMode();
	}

	public void setQBRequestMode(int QBRequestMode) throws InQBException
	{

		try
		{
			engine.setQBRequestMode(QBRequestMode);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getQBResponseAggregate()
	{
		return engine.getQBResponseAggregate();
	}

	public void setQBResponseAggregate(String QBResponseAggregate) throws InQBException
	{

		try
		{
			engine.setQBResponseAggregate(QBResponseAggregate);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getQBXMLVersion()
	{
		return engine.getQBXMLVersion();
	}

	public void setQBXMLVersion(String QBXMLVersion) throws InQBException
	{

		try
		{
			engine.setQBXMLVersion(QBXMLVersion);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  /**
	   * Read-only, like getBalance; get and getByName take their lookup key as an argument
	   * instead.
	   */
	  public String getRefId()
	{
		return engine.getRefId();
	}

	  public String getTaxIdentity()
	{
		return engine.getTaxIdentity();
	}

	public void setTaxIdentity(String TaxIdentity) throws InQBException
	{

		try
		{
			engine.setTaxIdentity(TaxIdentity);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getTermsId()
	{
		return engine.getTermsId();
	}

	public void setTermsId(String TermsId) throws InQBException
	{

		try
		{
			engine.setTermsId(TermsId);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getTermsName()
	{
		return engine.getTermsName();
	}

	public void setTermsName(String TermsName) throws InQBException
	{

		try
		{
			engine.setTermsName(TermsName);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getVendorName()
	{
		return engine.getVendorName();
	}

	public void setVendorName(String VendorName) throws InQBException
	{

		try
		{
			engine.setVendorName(VendorName);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getVendorTypeId()
	{
		return engine.getVendorTypeId();
	}

	public void setVendorTypeId(String VendorTypeId) throws InQBException
	{

		try
		{
			engine.setVendorTypeId(VendorTypeId);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	  public String getVendorTypeName()
	{
		return engine.getVendorTypeName();
	}

	public void setVendorTypeName(String VendorTypeName) throws InQBException
	{

		try
		{
			engine.setVendorTypeName(VendorTypeName);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}


	/**
	 * Returns the cached key if it is non-empty. Otherwise it asks LicenseKeyCheck for a machine
	 * key and caches whatever comes back, mapping null or an exception to "". For example, with no
	 * key set and a lookup that throws, the result is "" and the field stays null, so the next
	 * call tries the lookup again.
	 */
	public String getRuntimeLicense()
	{
		if(runtimeLicense != null && runtimeLicense.length() > 0)
			return runtimeLicense;
		
		try
		{
			runtimeLicense = LicenseKeyCheck.checkMachineKey(40, Vendor.class, new int[1]);
		}
		catch(Exception ex) {}

		return (runtimeLicense == null) ? "" : runtimeLicense;
	}

	/**
	 * Null and "" are ignored and keep the current key. "-" first passes the non-empty test and is
	 * then cleared to null, so setRuntimeLicense("-") after setting a key leaves no key at all.
	 */
	public void setRuntimeLicense(String key)
	{
		if(key != null && key.length() > 0)
			this.runtimeLicense = key;
		if("-".equals(key))
			this.runtimeLicense = null;
	}

	/**
	 * Uses the field as it stands, so a machine key reaches this check only if getRuntimeLicense
	 * ran earlier and cached it.
	 */
	private void
		checkRuntimeLicense()
	{
		// only do this once the first time a QB action is performed
		try
		{
			LicenseKeyCheck.checkRuntimeKey(40, Vendor.class, runtimeLicense);
		}
		catch (RuntimeException e)
		{
			// The failure is logged every time. A dialog is shown only while a context is still
			// held; otherwise the RuntimeException leaves the calling action method unwrapped,
			// because those methods catch only ComponentException.
			Log.e("QuickBooks Integrator V6", e.getMessage());
			if(context != null)
			{
				String msg = "QuickBooks Integrator V6 (Vendor component).\r\n";
				msg += "This application uses an evaluation version of the component. ";
				msg += "You may test it for a period of 30 days as specified in the Licensing ";
				msg += "Agreement.  Further use requires a license.  For more information, ";
				msg += "please visit www.component-site.example.";
				
				showEvaluationMessage(msg);
				evaluationShown = true;
			}
			else
				throw e;
		}
		finally
		{
			// Runs on success and on failure, so the context is dropped after the first check.
			context = null;
		}
	}

	private void
		showEvaluationMessage(String msg)
	{
		// Shows the evaluation notice; when the calling thread has no Looper,
		// a temporary one is prepared and run until the dialog is dismissed.

		boolean needsLooper = ( Looper.myLooper() == null );
		// The Looper must exist before new Handler() below, which binds to the current thread's
		// Looper and fails on a thread without one.
		if(needsLooper)
			Looper.prepare();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Bound to this thread's Looper, so the runnables posted to it run inside the
		// Looper.loop() call below.
		final Handler handler = new Handler();
		final boolean needsLooper2 = needsLooper;

		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				// Only a temporary Looper is quit; a thread that already had a Looper keeps it
				// running.
				if(needsLooper2)
				{
					handler.post(new Runnable()
					{
						public void run()
						{
							// Runs on the handler's thread, so myLooper() is the Looper prepared
							// above, and quitting it makes Looper.loop() return.
							Looper.myLooper().quit();
						}
					});
				}
			}
		};
		// Not cancelable, so the OK button is the only way to dismiss the dialog. On the
		// temporary-Looper path it is also the only way to end the loop.
		builder.setMessage(msg).setCancelable(false).setPositiveButton("OK", dialogClickListener);
		if(needsLooper2)
		{
			// show() is posted rather than called, so it runs once the loop below starts
			// processing messages.
			handler.post(new Runnable()
			{
				public void run()
				{
					builder.show();
				}
			});
			Looper.loop(); // blocks until dialog dismisses itself and quits the looper
			Log.d("SSL", "Out of looper!");
		}
		else
		{
			// The thread already runs a Looper, so the dialog is shown and this method returns at
			// once without waiting for OK.
			builder.show();
		}
	}

	/**
	 * Each action method has this shape: a one-time license gate, the engine call, then
	 * ComponentException rewrapped as InQBException.
	 */
	public void add() throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				// Set on the success path as well, so later actions skip the check; it is not
				// reached when the check throws.
				evaluationShown = true;
			}

			engine.add();
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}

	}

	/**
	 * Returns the engine's status string for the given request id.
	 */
	public String checkRequestStatus(String RequestId) throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			return engine.checkRequestStatus(RequestId);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	public void closeQBConnection() throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			engine.closeQBConnection();
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	/**
	 * Reads an engine setting by name, and passes the license gate like every other action.
	 */
	public String config(String SettingName) throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			return engine.config(SettingName);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	public void delete() throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			engine.delete();
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	public void get(String RefId) throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			engine.get(RefId);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	public void getByName(String FullName) throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			engine.getByName(FullName);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	public String getCustomField(String Name) throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			return engine.getCustomField(Name);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	public void importQBXML(String QBXMLResponse) throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			engine.importQBXML(QBXMLResponse);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	public void openQBConnection() throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			engine.openQBConnection();
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	/**
	 * Does not clear evaluationShown, so a reset instance does not repeat the license check.
	 */
	public void reset() throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			engine.reset();
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	public void setCustomField(String Name, String Value) throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			engine.setCustomField(Name, Value);
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	public void update() throws InQBException
	{
		try
		{
			if(!evaluationShown)
			{
				checkRuntimeLicense();
				evaluationShown = true;
			}

			engine.update();
		}
		catch (ComponentException _ce)
		{
			throw new InQBException(_ce);
		}
	}

	/**
	 * Without a listener the event is dropped. A listener exception is wrapped with code -1 and
	 * sent only to engine.reportError; unlike the other fire methods, listener.error is not called
	 * again, since it is the handler that just failed.
	 */
	public void fireError(int errorCode, String description)
	{
		if(listener != null)
		{

			VendorErrorEvent e = new VendorErrorEvent(this);
			e.errorCode = errorCode;
			e.description = description;

			try
			{
				listener.error(e);
			}
			catch (Throwable ex)
			{
				ComponentException ce = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
				engine.reportError(ce);
			}
		}
	}

	/**
	 * acceptFlag is in and out: element 0 seeds e.accept and receives the listener's final choice,
	 * even when the listener threw. For example, false goes in, the listener sets accept to true,
	 * and true comes out. With no listener the array is left untouched.
	 */
	public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] acceptFlag)
	{
		if(listener != null)
		{

			VendorSSLServerAuthenticationEvent e = new VendorSSLServerAuthenticationEvent(this);
			e.certEncoded = certEncoded;
			e.certSubject = certSubject;
			e.certIssuer = certIssuer;
			e.status = status;
			e.accept = acceptFlag[0];

			try
			{
				listener.SSLServerAuthentication(e);
			}
			catch (Throwable ex)
			{
				ComponentException ce = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
				// A listener failure is first reported to the listener as an error event carrying
				// the wrapped exception's code and message, then to the engine.
				VendorErrorEvent errormsg = new VendorErrorEvent(this);
				errormsg.errorCode = ce.getErrorCode();
				errormsg.description = ce.getMessage();
				listener.error(errormsg);
				engine.reportError(ce);
			}
			acceptFlag[0] = e.accept;
		}
	}

	public void fireSSLStatus(String message)
	{
		if(listener != null)
		{

			VendorSSLStatusEvent e = new VendorSSLStatusEvent(this);
			e.message = message;

			try
			{
				listener.SSLStatus(e);
			}
			catch (Throwable ex)
			{
				ComponentException ce = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
				VendorErrorEvent errormsg = new VendorErrorEvent(this);
				errormsg.errorCode = ce.getErrorCode();
				errormsg.description = ce.getMessage();
				listener.error(errormsg);
				engine.reportError(ce);
			}
		}
	}

	public void fireStatus(String status)
	{
		if(listener != null)
		{

			VendorStatusEvent e = new VendorStatusEvent(this);
			// The status text travels in the event's message field, the same field
			// VendorSSLStatusEvent uses.
			e.message = status;

			try
			{
				listener.status(e);
			}
			catch (Throwable ex)
			{
				ComponentException ce = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
				VendorErrorEvent errormsg = new VendorErrorEvent(this);
				errormsg.errorCode = ce.getErrorCode();
				errormsg.description = ce.getMessage();
				listener.error(errormsg);
				engine.reportError(ce);
			}
		}
	}

	public void fireWarning(int warningCode, String description)
	{
		if(listener != null)
		{

			VendorWarningEvent e = new VendorWarningEvent(this);
			// The warning code goes in the event's code field, not in an errorCode field.
			e.code = warningCode;
			e.description = description;

			try
			{
				listener.warning(e);
			}
			catch (Throwable ex)
			{
				ComponentException ce = new ComponentException(ex, -1, "External application error: " + ex.getMessage());
				VendorErrorEvent errormsg = new VendorErrorEvent(this);
				errormsg.errorCode = ce.getErrorCode();
				errormsg.description = ce.getMessage();
				listener.error(errormsg);
				engine.reportError(ce);
			}
		}
	}

	/**
	 * A later call replaces the current listener without notice; the declared
	 * TooManyListenersException is never thrown here.
	 */
	public synchronized void addVendorEventListener(VendorEventListener vendorEventListener) throws TooManyListenersException
	{

		// only one listener is supported
		listener = vendorEventListener;
	}

	/**
	 * Clears the single listener whatever is passed, even a listener that was never added.
	 */
	public synchronized void removeVendorEventListener(VendorEventListener vendorEventListener)
	{
		listener = null;
	}
}

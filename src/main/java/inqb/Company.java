package inqb;

import MelreRen.CompanyComponent;
import MelreRen.CompanyConnector;
import MelreRen.ComponentException;
import MelreRen.LicenseKeyCheck;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * <p>The Company class represents a QuickBooks company file.</p>
 */
public class Company implements CompanyComponent, Serializable  {

	//#region component properties


		    /**
		 * <p><span id="prop-About">Returns information about the product.</span></p>
		 */
																														public String getAbout() { return AboutPropertyEditor.getAboutText(); } 
																													    /**
																													     * Does nothing; the About text always comes from
																													     * AboutPropertyEditor.
																													     */
																													    public void setAbout(String o) {}

								    /**
		 * <p>Request mode: online.</p>
		 */
						static public final int rmOnline = 0;
			    /**
		 * <p>Request mode: offline.</p>
		 */
			static public final int rmOffline = 1;

			//#region connector declaration

		//internal connection object
		private CompanyConnector connector = null;
		private transient CompanyEventListener eventListener = null;

	//#endregion connector declaration

	//#region constructors

	/**
	 * Class constructor
	 */
	public Company() { this(null, null); }
	/**
	 * Class constructor with context
	 */
	public Company(Context context) { this(context, null); }
	/**
	 * Class constructor with runtime key
	 */
	public Company(String runtimeKey) { this(null, runtimeKey); }
	/**
	 * Class constructor with context and runtime key
	 */
	public Company(Context context, String runtimeKey) {
		// Stored as given. A null or empty key makes getRuntimeLicense fall back to a machine key.
		runtimeLicense = runtimeKey;
		// Used only for the evaluation dialog, and released after the first license check.
		this.context = context;
		try {			connector = new CompanyConnector(this, this);
			// The defaults below are set while initializing is true, so the connector can treat
			// them as setup rather than user changes.
			connector.initializing = true;

			// Records whether the constructing thread has a Looper; threads without one are
			// treated as not the main thread.
			connector.setLooperAvailable(Looper.myLooper() != null);
							connector.setOwnerId("");
					connector.setQBConnectionString("");
					connector.setQBRequestMode(rmOnline);
		} catch (ComponentException e) {  }
		// Cleared even when a default setter threw, because the exception is swallowed above.
		connector.initializing = false;
	}
	//#endregion constructors

		//#region properties

		/**
	 * <p>The company's address.</p>
	 */
		public String getAddress() { return connector.getAddress(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company name.</p>
	 */
		public String getCompanyName() { return connector.getCompanyName(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company type.</p>
	 */
		public String getCompanyType() { return connector.getCompanyType(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company EIN.</p>
	 */
		public String getEIN() { return connector.getEIN(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company E-mail address.</p>
	 */
		public String getEmail() { return connector.getEmail(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company fax number.</p>
	 */
		public String getFax() { return connector.getFax(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The pointer to an existing company file in QuickBooks.</p>
	 */
		public String getFileId() { return connector.getFileId(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The first month in the company's fiscal year.</p>
	 */
		public String getFirstMonthFiscal() { return connector.getFirstMonthFiscal(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The first month in the company's tax year.</p>
	 */
		public String getFirstMonthTax() { return connector.getFirstMonthTax(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company's legal address.</p>
	 */
		public String getLegalAddress() { return connector.getLegalAddress(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company's legal name.</p>
	 */
		public String getLegalName() { return connector.getLegalName(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The owner ID.</p>
	 */
		public String getOwnerId() { return connector.getOwnerId(); }
		

	/**
	 * <p>The owner ID.</p>
	 */
		public void setOwnerId(String ownerId) throws InQBException
		{ try { connector.setOwnerId(ownerId); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company's phone number.</p>
	 */
		public String getPhone() { return connector.getPhone(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>QBConnectionString is the connection string used to connect to a QuickBooks company file.</p>
	 */
		public String getQBConnectionString() { return connector.getQBConnectionString(); }
		

	/**
	 * <p>QBConnectionString is the connection string used to connect to a QuickBooks company file.</p>
	 */
		public void setQBConnectionString(String QBConnectionString) throws InQBException
		{ try { connector.setQBConnectionString(QBConnectionString); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The qbXML request aggregate.</p>
	 */
		public String getQBRequestAggregate() { return connector.getQBRequestAggregate(); }
		

	/**
	 * <p>The qbXML request aggregate.</p>
	 */
		public void setQBRequestAggregate(String QBRequestAggregate) throws InQBException
		{ try { connector.setQBRequestAggregate(QBRequestAggregate); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The request mode: rmOnline or rmOffline.</p>
	 */
		public int getQBRequestMode() { return connector.getQBRequestMode(); }
		

	/**
	 * <p>The request mode: rmOnline or rmOffline.</p>
	 */
		public void setQBRequestMode(int QBRequestMode) throws InQBException
		{ try { connector.setQBRequestMode(QBRequestMode); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The qbXML response aggregate.</p>
	 */
		public String getQBResponseAggregate() { return connector.getQBResponseAggregate(); }
		

	/**
	 * <p>The qbXML response aggregate.</p>
	 */
		public void setQBResponseAggregate(String QBResponseAggregate) throws InQBException
		{ try { connector.setQBResponseAggregate(QBResponseAggregate); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>Version of qbXML used for requests for this entity.</p>
	 */
		public String getQBXMLVersion() { return connector.getQBXMLVersion(); }
		

	/**
	 * <p>Version of qbXML used for requests for this entity.</p>
	 */
		public void setQBXMLVersion(String QBXMLVersion) throws InQBException
		{ try { connector.setQBXMLVersion(QBXMLVersion); return; } catch(ComponentException e) { throw new InQBException(e); } }
		

		//#endregion properties

		//#region properties

			/**
		 * <p>The services purchased for this company.</p>
		 */
			public CompanyServiceList getServices(){
			// Unlike Check's line lists, this passes true as the list wrapper flag.
			return new CompanyServiceList(connector.getServices(), true);
		}

					//#endregion properties

		//#region properties

		/**
	 * <p>The company's ship to address.</p>
	 */
		public String getShipToAddress() { return connector.getShipToAddress(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company SSN.</p>
	 */
		public String getSSN() { return connector.getSSN(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company's tax form.</p>
	 */
		public String getTaxForm() { return connector.getTaxForm(); }
		

		//#endregion properties

		//#region properties

		/**
	 * <p>The company's Web site address.</p>
	 */
		public String getWebsite() { return connector.getWebsite(); }
		

		//#endregion properties

	//#region runtime props

	private String runtimeLicense = null;
	/**
	 * Returns the key given by the caller when it is non-empty. Otherwise it asks LicenseKeyCheck
	 * for a machine key and caches it, and returns "" if none is found.
	 */
	public String getRuntimeLicense() {
		if (runtimeLicense != null && runtimeLicense.length() > 0) {
			return runtimeLicense;
		}
		try {
			// Any failure here is swallowed, so this getter never throws.
			runtimeLicense = LicenseKeyCheck.checkMachineKey(91, Company.class, new int[1]);
		}
		catch(Exception e) { } // ignore this here and it will be handled later
		return runtimeLicense != null ? runtimeLicense : "";
	}

	/**
	 * Empty or null input leaves the current key unchanged. The single value "-" clears it back to
	 * null.
	 */
	public void setRuntimeLicense(String runtimeLicense)
	{
		if (runtimeLicense != null && runtimeLicense.length() > 0) {
			this.runtimeLicense = runtimeLicense;
		}
		if ("-".equals(runtimeLicense)) this.runtimeLicense = null;
	}

	/**
	 * With a context, a failed key check shows the evaluation dialog. Without a context, the
	 * RuntimeException reaches the caller.
	 */
	private void checkRuntimeLicense() {
		try {
			LicenseKeyCheck.checkRuntimeKey(91, Company.class, runtimeLicense);
		}
		catch(RuntimeException e) {
			android.util.Log.e("QuickBooks Integrator V6", e.getMessage());
			if (context != null) {
				String message = "QuickBooks Integrator V6 (Company component).\r\n";
				message += "This application uses an evaluation version of the component. ";
				message += "You may test it for a period of 30 days as specified in the Licensing ";
				message += "Agreement.  Further use requires a license.  For more information, ";
				message += "please visit www.vendor.example.";
				showEvaluationDialog(message);
				evaluationShown = true;
			}
			else throw e;
		}
		finally { context = null; }
	}

	/**
	 * Set after the first successful license check too, so the check runs once per instance.
	 */
	private boolean evaluationShown = false;
	private Context context;

	/**
	 * On a thread without a Looper, it blocks in Looper.loop() until OK is pressed.
	 */
	private void showEvaluationDialog(final String message) {
		boolean needsLooper = Looper.myLooper() == null;
		if (needsLooper) Looper.prepare();
		final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		final android.os.Handler handler = new android.os.Handler();
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.dismiss();
				// Quitting is posted so that dismiss() finishes before the temporary loop ends.
				if (needsLooper) {
					handler.post(new Runnable() {
						public void run() {
							Looper.myLooper().quit();
						}			
					});
				}
			}
		};

		builder.setMessage(message).setCancelable(false)
			.setPositiveButton("OK", listener);
		
		if (needsLooper) {
			// show() is posted so that it runs only once Looper.loop() has started.
			handler.post(new Runnable() {
				public void run() {
					builder.show();
				}			
			});
			Looper.loop();
			android.util.Log.d("SSL", "Out of looper!");
		}
		else builder.show();
	}

	//#endregion 

	//#region method wrappers

	/**
	 * <p>Sets and returns configuration options.</p>
	 */
				public String config(String configurationString) throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } return connector.config(configurationString); } catch(ComponentException e) { throw new InQBException(e); } }
	
		/**
	 * <p>Obtains company information.</p>
	 */
		public void get() throws InQBException { try { if (!evaluationShown) { checkRuntimeLicense(); evaluationShown = true; } connector.get(); return; } catch(ComponentException e) { throw new InQBException(e); } }
			

		//#endregion method wrappers

	//#region event fire methods
		
	public void fireError(int errorCode, String description) {
		if (eventListener != null) {
			CompanyErrorEvent e = new CompanyErrorEvent(this);

			e.errorCode = errorCode;
e.description = description;

						// A listener that throws is reported to the connector as code -1; the
						// error listener is not called again.
						try { eventListener.error(e); } 
			catch (Throwable t) {
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
				connector.handleException(ce);
			}			
		}
	}

	/**
	 * accept is a one-element array so that the listener's decision can be returned to the caller.
	 */
	public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
		if (eventListener != null) {
			CompanySSLServerAuthenticationEvent e = new CompanySSLServerAuthenticationEvent(this);

			e.certEncoded = certEncoded;
e.certSubject = certSubject;
e.certIssuer = certIssuer;
e.status = status;
// The event starts with the caller's current accept value, so a listener that does nothing keeps
// that default.
e.accept = accept[0];

						try { eventListener.SSLServerAuthentication(e); } 
			catch (Throwable t) {
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
				CompanyErrorEvent ee = new CompanyErrorEvent(this);
				ee.errorCode = ce.getErrorCode();
				ee.description = ce.getMessage();
				// This call is not guarded. An exception thrown from the error listener here skips
				// handleException.
				eventListener.error(ee);
				connector.handleException(ce);
			}			accept[0] = e.accept;
		}
	}

	public void fireSSLStatus(String message) {
		if (eventListener != null) {
			CompanySSLStatusEvent e = new CompanySSLStatusEvent(this);

			e.message = message;

						// Same failure path as fireSSLServerAuthentication.
						try { eventListener.SSLStatus(e); } 
			catch (Throwable t) {
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
				CompanyErrorEvent ee = new CompanyErrorEvent(this);
				ee.errorCode = ce.getErrorCode();
				ee.description = ce.getMessage();
				eventListener.error(ee);
				connector.handleException(ce);
			}			
		}
	}

	public void fireStatus(String message) {
		if (eventListener != null) {
			CompanyStatusEvent e = new CompanyStatusEvent(this);

			e.message = message;

						// Same failure path as fireSSLServerAuthentication.
						try { eventListener.status(e); } 
			catch (Throwable t) {
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
				CompanyErrorEvent ee = new CompanyErrorEvent(this);
				ee.errorCode = ce.getErrorCode();
				ee.description = ce.getMessage();
				eventListener.error(ee);
				connector.handleException(ce);
			}			
		}
	}

	public void fireWarning(int code, String description) {
		if (eventListener != null) {
			CompanyWarningEvent e = new CompanyWarningEvent(this);

			e.code = code;
e.description = description;

						// Same failure path as fireSSLServerAuthentication.
						try { eventListener.warning(e); } 
			catch (Throwable t) {
				ComponentException ce = new ComponentException(t, -1, "External application error: " + t.getMessage());
				CompanyErrorEvent ee = new CompanyErrorEvent(this);
				ee.errorCode = ce.getErrorCode();
				ee.description = ce.getMessage();
				eventListener.error(ee);
				connector.handleException(ce);
			}			
		}
	}

	//#endregion

		//#region events

		/**
	 * <p>Sets the listener that receives this component's events, replacing any previous one.</p>
	 */
		public synchronized void addCompanyEventListener(CompanyEventListener eventListener) 			throws TooManyListenersException {
			// Only one listener is held; a second call replaces the first.
			this.eventListener = eventListener;
		}

		/**
		 * Clears the listener whatever argument is passed.
		 */
		public synchronized void removeCompanyEventListener(CompanyEventListener eventListener) {
			this.eventListener = null;
		}

				//#endregion
}

package inqb;

/**
 * Empty implementation of CccreditEventListener. Subclass it and override only the events you
 * need. Every method ignores its event.
 */
public class DefaultCccreditEventListener implements CccreditEventListener {

	/*
	 * Fired when information is available about errors.
	 *
	 * The errorCode parameter indicates the code associated with
	 * the error.
	 * 
	 * @param errorEvent The error event.
	*/
	public void error(final CccreditErrorEvent errorEvent) {}

	/*
	 * Fired when the server certificate is presented for authentication.
	 *
	 * @param sSLServerAuthenticationEvent The SSL server authentication event.
	*/
	public void SSLServerAuthentication(final CccreditSSLServerAuthenticationEvent sSLServerAuthenticationEvent) {}

	/*
	 * Shows the progress of the SSL handshake.
	 *
	 * @param sslStatusEvent The SSL status event.
	*/
	public void SSLStatus(final CccreditSSLStatusEvent sslStatusEvent) {}

	/*
	 * Contains additional information about various events during transmission.
	 *
	 * @param statusEvent The status event.
	*/
	public void status(final CccreditStatusEvent statusEvent) {}

	/*
	 * Fired when a warning is reported.
	 * 
	 * @param warningEvent The warning event.
	*/
	public void warning(final CccreditWarningEvent warningEvent) {}
}

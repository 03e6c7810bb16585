package inqb;

/**
 * Empty implementation of CheckEventListener. Subclass it and override only the events you need.
 * Every method ignores its event.
 */
public class DefaultCheckEventListener implements CheckEventListener {

	/*
	 * Fired when information is available about errors.
	 *
	 * The errorCode parameter indicates the code associated with
	 * the error.
	 * 
	 * @param errorEvent The error event.
	*/
	public void error(final CheckErrorEvent errorEvent) {}

	/*
	 * Fired when the server certificate is presented for authentication.
	 *
	 * @param sSLServerAuthenticationEvent The SSL server authentication event.
	*/
	public void SSLServerAuthentication(final CheckSSLServerAuthenticationEvent sSLServerAuthenticationEvent) {}

	/*
	 * Shows the progress of the SSL handshake.
	 *
	 * @param sslStatusEvent The SSL status event.
	*/
	public void SSLStatus(final CheckSSLStatusEvent sslStatusEvent) {}

	/*
	 * Contains additional information about various events during transmission.
	 *
	 * @param statusEvent The status event.
	*/
	public void status(final CheckStatusEvent statusEvent) {}

	/*
	 * Fired when a warning is reported.
	 * 
	 * @param warningEvent The warning event.
	*/
	public void warning(final CheckWarningEvent warningEvent) {}
}

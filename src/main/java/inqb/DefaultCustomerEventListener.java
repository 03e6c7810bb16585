package inqb;

/**
 * Empty implementation of CustomerEventListener. An SSLServerAuthentication handler left empty
 * keeps accept at false.
 */
public class DefaultCustomerEventListener implements CustomerEventListener {

	/*
	 * Fired when information is available about errors.
	 *
	 * The errorCode parameter indicates the code associated with
	 * the error.
	 * 
	 * @param errorEvent The error event.
	*/
	public void error(final CustomerErrorEvent errorEvent) {}

	/*
	 * Fired when the server certificate is presented for authentication.
	 *
	 * @param sSLServerAuthenticationEvent The SSL server authentication event.
	*/
	public void SSLServerAuthentication(final CustomerSSLServerAuthenticationEvent sSLServerAuthenticationEvent) {}

	/*
	 * Shows the progress of the SSL handshake.
	 *
	 * @param sslStatusEvent The SSL status event.
	*/
	public void SSLStatus(final CustomerSSLStatusEvent sslStatusEvent) {}

	/*
	 * Contains additional information about various events during transmission.
	 *
	 * @param statusEvent The status event.
	*/
	public void status(final CustomerStatusEvent statusEvent) {}

	/*
	 * Fired when a warning is reported.
	 * 
	 * @param warningEvent The warning event.
	*/
	public void warning(final CustomerWarningEvent warningEvent) {}
}

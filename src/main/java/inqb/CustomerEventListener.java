package inqb;

import java.util.EventListener;

/**
 * Implemented by the single listener registered on Customer. DefaultCustomerEventListener gives
 * empty versions of all five methods.
 */
public interface CustomerEventListener extends EventListener {

	/*
	 * Fired when information is available about errors.
	 *
	 * The errorCode parameter indicates the code associated with
	 * the error.
	 * 
	 * @param errorEvent The error event.
	*/
	void error(final CustomerErrorEvent errorEvent);

	/*
	 * Fired when the server certificate is presented for authentication.
	 *
	 * The value of accept on return decides whether the certificate
	 * is accepted.
	 *
	 * @param sSLServerAuthenticationEvent The SSL server authentication event.
	*/
	void SSLServerAuthentication(final CustomerSSLServerAuthenticationEvent sSLServerAuthenticationEvent);

	/*
	 * Shows the progress of the SSL handshake.
	 *
	 * @param sslStatusEvent The SSL status event.
	*/
	void SSLStatus(final CustomerSSLStatusEvent sslStatusEvent);

	/*
	 * Contains additional information about various events during transmission.
	 *
	 * @param statusEvent The status event.
	*/
	void status(final CustomerStatusEvent statusEvent);

	/*
	 * Fired when a warning is reported.
	 * 
	 * @param warningEvent The warning event.
	*/
	void warning(final CustomerWarningEvent warningEvent);
}

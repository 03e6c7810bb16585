package inqb;

/**
 * Receives all events from one Company; only one listener is held at a time.
 */
public interface CompanyEventListener extends java.util.EventListener {
		/**
	 * Fires when an error occurs.
	 */
		void error(CompanyErrorEvent e);

				
				/**
	 * Fires so the client can accept or reject the server certificate.
	 */
		void SSLServerAuthentication(CompanySSLServerAuthenticationEvent e);

				
				/**
	 * Shows the progress of the secure connection.
	 */
		void SSLStatus(CompanySSLStatusEvent e);

				
				/**
	 * Fires to report the status of an operation.
	 */
		void status(CompanyStatusEvent e);

				
				/**
	 * Fires in unforeseen circumstances that did not necessarily result in errors.
	 */
		void warning(CompanyWarningEvent e);

					
}

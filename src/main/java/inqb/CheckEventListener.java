package inqb;

/**
 * Receives all events from one Check; only one listener is held at a time.
 */
public interface CheckEventListener extends java.util.EventListener {
		/**
	 * Fires when an error occurs.
	 */
		void error(CheckErrorEvent e);

				
				/**
	 * Fires so the client can accept or reject the server certificate.
	 */
		void SSLServerAuthentication(CheckSSLServerAuthenticationEvent e);

				
				/**
	 * Shows the progress of the secure connection.
	 */
		void SSLStatus(CheckSSLStatusEvent e);

				
				/**
	 * Fires to report the status of an operation.
	 */
		void status(CheckStatusEvent e);

				
				/**
	 * Fires in unforeseen circumstances that did not necessarily result in errors.
	 */
		void warning(CheckWarningEvent e);

					
}

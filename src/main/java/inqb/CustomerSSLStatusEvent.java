package inqb;

import java.util.EventObject;

/**
 * Passed to SSLStatus. message holds the handshake progress text.
 */
public class CustomerSSLStatusEvent extends EventObject {
	CustomerSSLStatusEvent(Object source) {
		super(source);
	}

	/*
	 * The status information.
	 *
	 * This message shows the progress of the SSL handshake.
	*/
	public String message = null;
}

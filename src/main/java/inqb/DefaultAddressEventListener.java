package inqb;

/**
 * Empty implementation of AddressEventListener, which has only the error event. Subclass it to
 * handle errors.
 */
public class DefaultAddressEventListener implements AddressEventListener {

	/*
	 * Fired when information is available about errors.
	 *
	 * The errorCode parameter indicates the code associated with
	 * the error.
	 * 
	 * @param errorEvent The error event.
	*/
	public void error(final AddressErrorEvent errorEvent) {}
}

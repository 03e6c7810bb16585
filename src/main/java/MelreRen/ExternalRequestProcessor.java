package MelreRen;

/**
 * What a component hands to its core to receive the core's events. Every sink type of the
 * components extends this one, so each core reaches its component through it.
 */
public interface ExternalRequestProcessor {

	public void fireError(int errorCode, String description);

	/**
	 * accept carries the handler's answer back to the caller, since Java has no by-reference
	 * boolean.
	 */
	public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept);

	public void fireSSLStatus(String message);

	public void fireStatus(String message);

	public void fireWarning(int code, String description);
}

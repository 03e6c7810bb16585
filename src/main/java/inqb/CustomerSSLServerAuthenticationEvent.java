package inqb;

import java.util.EventObject;

/**
 * accept is copied back to the caller after the handler returns, so setting it decides whether the
 * server certificate is accepted.
 */
public class CustomerSSLServerAuthenticationEvent extends EventObject {
	CustomerSSLServerAuthenticationEvent(Object source) {
		super(source);
	}

	/*
	 * The server certificate.
	 *
	 * @see #certSubject
	*/
	public byte[] certEncoded = null;

	/*
	 * The subject of the server certificate.
	 *
	 * @see #certIssuer
	 * @see #certEncoded
	*/
	public String certSubject = null;

	/*
	 * The issuer of the server certificate.
	 *
	 * @see #certSubject
	 * @see #certEncoded
	*/
	public String certIssuer = null;

	/*
	 * The status of the server certificate.
	 *
	 * @see #certSubject
	 * @see #certIssuer
	*/
	public String status = null;

	/*
	 * Whether the server certificate is accepted.
	 *
	 * The default value for accept is false.
	*/
	public boolean accept = false;
}

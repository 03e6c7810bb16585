/*
 * Holds server certificate details for the listener; Salesorder copies accept back to the engine
 * afterwards.
 */
package inqb;

public class SalesorderSSLServerAuthenticationEvent extends java.util.EventObject {
	SalesorderSSLServerAuthenticationEvent(Object source) {super(source);}
  	
	public byte[] certEncoded = null;
	public String certSubject = null;
	public String certIssuer = null;
	public String status = null;
	public boolean accept = false;
}

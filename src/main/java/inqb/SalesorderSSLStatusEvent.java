/*
 * Carries one SSL status message from Salesorder to the listener's SSLStatus method.
 */
package inqb;

public class SalesorderSSLStatusEvent extends java.util.EventObject {
	SalesorderSSLStatusEvent(Object source) {super(source);}
  	
	public String message = null;
}

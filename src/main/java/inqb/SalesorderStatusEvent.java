/*
 * Carries one status message from Salesorder to the listener's status method.
 */
package inqb;

public class SalesorderStatusEvent extends java.util.EventObject {
	SalesorderStatusEvent(Object source) {super(source);}
  	
	public String message = null;
}

/*
 * Carries the error code and text that Salesorder hands to its listener's error method.
 */
package inqb;

public class SalesorderErrorEvent extends java.util.EventObject {
	SalesorderErrorEvent(Object source) {super(source);}
  	
	public int errorCode = 0;
	public String description = null;
}

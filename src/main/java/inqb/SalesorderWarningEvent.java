/*
 * Carries a warning code and text from Salesorder to the listener's warning method.
 */
package inqb;

public class SalesorderWarningEvent extends java.util.EventObject {
	SalesorderWarningEvent(Object source) {super(source);}
  	
	public int code = 0;
	public String description = null;
}

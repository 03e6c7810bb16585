/*
 * Company passes this error to the listener, including errors thrown by other callbacks.
 */
package inqb;

import java.util.EventObject;

public class CompanyErrorEvent extends EventObject {
	CompanyErrorEvent(Object source) {
		super(source);
	}

	public int errorCode = 0;
				
	public String description = null;
				}

/*
 * Carries an error code and description to a DepositEventListener's error callback.
 */
package inqb;

import java.util.EventObject;

public class DepositErrorEvent extends EventObject{
	DepositErrorEvent(Object source) { super(source); }
	
	public int errorCode = 0;
	public java.lang.String description = null;
}

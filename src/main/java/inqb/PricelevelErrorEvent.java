/*
 * Error code and description passed to the listener's error callback.
 */
package inqb;

import java.util.EventObject;

public class PricelevelErrorEvent extends EventObject {
	PricelevelErrorEvent(Object aSource) {
		super(aSource);
	}
	
	public int errorCode;
	public String description;

}

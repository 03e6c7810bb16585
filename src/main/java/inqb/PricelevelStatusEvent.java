/*
 * Message passed to the listener's status callback by fireStatus.
 */
package inqb;

import java.util.EventObject;

public class PricelevelStatusEvent extends EventObject {
	PricelevelStatusEvent(Object aSource) {
		super(aSource);
	}
	
	public String message;

}

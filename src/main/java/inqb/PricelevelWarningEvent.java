/*
 * Warning code and description passed to the listener's warning callback by fireWarning.
 */
package inqb;

import java.util.EventObject;

public class PricelevelWarningEvent extends EventObject {
	PricelevelWarningEvent(Object aSource) {
		super(aSource);
	}
	
	public int code;
	public String description;

}

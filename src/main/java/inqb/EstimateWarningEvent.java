/*
 * Event object carrying a warning code, default zero, and its description.
 */
package inqb;

import java.util.EventObject;

public class EstimateWarningEvent extends EventObject {

	EstimateWarningEvent(Object source) {
		super(source);
	}

	public int code = 0;

	public String description = null;

}

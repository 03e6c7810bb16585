/*
 * Event object carrying one status message string in a public field.
 */
package inqb;

import java.util.EventObject;

public class EstimateStatusEvent extends EventObject {

	EstimateStatusEvent(Object source) {
		super(source);
	}

	public String message = null;

}

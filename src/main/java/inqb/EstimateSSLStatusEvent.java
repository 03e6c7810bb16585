/*
 * Event object carrying one SSL status message in a public field.
 */
package inqb;

import java.util.EventObject;

public class EstimateSSLStatusEvent extends EventObject {

	EstimateSSLStatusEvent(Object source) {
		super(source);
	}

	public String message = null;

}

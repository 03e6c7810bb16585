/*
 * Message passed to the listener's SSLStatus callback by fireSSLStatus.
 */
package inqb;

import java.util.EventObject;

public class PricelevelSSLStatusEvent extends EventObject {
	PricelevelSSLStatusEvent(Object aSource) {
		super(aSource);
	}
	
	public String message;

}

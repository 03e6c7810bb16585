/*
 * Company passes this secure-connection progress message to the listener's SSLStatus callback.
 */
package inqb;

import java.util.EventObject;

public class CompanySSLStatusEvent extends EventObject {
	CompanySSLStatusEvent(Object source) {
		super(source);
	}

	public String message = null;
				}

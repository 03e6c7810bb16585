/*
 * Carries one SSL status message from Cccredit.fireSSLStatus to the listener.
 */
package inqb;

import java.util.EventObject;

public class CccreditSSLStatusEvent extends EventObject {
    CccreditSSLStatusEvent(Object source) {
        super(source);
    }
    // Event properties

    public String message = null;

}

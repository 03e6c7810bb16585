/*
 * Carries one status message from Cccredit.fireStatus to the listener's status callback.
 */
package inqb;

import java.util.EventObject;

public class CccreditStatusEvent extends EventObject {
    CccreditStatusEvent(Object source) {
        super(source);
    }
    // Event properties

    public String message = null;

}

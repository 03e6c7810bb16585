/*
 * Carries an error code and description from Cccredit.fireError to the listener.
 */
package inqb;

import java.util.EventObject;

public class CccreditErrorEvent extends EventObject {
    CccreditErrorEvent(Object source) {
        super(source);
    }
    // Event properties

    public int errorCode = 0;
    public String description = null;

}

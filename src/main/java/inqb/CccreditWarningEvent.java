/*
 * Carries a warning code and description from Cccredit.fireWarning to the listener.
 */
package inqb;

import java.util.EventObject;

public class CccreditWarningEvent extends EventObject {
    CccreditWarningEvent(Object source) {
        super(source);
    }
    // Event properties

    public int code = 0;

    public String description = null;

}

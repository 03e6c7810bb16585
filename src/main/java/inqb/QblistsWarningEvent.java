/*
 * Carries a warning code and description to the listener's warning callback.
 */
package inqb;

import java.util.EventObject;

public class QblistsWarningEvent extends EventObject {

    QblistsWarningEvent(Object src) {
       super(src);
    }

    public int code = 0;
    public String description = null;
}

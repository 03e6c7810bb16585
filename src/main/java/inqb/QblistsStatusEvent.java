/*
 * Carries one status message to the listener's status callback.
 */
package inqb;

import java.util.EventObject;

public class QblistsStatusEvent extends EventObject {

    QblistsStatusEvent(Object src) {
       super(src);
    }

    public String message = null;
}

/*
 * Carries an error code and description to the listener's error callback.
 */
package inqb;

import java.util.EventObject;

public class QblistsErrorEvent extends EventObject {

    QblistsErrorEvent(Object src) {
       super(src);
    }

    public int errorCode = 0;
    public String description = null;
}

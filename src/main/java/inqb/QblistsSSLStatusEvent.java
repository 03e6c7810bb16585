/*
 * Carries one SSL status message to the listener's SSLStatus callback.
 */
package inqb;

import java.util.EventObject;

public class QblistsSSLStatusEvent extends EventObject {

    QblistsSSLStatusEvent(Object src) {
       super(src);
    }

    public String message = null;
}

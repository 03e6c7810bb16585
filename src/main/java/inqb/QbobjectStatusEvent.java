/*
 * Event carrying a status message, delivered through QbobjectEventListener.status.
 */
package inqb;

import java.util.EventObject;

public class QbobjectStatusEvent extends EventObject {


QbobjectStatusEvent (Object source) {
  super (source);
}

public String message;
}

/*
 * Event carrying one message, delivered through QbobjectEventListener.SSLStatus.
 */
package inqb;

import java.util.EventObject;

public class QbobjectSSLStatusEvent extends EventObject {


QbobjectSSLStatusEvent (Object source) {
  super (source);
}

public String message;
}

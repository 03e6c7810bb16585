/*
 * Event carrying a warning code and description, delivered through QbobjectEventListener.warning.
 */
package inqb;

import java.util.EventObject;

public class QbobjectWarningEvent extends EventObject {


QbobjectWarningEvent (Object source) {
  super (source);
}

public int code;
public String description;
}

/*
 * Event carrying an error code and description, delivered by Qbobject through
 * QbobjectEventListener.error.
 */
package inqb;

import java.util.EventObject;

public class QbobjectErrorEvent extends EventObject {


/**
 * Package-private, so only classes in inqb create it; its fields are filled in after construction.
 */
QbobjectErrorEvent (Object source) {
  super (source);
}

public int errorCode;
public String description;
}

package inqb;

import java.util.EventObject;

/**
 * Carries one general status message from the engine to the listener.
 */
public class ObjsearchStatusEvent extends EventObject {

  ObjsearchStatusEvent(Object source) { 
    super(source); 
  }

  public String message = null;
}

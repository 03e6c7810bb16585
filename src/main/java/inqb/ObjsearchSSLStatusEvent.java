package inqb;

import java.util.EventObject;

/**
 * Carries one SSL status message from the engine to the listener.
 */
public class ObjsearchSSLStatusEvent extends EventObject {

  ObjsearchSSLStatusEvent(Object source) { 
    super(source); 
  }

  public String message = null;
}

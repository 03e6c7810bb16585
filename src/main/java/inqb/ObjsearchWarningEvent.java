package inqb;

import java.util.EventObject;

/**
 * Carries a warning code and description from the engine to the listener.
 */
public class ObjsearchWarningEvent extends EventObject {

  ObjsearchWarningEvent(Object source) { 
    super(source); 
  }

  public int code = 0;
  public String description = null;
}

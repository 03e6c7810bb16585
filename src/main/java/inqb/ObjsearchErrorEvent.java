/*
 * Carries an error code and description to ObjsearchEventListener.error.
 */
package inqb;

import java.util.EventObject;

public class ObjsearchErrorEvent extends EventObject {

  ObjsearchErrorEvent(Object source) { 
    super(source); 
  }

  public int errorCode = 0;
  public String description = null;
}

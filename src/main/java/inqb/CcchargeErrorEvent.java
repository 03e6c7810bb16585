/*
 * Carries the error code and description that Cccharge passes to a listener's error method.
 */
package inqb;

import java.util.EventObject;

public class CcchargeErrorEvent extends EventObject {
    
    CcchargeErrorEvent(Object source) {
        super(source);
    }
  
    public int errorCode = 0;

    public String description = null;

}

/*
 * Carries one status message from Cccharge.fireStatus to the listener.
 */
package inqb;

import java.util.EventObject;

public class CcchargeStatusEvent extends EventObject {
    
    CcchargeStatusEvent(Object source) {
        super(source);
    }
  
    public String message = null;

}

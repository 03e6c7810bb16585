/*
 * Carries one SSL status message from Cccharge.fireSSLStatus to the listener.
 */
package inqb;

import java.util.EventObject;

public class CcchargeSSLStatusEvent extends EventObject {
    
    CcchargeSSLStatusEvent(Object source) {
        super(source);
    }
  
    public String message = null;

}

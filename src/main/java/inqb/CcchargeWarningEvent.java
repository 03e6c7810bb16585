package inqb;

import java.util.EventObject;

/**
 * Carries the warning code and description passed to a listener's warning method.
 */
public class CcchargeWarningEvent extends EventObject {
    
    CcchargeWarningEvent(Object source) {
        super(source);
    }
  
    public int code = 0;

    public String description = null;

}

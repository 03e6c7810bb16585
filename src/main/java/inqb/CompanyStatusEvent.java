package inqb;

import java.util.EventObject;

public class CompanyStatusEvent extends EventObject {

    /**
     * Package-private, so only this package creates status events.
     */
    CompanyStatusEvent (Object source) { super(source); }

    /**
     * Information about the company status
     */
    public String message = null;
}

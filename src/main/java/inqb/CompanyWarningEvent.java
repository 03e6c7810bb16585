/*
 * Event carrying a warning code and description in public fields, defaulting to 0 and null.
 */
package inqb;

import java.util.EventObject;

public class CompanyWarningEvent extends EventObject {

    CompanyWarningEvent (Object source) { super(source); }

    /**
     * Warning code
     */
    public int code = 0;

    /**
     * Warning description
     */
    public String description = null;

}

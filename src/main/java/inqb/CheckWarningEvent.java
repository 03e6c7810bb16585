/*
 * Check fills this warning code and description and passes it to the listener's warning callback.
 */
package inqb;

import java.util.EventObject;

public class CheckWarningEvent extends EventObject {
	CheckWarningEvent(Object source) {
		super(source);
	}

	public int code = 0;
				
	public String description = null;
				}

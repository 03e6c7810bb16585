/*
 * Warning code and description passed from Vendor to its listener's warning handler.
 */
package inqb;

import java.util.EventObject;

public class VendorWarningEvent extends EventObject
{

	VendorWarningEvent(Object source)
	{
		super(source);
	}
  public int code = 0;

  public String description = null;
}

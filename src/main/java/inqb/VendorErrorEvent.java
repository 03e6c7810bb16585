/*
 * Error code and description passed from Vendor to its listener's error handler.
 */
package inqb;

import java.util.EventObject;

public class VendorErrorEvent extends EventObject
{

	VendorErrorEvent(Object source)
	{
		super(source);
	}
  public int errorCode = 0;

  public String description = null;
}

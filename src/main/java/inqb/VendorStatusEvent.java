/*
 * Carries one status message from Vendor to its listener.
 */
package inqb;

import java.util.EventObject;

public class VendorStatusEvent extends EventObject
{

	VendorStatusEvent(Object source)
	{
		super(source);
	}
  public String message = null;
}

/*
 * Carries one SSL status message from Vendor to its listener.
 */
package inqb;

import java.util.EventObject;

public class VendorSSLStatusEvent extends EventObject
{

	VendorSSLStatusEvent(Object source)
	{
		super(source);
	}
  public String message = null;
}

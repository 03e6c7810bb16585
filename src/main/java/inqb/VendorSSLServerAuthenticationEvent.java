/*
 * Server certificate details for listener review; Vendor copies the listener's final accept choice
 * back into the caller's flag.
 */
package inqb;

import java.util.EventObject;

public class VendorSSLServerAuthenticationEvent extends EventObject
{

	VendorSSLServerAuthenticationEvent(Object source)
	{
		super(source);
	}
  public byte[] certEncoded = null;

  public String certSubject = null;

  public String certIssuer = null;

  public String status = null;

  public boolean accept = false;
}

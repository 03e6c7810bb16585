/*
 * Carries an error code and description to InvoiceEventListener.error through public fields.
 */
package inqb;

import java.util.EventObject;

public class InvoiceErrorEvent extends EventObject
{
  InvoiceErrorEvent(Object aSource) 
  {
	super(aSource);
  }

  public int errorCode = 0;
  public String description = null;
}

package inqb;

import java.util.EventObject;

/**
   Information about errors.
 
 

 */
public class BillpaymentErrorEvent extends EventObject {

	/**
	 * Package-private; events are created only by Billpayment, which sets the fields.
	 */
	BillpaymentErrorEvent(Object source)
	{
		super(source);
	}

/**
   The error code.
	 
	 */
	public int errorCode = 0; 

/**
   A description of the error.
	 
	 */
	public String description = null; 

}

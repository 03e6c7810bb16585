package inqb;

import java.util.EventObject;

/**
   Shows status messages about SSL negotiation.
 
 

 */
public class BillpaymentSSLStatusEvent extends EventObject {

	/**
	 * Package-private; the instance is built by fireSSLStatus.
	 */
	BillpaymentSSLStatusEvent(Object source)
	{
		super(source);
	}

/**
   The status message.
	 
	 */
	public String message = null; 

}

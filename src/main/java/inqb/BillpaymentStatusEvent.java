package inqb;

import java.util.EventObject;

/**
   Shows progress information about QuickBooks requests.
 
 

 */
public class BillpaymentStatusEvent extends EventObject {

	/**
	 * Package-private; the instance is built by fireStatus.
	 */
	BillpaymentStatusEvent(Object source)
	{
		super(source);
	}

/**
   A message about the event.
	 
	 */
	public String message = null; 

}

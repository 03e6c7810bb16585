package inqb;

import java.util.EventObject;

/**
   Information about warnings.
 
 

 */
public class BillpaymentWarningEvent extends EventObject {

	/**
	 * Package-private; the instance is built by fireWarning.
	 */
	BillpaymentWarningEvent(Object source)
	{
		super(source);
	}

/**
   The warning code.
	 
	 */
	public int code = 0; 

/**
   A description of the warning.
	 
	 */
	public String description = null; 

}

package inqb;

/**
 * Event that carries one general status message from Itemreceipt.
 */
public class ItemreceiptStatusEvent extends java.util.EventObject {

ItemreceiptStatusEvent(Object source){
  super(source);
}

/**
* The text of the status message.
*/
public String message = null;

}

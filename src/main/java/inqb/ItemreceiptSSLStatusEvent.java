package inqb;

/**
 * Event that carries one SSL progress message from Itemreceipt.
 */
public class ItemreceiptSSLStatusEvent extends java.util.EventObject {

ItemreceiptSSLStatusEvent(Object source){
  super(source);
}

/**
* The text of the SSL status message.
*/
public String message = null;

}

package inqb;

/**
 * Event that carries one SSL status message.
 */
public class ItemSSLStatusEvent extends java.util.EventObject {

ItemSSLStatusEvent(Object source){
  super(source);
}

/**
* The text of the SSL status message.
*/
public String message = null;

}

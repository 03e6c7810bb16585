package inqb;

/**
 * Event that carries one general status message.
 */
public class ItemStatusEvent extends java.util.EventObject {

ItemStatusEvent(Object source){
  super(source);
}

/**
* The text of the status message.
*/
public String message = null;

}

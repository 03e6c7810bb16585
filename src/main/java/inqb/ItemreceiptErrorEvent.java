package inqb;

/**
 * Error event: errorCode and description. Listener failures arrive here with code -1.
 */
public class ItemreceiptErrorEvent extends java.util.EventObject {

ItemreceiptErrorEvent(Object source){
  super(source);
}

/**
* The error code.
*/
public int errorCode = 0;

/**
* A textual description of the error.
*/
public String description = null;

}

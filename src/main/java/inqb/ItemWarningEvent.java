package inqb;

/**
 * Event that carries a warning code and its description.
 */
public class ItemWarningEvent extends java.util.EventObject {

ItemWarningEvent(Object source){
  super(source);
}

/**
* The type of warning that is being reported.
*/
public int code = 0;

/**
* Contains a description of the warning.
*/
public String description = null;

}

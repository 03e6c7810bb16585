package inqb;

/**
 * Warning event from Itemreceipt. code holds the warningCode that was passed to fireWarning.
 */
public class ItemreceiptWarningEvent extends java.util.EventObject {

ItemreceiptWarningEvent(Object source){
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

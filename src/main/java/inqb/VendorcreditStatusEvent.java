/*
 * Event carrying one status message to the listener's status callback.
 */
package inqb;

public class VendorcreditStatusEvent extends java.util.EventObject {
  
  /*
   * Constructs an event.
   */
  VendorcreditStatusEvent(Object source) {
      super(source);
  }
  
  
          public String message = null;

        }

/*
 * Event passed to the listener's warning callback, holding a code and description.
 */
package inqb;

public class VendorcreditWarningEvent extends java.util.EventObject {
  
  /*
   * Constructs an event.
   */
  VendorcreditWarningEvent(Object source) {
      super(source);
  }
  
  
          public int code = 0;

          public String description = null;

        }

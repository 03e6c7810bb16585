/*
 * Event for the listener's error callback, holding a numeric code and description.
 */
package inqb;

public class VendorcreditErrorEvent extends java.util.EventObject {
  
  /*
   * Constructs an event.
   */
  VendorcreditErrorEvent(Object source) {
      super(source);
  }
  
  
          public int errorCode = 0;

          public String description = null;

        }

package inqb;

import java.util.EventObject;

/*
Fired for every message sent/received to the SSL server.
*/
public class TimetrackingSSLStatusEvent extends EventObject {

  /**
   * Package-private; created only by fireSSLStatus with the message set.
   */
  TimetrackingSSLStatusEvent(Object source) {
    super(source);
  }

  
  /**
  Message Message sent/received to/from the peer.
  ***/
  public String message = null;

}

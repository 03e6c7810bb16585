package inqb;

import java.util.EventListener;

/**
  * EventListener to handle the events fired by the Item class.
  *
  */
public interface ItemEventListener extends EventListener {
  /**
  * This event is fired when an error occurs.
  *
  */
  public abstract void error (ItemErrorEvent e);
  
  /**
  * Information about the server's certificate is presented to the component.
  *
  */
  public abstract void SSLServerAuthentication (ItemSSLServerAuthenticationEvent e);
  
  /**
  * This event is fired to report SSL activity.
  *
  */
  public abstract void SSLStatus (ItemSSLStatusEvent e);
  
  /**
  * This event is fired to report status changes.
  *
  */
  public abstract void status (ItemStatusEvent e);
  
  /**
  * This event is fired to report warnings.
  *
  */
  public abstract void warning (ItemWarningEvent e);
  
}

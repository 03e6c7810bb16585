package inqb;

/**
 *  Listener interface for handling Address events.
 *
 */
public interface AddressEventListener extends java.util.EventListener {

  /**
   * The only event an Address raises.
   */
  void error(AddressErrorEvent e);

}

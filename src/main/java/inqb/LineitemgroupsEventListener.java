package inqb;

import java.util.EventListener;

/**
 * The event listener interface.
 * 
 */
public interface LineitemgroupsEventListener extends EventListener {
  /**
   * The error event.
   * @param e A LineitemgroupsErrorEvent object.
   */
  public void error(LineitemgroupsErrorEvent e);
}

/*
 * Carries one error code and description from Lineitemgroups.fireError to the listener.
 */
package inqb;

import java.util.EventObject;

public class LineitemgroupsErrorEvent extends EventObject {
  LineitemgroupsErrorEvent(Object source) { super(source); }
  /**
 * ErrorCode.
 */
public int errorCode = 0;

/**
 * ErrorDescription.
 */
public String description = null;
}

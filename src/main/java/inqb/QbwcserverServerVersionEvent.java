package inqb;

import java.util.EventObject;

/**
 * The listener sets version, and it is copied back after the call.
 */
public class QbwcserverServerVersionEvent extends EventObject {
  
	QbwcserverServerVersionEvent(Object source) {
		super(source);
	}
  
//Returns/sets the web service version.
public String version  = null;     
}

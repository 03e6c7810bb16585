package inqb;

import java.util.EventObject;

/**
 * Carries either an engine error or a listener failure; the latter uses errorCode -1.
 */
public class QbwcserverErrorEvent extends EventObject {
  
	QbwcserverErrorEvent(Object source) {
		super(source);
	}
  
//Code indicating the cause of the error.
public int errorCode  = 0;     

//Text description of the error.
public String description  = null;     
}

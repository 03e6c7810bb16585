/*
 * Checked exception built from a ComponentException that copies its message and code and takes as
 * its cause the first nested cause that is not a ComponentException.
 */
package inqb;

import MelreRen.ComponentException;

public class InQBException extends Exception {
	
	private static Throwable unwrapCause(Throwable cause) {
		while (cause != null && cause instanceof ComponentException) {
			cause = cause.getCause();
		}
		return cause;
	}
	public InQBException(ComponentException e) {
		super(e.getMessage(), unwrapCause(e));
		code = e.getCode();
	}
	
	public int getCode() {
		return code;
	}
	
	private int code;
}

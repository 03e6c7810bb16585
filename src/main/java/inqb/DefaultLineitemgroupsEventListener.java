/*
 * Ignores Lineitemgroups error events with an empty handler; subclass it to react to them.
 */
package inqb;

public class DefaultLineitemgroupsEventListener implements LineitemgroupsEventListener{
	public void error(LineitemgroupsErrorEvent event){}
}

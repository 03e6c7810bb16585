/*
 * Gives empty bodies to the Statementcharge listener callbacks, so a subclass overrides only the
 * events it handles and leaves the rest ignored.
 */
package inqb;

public class DefaultStatementchargeEventListener implements StatementchargeEventListener{
	public void error(StatementchargeErrorEvent event){}
	public void SSLServerAuthentication(StatementchargeSSLServerAuthenticationEvent event){}
	public void SSLStatus(StatementchargeSSLStatusEvent event){}
	public void status(StatementchargeStatusEvent event){}
	public void warning(StatementchargeWarningEvent event){}
}

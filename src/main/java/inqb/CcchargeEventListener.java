/*
 * Receives Cccharge's events, one method per event type; exceptions a handler throws are caught
 * and recorded by Cccharge.
 */
package inqb;

import java.util.EventListener;

public interface CcchargeEventListener extends EventListener {

    public void error(CcchargeErrorEvent e);

    public void SSLServerAuthentication(CcchargeSSLServerAuthenticationEvent e);

    public void SSLStatus(CcchargeSSLStatusEvent e);

    public void status(CcchargeStatusEvent e);

    public void warning(CcchargeWarningEvent e);

}

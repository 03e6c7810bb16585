/*
 * Callbacks Qblists delivers to its one registered listener, each receiving an event object built
 * for that call.
 */
package inqb;

import java.util.EventListener;

public interface QblistsEventListener extends EventListener  {

    void error(QblistsErrorEvent e);

    void SSLServerAuthentication(QblistsSSLServerAuthenticationEvent e);

    void SSLStatus(QblistsSSLStatusEvent e);

    void status(QblistsStatusEvent e);

    void warning(QblistsWarningEvent e);

}

/*
 * Callbacks that Cccredit's fire methods invoke on the single registered listener; error also
 * receives failures thrown by the other callbacks.
 */
package inqb;

import java.util.EventListener;

public interface CccreditEventListener extends EventListener {

    void error(
        CccreditErrorEvent e);

    void SSLServerAuthentication(
        CccreditSSLServerAuthenticationEvent e);

    void SSLStatus(
        CccreditSSLStatusEvent e);

    void status(
        CccreditStatusEvent e);

    void warning(
        CccreditWarningEvent e);
}

/*
 * Callback interface; a Qbobject holds at most one instance. Each method receives one event type,
 * and Qbobject wraps and reports exceptions thrown from any of them.
 */
package inqb;

import java.util.EventListener;

public interface QbobjectEventListener extends EventListener {
public void error(QbobjectErrorEvent e);
/**
 * The listener may change e.accept, and Qbobject copies that value back to its caller.
 */
public void SSLServerAuthentication(QbobjectSSLServerAuthenticationEvent e);
public void SSLStatus(QbobjectSSLStatusEvent e);
public void status(QbobjectStatusEvent e);
public void warning(QbobjectWarningEvent e);
}

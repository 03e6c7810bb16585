/*
 * Callback interface that receives the Employee component's error, SSL server authentication, SSL
 * status, status and warning events.
 */
package inqb;

import java.util.EventListener;

public interface EmployeeEventListener extends EventListener {
  public void error(EmployeeErrorEvent e);
  public void SSLServerAuthentication(EmployeeSSLServerAuthenticationEvent e);
  public void SSLStatus(EmployeeSSLStatusEvent e);
  public void status(EmployeeStatusEvent e);
  public void warning(EmployeeWarningEvent e);
}

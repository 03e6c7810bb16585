/*
 * Holds certificate details for one server check; the listener sets accept, which Qblists copies
 * back to its caller.
 */
package inqb;

import java.util.EventObject;

public class QblistsSSLServerAuthenticationEvent extends EventObject {

    QblistsSSLServerAuthenticationEvent(Object src) {
       super(src);
    }

    public byte[] certEncoded = null;
    public String certSubject = null;
    public String certIssuer = null;
    public String status = null;
    public boolean accept = false;
}

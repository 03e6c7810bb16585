/*
 * Holds server certificate details for SSLServerAuthentication; the listener sets accept, and
 * Cccredit copies it back to its caller.
 */
package inqb;

import java.util.EventObject;

public class CccreditSSLServerAuthenticationEvent extends EventObject {

    CccreditSSLServerAuthenticationEvent(Object source) {
        super(source);
    }

    // Event properties

    public byte[] certEncoded = null;

    public String certSubject = null;

    public String certIssuer = null;

    public String status = null;

    public boolean accept = false;
}

/*
 * Carries the server certificate details; the listener may set accept, which Cccharge copies back
 * to its caller.
 */
package inqb;

import java.util.EventObject;

public class CcchargeSSLServerAuthenticationEvent extends EventObject {
    
    CcchargeSSLServerAuthenticationEvent(Object source) {
        super(source);
    }
  
    public byte[] certEncoded = null;

    public String certSubject = null;

    public String certIssuer = null;

    public String status = null;

    public boolean accept = false;

}

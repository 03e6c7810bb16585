/*
 * Event describing a server certificate (encoded bytes, subject, issuer and status), whose accept
 * field a listener may set.
 */
package inqb;

import java.util.EventObject;

public class QbobjectSSLServerAuthenticationEvent extends EventObject {


QbobjectSSLServerAuthenticationEvent (Object source) {
  super (source);
}

public byte[] certEncoded;
public String certSubject;
public String certIssuer;
public String status;
public boolean accept;
}

// Stand-in for the certificate chain cleaner base (okhttp's CertificateChainCleaner) that the
// copied library internals name androidx.core.u: a turns a server's chain into the trusted one.
package androidx.core;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class u {

    public abstract List<Certificate> a(List<Certificate> chain, String hostName)
            throws SSLPeerUnverifiedException;
}

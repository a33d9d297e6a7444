// Stand-in for okhttp's ConnectionSpec, named com.google.android.video.ConnectionConfig by the
// copied ConnectionSpecSelector (which holds it in a List<android.SpecItem>): the cipher suites and
// TLS versions of a spec (null means all that the socket enables) and whether a socket can use it.
package com.google.android.video;

import android.SpecItem;

import com.google.android.adapter.EncodedString;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.Util;

public final class ConnectionConfig extends SpecItem {

    public final String[] cipherSuites;
    public final String[] tlsVersions;

    public ConnectionConfig(ConfigBuilder builder) {
        this.cipherSuites = builder.cipherSuites;
        this.tlsVersions = builder.tlsVersions;
    }

    /** True when the socket enables at least one of this spec's TLS versions and cipher suites. */
    public boolean isCompatible(SSLSocket socket) {
        if (tlsVersions != null && !Util.nonEmptyIntersection(
                Util.NATURAL_ORDER, tlsVersions, socket.getEnabledProtocols())) {
            return false;
        }
        return cipherSuites == null || Util.nonEmptyIntersection(
                EncodedString.KEY_ORDER, cipherSuites, socket.getEnabledCipherSuites());
    }
}

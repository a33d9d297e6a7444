// Stand-in for the TLS version (okhttp's TlsVersion) that the copied library internals name
// android.support.v4.os.R$layout: javaName is the name the JSSE uses.
package android.support.v4.os;

public enum R$layout {
    TLS_1_3("TLSv1.3"),
    TLS_1_2("TLSv1.2"),
    TLS_1_1("TLSv1.1"),
    TLS_1_0("TLSv1"),
    SSL_3_0("SSLv3");

    public final String javaName;

    R$layout(String javaName) {
        this.javaName = javaName;
    }
}

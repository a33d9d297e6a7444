// Stand-in for the parsed URL that the copied network internals call
// com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$8 (an HTTP URL under a
// borrowed name). It hands on to the served okhttp HttpUrl: d is the host, e the port, b() the
// encoded path and d() the encoded query.
package com.tencent.connect;

import okhttp3.HttpUrl;

public final class CCurrencyCodecDateFormatSerilzerDateSerilizer$8 {

    private final HttpUrl url;
    public final String d;
    public final int e;

    public CCurrencyCodecDateFormatSerilzerDateSerilizer$8(String url) {
        this.url = HttpUrl.get(url);
        this.d = this.url.host();
        this.e = this.url.port();
    }

    public String b() {
        return url.encodedPath();
    }

    public String d() {
        return url.encodedQuery();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public java.net.URI f() {
        return url.uri();
    }
}

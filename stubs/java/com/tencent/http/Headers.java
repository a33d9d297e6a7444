// Stand-in for okhttp's Headers as the copied HttpHeaders helper (androidx.core.ResponseHeaders)
// names it (com.tencent.http.Headers): get(name) reads the last value of a header from the served
// okhttp3.Headers it holds.
package com.tencent.http;

public final class Headers {
    public final okhttp3.Headers headers;

    public Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }

    public String get(String name) {
        return headers.get(name);
    }
}

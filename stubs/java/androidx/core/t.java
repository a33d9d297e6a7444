// Stand-in for okhttp's HttpHeaders helper, which the copied okhttp internals name androidx.core.t:
// a(headers) is the Content-Length of the headers (-1 when absent), from the served okhttp.
package androidx.core;

import com.tencent.collection.g_2;

import okhttp3.internal.http.HttpHeaders;

public final class t {
    private t() {
    }

    public static long a(g_2 headers) {
        return HttpHeaders.contentLength(headers.headers);
    }
}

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

    // okhttp's HttpHeaders.receiveHeaders(cookieJar, url, headers), as the copied chunked body
    // hands its trailers on. The copied cookie jar (com.bilibili.live.DecoderProvider) declares no
    // member that takes cookies: its one kind is the jar that takes none, so nothing is kept.
    public static void a(com.bilibili.live.DecoderProvider cookieJar, com.tencent.connect.CertificateStore url,
            g_2 headers) {
    }
}

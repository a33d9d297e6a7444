// Stand-in for okhttp's Cookie.parseAll as the copied HttpHeaders helper calls it
// (com.google.common.HeaderUtils.parseAll): the cookies a response's headers set for its URL,
// parsed by the served okhttp3.Cookie.
package com.google.common;

import com.tencent.connect.ResponseMessage;
import com.tencent.collection.g_2;

import java.util.List;

public final class HeaderUtils {

    private HeaderUtils() {
    }

    public static List<okhttp3.Cookie> parseAll(ResponseMessage url, g_2 headers) {
        return okhttp3.Cookie.parseAll(url.url, headers.headers);
    }
}

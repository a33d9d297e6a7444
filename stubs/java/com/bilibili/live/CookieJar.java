// Stand-in for okhttp's CookieJar as the copied HttpHeaders helper names it
// (com.bilibili.live.CookieJar); NONE is the jar that takes no cookies.
package com.bilibili.live;

import com.tencent.connect.ResponseMessage;

import java.util.List;

public interface CookieJar {
    CookieJar NONE = new CookieJar() {
        @Override
        public void saveFromResponse(ResponseMessage url, List<okhttp3.Cookie> cookies) {
        }
    };

    // Keeps the cookies a response set for its URL.
    void saveFromResponse(ResponseMessage url, List<okhttp3.Cookie> cookies);
}

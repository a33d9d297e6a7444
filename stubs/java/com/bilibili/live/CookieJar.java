// Stand-in for okhttp's CookieJar as the copied HttpHeaders helper names it
// (com.bilibili.live.CookieJar); NONE is the jar that takes no cookies.
package com.bilibili.live;

public interface CookieJar {
    CookieJar NONE = new CookieJar() {
    };
}

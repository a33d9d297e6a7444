// Stand-in for okhttp's HttpUrl as the copied HttpHeaders helper (androidx.core.ResponseHeaders)
// names it (com.tencent.connect.ResponseMessage): it holds the served okhttp3.HttpUrl.
package com.tencent.connect;

public class ResponseMessage {
    public okhttp3.HttpUrl url;
}

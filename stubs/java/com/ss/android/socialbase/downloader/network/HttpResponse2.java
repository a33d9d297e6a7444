/* Stand-in for the download SDK's http response (not in the tree): an okhttp call and its response. */
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class HttpResponse2 {
    protected final Call call;
    protected final Response response;

    protected HttpResponse2() {
        this(null, null);
    }

    public HttpResponse2(Call call, Response response) {
        this.call = call;
        this.response = response;
    }

    public int getResponseCode() {
        return response == null ? 0 : response.code();
    }

    public int getStatusCode() throws IOException {
        return getResponseCode();
    }

    public String getHeader(String name) {
        return response == null ? null : response.header(name);
    }

    public String getResponseHeaderField(String name) {
        return getHeader(name);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}

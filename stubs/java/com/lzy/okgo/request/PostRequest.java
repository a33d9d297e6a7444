// Stand-in for OkGo 3.x (com.lzy.okgo.request.PostRequest).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return requestBuilder().url(url).post(generateRequestBody()).build();
    }
}

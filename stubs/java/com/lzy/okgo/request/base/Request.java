// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request): url, tag, headers and params of one
// call, sent through OkGo's OkHttpClient with OkGo's common headers.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected int retryCount;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
        this.retryCount = OkGo.getInstance().getRetryCount();
        headers.put(OkGo.getInstance().getCommonHeaders());
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    protected HttpUrl.Builder urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder;
    }

    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Sends the call on this thread and returns okhttp's response. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /** Sends the call on okhttp's threads (retrying failed connections up to retryCount times). */
    public void execute(final Callback<T> callback) {
        enqueue(callback, 0);
    }

    private void enqueue(final Callback<T> callback, final int attempt) {
        getRawCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (attempt < retryCount && !call.isCanceled()) {
                    enqueue(callback, attempt + 1);
                    return;
                }
                deliver(callback, com.lzy.okgo.model.Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                if (!response.isSuccessful()) {
                    deliver(callback, com.lzy.okgo.model.Response.<T>error(
                            new IOException("HTTP " + response.code()), response));
                    response.close();
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(callback, com.lzy.okgo.model.Response.success(body, response));
                } catch (Throwable t) {
                    deliver(callback, com.lzy.okgo.model.Response.<T>error(t, response));
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final com.lzy.okgo.model.Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}

package com.baidu.tts.loopj;

import android.content.Context;

import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpEntity;

/**
 * Stand-in for the speech SDK's repackaged android-async-http client: hands on to
 * com.loopj.android.http.AsyncHttpClient (Maven Central, android-async-http 1.4.8).
 */
public class AsyncHttpClient {

    protected final com.loopj.android.http.AsyncHttpClient client;

    public AsyncHttpClient() {
        this(new com.loopj.android.http.AsyncHttpClient());
    }

    protected AsyncHttpClient(com.loopj.android.http.AsyncHttpClient client) {
        this.client = client;
    }

    public RequestHandle post(Context context, String url, HttpEntity entity, String contentType,
            ResponseHandlerInterface handler) {
        return new RequestHandle(client.post(context, url, entity, contentType, handler));
    }

    public RequestHandle get(String url, ResponseHandlerInterface handler) {
        return new RequestHandle(client.get(url, handler));
    }

    public void setTimeout(int timeout) {
        client.setTimeout(timeout);
    }

    public void setMaxRetriesAndTimeout(int retries, int timeout) {
        client.setMaxRetriesAndTimeout(retries, timeout);
    }

    public void setURLEncodingEnabled(boolean enabled) {
        client.setURLEncodingEnabled(enabled);
    }

    public void setProxy(String hostname, int port) {
        client.setProxy(hostname, port);
    }

    /** Cancels every running request of this client. */
    public void stop() {
        client.cancelAllRequests(true);
    }
}

// Stand-in for the image loader's HTTP fetcher (Glide's HttpUrlFetcher), called
// com.kotlin.basiclib.utils.w by the copied URL loader: it opens the model's URL with the given
// timeout, sends the model's headers and hands the response body on as an InputStream.
package com.kotlin.basiclib.utils;

import android.t7;

import androidx.core.h$c;

import com.taobao.accs.m_2;
import com.taobao.accs.r;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

public class w implements h$c {
    private final r url;
    private final int timeout;
    private HttpURLConnection connection;
    private InputStream stream;
    private volatile boolean cancelled;

    public w(r url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public Class a() {
        return InputStream.class;
    }

    @Override
    public void a(m_2 priority, t7.a callback) {
        try {
            connection = (HttpURLConnection) url.toURL().openConnection();
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.connect();
            if (cancelled) {
                callback.a((Object) null);
                return;
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("Http request failed with status code: " + status);
            }
            stream = connection.getInputStream();
            callback.a(stream);
        } catch (IOException e) {
            callback.a(e);
        }
    }

    @Override
    public void b() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // Ignored: the stream is no longer needed.
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
        connection = null;
    }

    @Override
    public void c() {
        cancelled = true;
    }

    @Override
    public PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d() {
        return PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.REMOTE;
    }
}

/*
 * Builds and sends an asynchronous GET through OkHttp. enqueue rebuilds the URL piece by piece
 * from url and merges its query string into the released map. It then adds the headers, the cache
 * policy in playing and the request ID tag, and hands the call to the client. Responses are turned
 * into HttpResponse2 with the body read as a string. Both responses and failures go back to the
 * caller's ResponseCallback with this request as the source. Parameters added with addQueryParam
 * before enqueue are sent alongside those from the URL.
 */
package app.http.request;

import android.net.Uri;
import android.text.TextUtils;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.component.network.core.base.http.HttpResponse2;
import sdk.component.network.core.base.http.callback.ResponseCallback;
import sdk.component.network.core.base.http.log.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GetRequest extends BaseRequest {
    private static short[] encodedChars = {8870, 345, 382, 352, 300, 357, 383, 300, 354, 355, 376, 300, 365, 300, 378,
            365, 352, 357, 360, 300, 324, 344, 344, 348, 300, 355, 382, 300, 324, 344, 344, 348, 351, 300, 345, 350, 320,
            9578, 9544, 9561, 9576, 9557, 9544, 9550, 9560, 9561, 9538, 9567, 9615, 9600, 9612, 9604, 9665, 9602, 9600,
            9615, 9615, 9614, 9621, 9665, 9603, 9604, 9665, 9615, 9620, 9613, 9613, 9665, 9664, 9664, 9664};
    /**
     * Shared policy that makes each GET skip the cache unless playing is reassigned on an
     * instance.
     */
    public static final CacheControl textRef = new CacheControl.Builder().noCache().build();
    public CacheControl playing = textRef;
    /**
     * Query parameters to send. The map lives as long as the request, so parameters parsed by one
     * enqueue are still present on the next.
     */
    public Map<String, String> released;

    // XORs the entries in [start, end) of encodedChars with key and returns them as a string.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            int index = i + start;
            chars[index - start] = (char) ((short) (encodedChars[index] ^ key));
        }
        return new String(chars);
    }

    static {
        new CacheControl.Builder().build();
    }

    public GetRequest(OkHttpClient okHttpClient) {
        super(okHttpClient);
        this.released = new HashMap();
    }

    public void enqueue(final ResponseCallback responseCallback) {
        Request.Builder builder = new Request.Builder();
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        try {
            // Any Throwable while rebuilding the URL, for example from a null url, is caught below
            // and no call is made.
            Uri uri = Uri.parse(this.url);
            urlBuilder.scheme(uri.getScheme());
            urlBuilder.host(uri.getHost());
            // Uri reports -1 when the URL has no port, so the builder keeps its scheme default.
            if (uri.getPort() != -1) {
                urlBuilder.port(uri.getPort());
            }
            String encodedPath = uri.getEncodedPath();
            if (!TextUtils.isEmpty(encodedPath)) {
                // Only a single leading character matching the one-character prefix is removed
                // before the rest of the encoded path is split into segments.
                if (encodedPath.startsWith(decode(0, 1, 8841))) {
                    encodedPath = encodedPath.substring(1);
                }
                urlBuilder.addEncodedPathSegments(encodedPath);
            }
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            if (queryParameterNames != null && queryParameterNames.size() > 0) {
                for (String name : queryParameterNames) {
                    // URL values overwrite same-named entries from addQueryParam, and for a
                    // repeated name only the first URL value is kept. For example, ?a=1&a=2 with
                    // released {a=x} ends with a=1.
                    this.released.put(name, uri.getQueryParameter(name));
                }
            }
            for (Map.Entry<String, String> entry : this.released.entrySet()) {
                // The builder encodes each name and value. The order follows HashMap iteration,
                // not the original URL.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // The caller learns of the bad URL only through onFailure with a fixed message.
            responseCallback.onFailure(this, new IOException(decode(1, 37, 268)));
            return;
        }
        applyHeaders(builder);
        builder.cacheControl(this.playing);
        // Ties the OkHttp call to this request's ID.
        builder.tag((Object) getRequestId());
        Request request = builder.url(urlBuilder.build()).get().build();
        this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (responseCallback != null) {
                    HashMap headerMap = new HashMap();
                    if (response != null) {
                        Headers headers = response.headers();
                        if (headers != null) {
                            for (int i = 0; i < headers.size(); i++) {
                                // A header name that appears twice keeps only its last value. For
                                // example, two Set-Cookie lines leave only the second.
                                headerMap.put(headers.name(i), headers.value(i));
                            }
                        }
                        // The whole body is read into a string on OkHttp's callback thread before
                        // the caller's onResponse runs.
                        HttpResponse2 httpResponse = new HttpResponse2(response.isSuccessful(), response.code(), response.message(), headerMap, response.body().string(), response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                        responseCallback.onResponse(GetRequest.this, httpResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                ResponseCallback callback = responseCallback;
                if (callback != null) {
                    // Network errors and cancellations are reported against this request rather
                    // than the raw Call.
                    callback.onFailure(GetRequest.this, exception);
                }
            }
        });
    }

    public void addQueryParam(String name, String value) {
        if (name == null) {
            // A null name is logged and ignored, while a null value is stored as given.
            Logger.log(decode(37, 48, 9517), decode(48, 71, 9697));
        } else {
            this.released.put(name, value);
        }
    }
}

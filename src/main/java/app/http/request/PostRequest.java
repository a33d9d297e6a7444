/*
 * Sends a POST through OkHttp, either asynchronously with enqueue or blocking with execute, using
 * the body set by setBodyBytes or setBodyText. Both paths first check the url and the body, then
 * copy the headers and tag the request with its ID. Each turns the response into HttpResponse2
 * with the body read as a string. enqueue reports problems to the ResponseCallback as IOExceptions
 * with fixed messages, while execute logs them and returns null. A body must be set before either
 * call.
 */
package app.http.request;

import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sdk.component.network.core.base.http.HttpResponse2;
import sdk.component.network.core.base.http.callback.ResponseCallback;
import sdk.component.network.core.base.http.log.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PostRequest extends BaseRequest {
    private static short[] encodedChars = {6141, 6106, 6084, 6024, 6081, 6107, 6024, 6125, 6085, 6104, 6108, 6097, 6319,
            6296, 6284, 6280, 6296, 6286, 6281, 6335, 6290, 6297, 6276, 6365, 6292, 6286, 6365, 6291, 6280, 6289, 6289,
            6353, 6365, 6302, 6290, 6291, 6281, 6296, 6291, 6281, 6365, 6281, 6276, 6285, 6296, 6365, 6292, 6286, 6365,
            6291, 6290, 6281, 6365, 6286, 6280, 6285, 6285, 6290, 6287, 6281, 6364, 6364, 6848, 6887, 6905, 6837, 6908,
            6886, 6837, 6907, 6906, 6881, 6837, 6900, 6837, 6883, 6900, 6905, 6908, 6897, 6837, 6877, 6849, 6849, 6853,
            6837, 6906, 6887, 6837, 6877, 6849, 6849, 6853, 6854, 6837, 6848, 6855, 6873, 6657, 6718, 6690, 6693, 6676,
            6697, 6708, 6706, 6692, 6693, 6718, 6691, 3396, 3417, 3396, 3394, 3412, 3413, 3396, 3355, 3329, 3444, 3411,
            3405, 3329, 3400, 3410, 3329, 3428, 3404, 3409, 3413, 3416, 1475, 1524, 1504, 1508, 1524, 1506, 1509, 1491,
            1534, 1525, 1512, 1457, 1528, 1506, 1457, 1535, 1508, 1533, 1533, 1469, 1457, 1522, 1534, 1535, 1509, 1524,
            1535, 1509, 1457, 1509, 1512, 1505, 1524, 1457, 1528, 1506, 1457, 1535, 1534, 1509, 1457, 1506, 1508, 1505,
            1505, 1534, 1507, 1509, 1456, 1456, 6473, 6484, 6473, 6479, 6489, 6488, 6473, 6422, 6412, 6521, 6494, 6464,
            6412, 6469, 6495, 6412, 6466, 6467, 6488, 6412, 6477, 6412, 6490, 6477, 6464, 6469, 6472, 6412, 6500, 6520,
            6520, 6524, 6412, 6467, 6494, 6412, 6500, 6520, 6520, 6524, 6527, 6412, 6521, 6526, 6496, 7083, 7085, 803,
            818, 818, 814, 811, 801, 803, 822, 811, 813, 812, 877, 808, 817, 813, 812, 889, 866, 801, 810, 803, 816, 817,
            807, 822, 895, 823, 822, 804, 879, 890};
    /**
     * Stays null until a setBody method runs, and both send paths stop without it.
     */
    public RequestBody body = null;

    // XORs the entries in [start, end) of encodedChars with key and returns them as a string.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            int index = i + start;
            chars[index - start] = (char) ((short) (encodedChars[index] ^ key));
        }
        return new String(chars);
    }

    public PostRequest(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    public void enqueue(final ResponseCallback responseCallback) {
        Request.Builder builder = new Request.Builder();
        // TextUtils.isEmpty treats null and empty alike, so neither reaches the builder.
        if (TextUtils.isEmpty(this.url)) {
            responseCallback.onFailure(this, new IOException(decode(0, 12, 6056)));
            return;
        }
        try {
            // Request.Builder.url throws IllegalArgumentException for text it cannot parse as an
            // HTTP or HTTPS URL, and that becomes a failure here.
            builder.url(this.url);
        } catch (IllegalArgumentException e) {
            responseCallback.onFailure(this, new IOException(decode(62, 98, 6805)));
            return;
        }
        RequestBody requestBody = this.body;
        // The url is checked before the body, so a request missing both reports only the url
        // problem.
        if (requestBody == null) {
            if (responseCallback != null) {
                responseCallback.onFailure(this, new IOException(decode(12, 62, 6397)));
            }
            return;
        }
        applyHeaders(builder);
        // Uses the same ID-as-tag scheme as GetRequest, so calls from both classes can be matched
        // by request ID.
        builder.tag((Object) getRequestId());
        // Unlike GetRequest, no cache control is applied before the body is attached.
        Request request = builder.post(requestBody).build();
        this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (responseCallback != null) {
                    HashMap headerMap = new HashMap();
                    if (response != null) {
                        Headers headers = response.headers();
                        if (headers != null) {
                            for (int i = 0; i < headers.size(); i++) {
                                // A header name seen twice keeps its last value.
                                headerMap.put(headers.name(i), headers.value(i));
                            }
                        }
                        // The body is read fully into a string before onResponse, so callers
                        // receive text rather than a stream.
                        HttpResponse2 httpResponse = new HttpResponse2(response.isSuccessful(), response.code(), response.message(), headerMap, response.body().string(), response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                        responseCallback.onResponse(PostRequest.this, httpResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                ResponseCallback callback = responseCallback;
                if (callback != null) {
                    // Network errors and cancellations are passed on with this request as the
                    // source.
                    callback.onFailure(PostRequest.this, exception);
                }
            }
        });
    }

    /**
     * Replaces any earlier body. The media type string is parsed on every call.
     */
    public void setBodyBytes(String mediaType, byte[] bytes) {
        this.body = RequestBody.create(MediaType.parse(mediaType), bytes);
    }

    /**
     * Runs the call on the calling thread and blocks until it finishes. Each failed check is
     * logged under the same tag and returns null, as does an IOException from the network, so a
     * null result does not say which case occurred.
     */
    public HttpResponse2 execute() {
        Request.Builder builder = new Request.Builder();
        if (TextUtils.isEmpty(this.url)) {
            Logger.log(decode(98, 110, 6737), decode(110, 131, 3361));
            return null;
        }
        try {
            builder.url(this.url);
        } catch (IllegalArgumentException e) {
            Logger.log(decode(98, 110, 6737), decode(181, 226, 6444));
            return null;
        }
        RequestBody requestBody = this.body;
        if (requestBody == null) {
            Logger.log(decode(98, 110, 6737), decode(131, 181, 1425));
            return null;
        }
        applyHeaders(builder);
        builder.tag((Object) getRequestId());
        Request request = builder.post(requestBody).build();
        try {
            // Only IOException is caught here, and it leads to the null return below.
            Response response = this.client.newCall(request).execute();
            if (response != null) {
                HashMap headerMap = new HashMap();
                Headers headers = response.headers();
                if (headers != null) {
                    for (int i = 0; i < headers.size(); i++) {
                        headerMap.put(headers.name(i), headers.value(i));
                    }
                    // Same conversion as enqueue: repeated header names keep their last value and
                    // the body is read into a string.
                    return new HttpResponse2(response.isSuccessful(), response.code(), response.message(), headerMap, response.body().string(), response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null or empty text is replaced by a fixed two-character body, so this method always leaves
     * a body set.
     */
    public void setBodyText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = decode(226, 228, 7120);
        }
        // The text is paired with a fixed media type parsed on each call, and any earlier body is
        // replaced.
        this.body = RequestBody.create(MediaType.parse(decode(228, 259, 834)), text);
    }
}

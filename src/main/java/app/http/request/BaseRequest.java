/*
 * Holds the state the GET and POST requests share: the OkHttp client, the target url, a header map
 * and a per-instance ID that the subclasses attach as the OkHttp tag. Subclasses copy the headers
 * into their own builder through applyHeaders.
 */
package app.http.request;

import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseRequest {
    public String requestId = null;
    public OkHttpClient client;
    public final Map<String, String> headers = new HashMap();
    public String url = null;

    public BaseRequest(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
        // Each instance starts with a random UUID, so requests get distinct IDs unless
        // setRequestId replaces it.
        setRequestId(UUID.randomUUID().toString());
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void applyHeaders(Request.Builder builder) {
        if (builder != null && this.headers.size() > 0) {
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                String key = entry.getKey();
                // Null or empty names are skipped, and a null value is sent as an empty header.
                if (!TextUtils.isEmpty(key)) {
                    String value = entry.getValue();
                    if (value == null) {
                        value = "";
                    }
                    builder.addHeader(key, value);
                }
            }
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void addHeader(String name, String value) {
        // A repeated name replaces the earlier value, so each name is sent at most once.
        this.headers.put(name, value);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

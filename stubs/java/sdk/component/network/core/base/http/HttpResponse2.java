package sdk.component.network.core.base.http;

import java.util.Map;

/*
 * Stand-in for the ad SDK network library's response (not served): what app.http.request's
 * GetRequest and PostRequest read from an okhttp response and hand to their callers.
 */
public class HttpResponse2 {
    private final boolean successful;
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final String body;
    private final long sentAtMillis;
    private final long receivedAtMillis;

    public HttpResponse2(boolean successful, int code, String message, Map<String, String> headers, String body,
            long sentAtMillis, long receivedAtMillis) {
        this.successful = successful;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.sentAtMillis = sentAtMillis;
        this.receivedAtMillis = receivedAtMillis;
    }

    public String getBody() {
        return body;
    }

    public int getStatusCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}

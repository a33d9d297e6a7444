package sdk.core.monitor.crash.upload;

/**
 * The answer of one report upload: the HTTP status and the body the host sent back.
 */
public class APIResponse {
    private final int code;
    private final String body;

    public APIResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    /**
     * A 2xx status counts as sent; no answer at all (code 0) does not.
     */
    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }
}

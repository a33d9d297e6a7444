package app.core.ads.config.settings;

import org.json.JSONObject;

/**
 * Takes what the config request brings: a fresh config, the answer that only moves the next
 * update time, the stored copy, and the result when no request could be sent.
 */
public interface ConfigResponseHandler {
    void onConfigResponse(JSONObject response);

    void applyExpireTime(JSONObject config);

    void loadConfig(boolean clearCache);

    void notifyInitResult(boolean success);
}

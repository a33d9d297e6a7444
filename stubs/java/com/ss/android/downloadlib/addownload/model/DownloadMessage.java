/* Stand-in for the download library's install-prompt record (not in the tree): one finished ad
 * download, kept as JSON between runs. */
package com.ss.android.downloadlib.addownload.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadMessage {
    public long downloadId;
    public long adId;
    public long extValue;
    public String packageName;
    public String appName;
    public String extra;
    public String filePath;
    public long timestamp;

    public DownloadMessage(long downloadId, long adId, long extValue, String packageName, String appName,
                           String extra, String filePath) {
        this.downloadId = downloadId;
        this.adId = adId;
        this.extValue = extValue;
        this.packageName = packageName;
        this.appName = appName;
        this.extra = extra;
        this.filePath = filePath;
        this.timestamp = System.currentTimeMillis();
    }

    public static DownloadMessage fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DownloadMessage message = new DownloadMessage(json.optLong("downloadId"), json.optLong("adId"),
                json.optLong("extValue"), json.optString("packageName", null), json.optString("appName", null),
                json.optString("extra", null), json.optString("filePath", null));
        message.timestamp = json.optLong("timestamp", message.timestamp);
        return message;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("downloadId", downloadId);
            json.put("adId", adId);
            json.put("extValue", extValue);
            json.put("packageName", packageName);
            json.put("appName", appName);
            json.put("extra", extra);
            json.put("filePath", filePath);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
            // numbers and strings are always accepted
        }
        return json;
    }
}

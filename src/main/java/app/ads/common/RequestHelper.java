package app.ads.common;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.image.ThreadPoolManager;
import app.net.HttpClient;

import org.json.JSONObject;

/**
 * The comment SDK's requests to its server, sent through the app's HttpClient. The URLs come from
 * ReportMessages; the answers are JSON objects (null when none came).
 */
public class RequestHelper {

    /** A GET whose answer is kept, so a failed request falls back to the last answer. */
    public static JSONObject getCachedJson(String url) {
        return HttpClient.getCachedJson(url, true, 0L);
    }

    /** A GET tried once more when the first gives nothing; the author's comments are never cached. */
    public static JSONObject getJsonWithRetry(String url, boolean authorComments) {
        JSONObject json = HttpClient.requestJson(url, !authorComments);
        if (json == null) {
            json = HttpClient.requestJson(url, !authorComments);
        }
        return json;
    }

    /** Posts the fields of the JSON object as a form. */
    public static JSONObject postJsonBody(String url, JSONObject body) {
        Map<String, String> params = new HashMap<String, String>();
        if (body != null) {
            java.util.Iterator<String> keys = body.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, body.optString(key));
            }
        }
        return HttpClient.post(url, params);
    }

    /** Registers this device with the server in the background and keeps the token it answers. */
    public static void uploadDeviceInfo() {
        ThreadPoolManager.getInstance().getCpuPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device", SdkFacade.getTimestampId());
                params.put("app", SdkFacade.getAppId());
                JSONObject answer = HttpClient.post(ReportMessages.getDeviceDescriptor(), params);
                String token = answer != null ? answer.optString("token") : null;
                if (!TextUtils.isEmpty(token)) {
                    SdkFacade.saveToken(token);
                }
            }
        });
    }

    /** Fetches the SDK's settings in the background and hands them to the host to keep. */
    public static void updateConfig() {
        ThreadPoolManager.getInstance().getCpuPool().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject config = getCachedJson(ReportMessages.getZoneUrl());
                if (config != null) {
                    SdkFacade.recordEvent("config", config.toString());
                }
            }
        });
    }
}

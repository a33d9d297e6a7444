// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress): the state of one download.
package com.lzy.okgo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public transient long speed;
    public int status;
    public int priority;
    public long date;
    public Throwable exception;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("tag", tag);
        json.put("url", url);
        json.put("folder", folder);
        json.put("filePath", filePath);
        json.put("fileName", fileName);
        json.put("fraction", (double) fraction);
        json.put("totalSize", totalSize);
        json.put("currentSize", currentSize);
        json.put("status", status);
        json.put("priority", priority);
        json.put("date", date);
        return json;
    }

    public static Progress fromJson(JSONObject json) {
        Progress progress = new Progress();
        progress.tag = json.optString("tag", null);
        progress.url = json.optString("url", null);
        progress.folder = json.optString("folder", null);
        progress.filePath = json.optString("filePath", null);
        progress.fileName = json.optString("fileName", null);
        progress.fraction = (float) json.optDouble("fraction", 0);
        progress.totalSize = json.optLong("totalSize", -1);
        progress.currentSize = json.optLong("currentSize", 0);
        progress.status = json.optInt("status", NONE);
        progress.priority = json.optInt("priority", 0);
        progress.date = json.optLong("date", 0);
        return progress;
    }
}

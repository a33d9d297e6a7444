package app.report;

import android.os.Handler;
import android.os.HandlerThread;

import app.cache.config.AppSettings;
import app.cache.store.RecordDatabase;
import app.send.EventUploader;
import app.send.UploadScheduler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Turns Analytics events into stored records: postMessage stores them for the batch upload of
 * UploadScheduler, reportDirect sends one at once through EventUploader (which stores it when
 * every try fails).
 */
public class ReportManager {
    private static volatile ReportManager instance;
    private final Handler handler;

    private ReportManager() {
        HandlerThread thread = new HandlerThread("ReportManager");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a batch check for the records kept from earlier runs.
     */
    public void sendDefault() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UploadScheduler.getInstance().resetAndSchedule(false);
            }
        });
    }

    public void postMessage(final String type, final String event, final HashMap<String, String> params) {
        final long time = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                RecordDatabase.getInstance().insertRecord(AppSettings.getUserId(), event, toPayload(type, event, params, time));
            }
        });
    }

    public void reportDirect(String type, String event, HashMap<String, String> params) {
        new EventUploader(event, toPayload(type, event, params, System.currentTimeMillis()));
    }

    static String toPayload(String type, String event, HashMap<String, String> params, long time) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("event", event);
            json.put("time", time);
            if (params != null) {
                JSONObject values = new JSONObject();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    values.put(entry.getKey(), entry.getValue());
                }
                json.put("params", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

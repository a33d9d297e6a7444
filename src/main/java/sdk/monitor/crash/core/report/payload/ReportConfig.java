package sdk.monitor.crash.core.report.payload;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Follows the app's activities so that each crash record says which screen was last started and
 * last shown, and which were still open.
 */
public class ReportConfig implements Application.ActivityLifecycleCallbacks {
    private final List<String> alive = new ArrayList<>();
    private String lastCreated;
    private String lastResumed;
    private String lastPaused;

    public ReportConfig(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("last_create_activity", lastCreated);
            json.put("last_resume_activity", lastResumed);
            json.put("last_pause_activity", lastPaused);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public synchronized JSONArray toJsonArray() {
        return new JSONArray(alive);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lastCreated = activity.getClass().getName();
        alive.add(lastCreated);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        lastResumed = activity.getClass().getName();
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        lastPaused = activity.getClass().getName();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        alive.remove(activity.getClass().getName());
    }
}

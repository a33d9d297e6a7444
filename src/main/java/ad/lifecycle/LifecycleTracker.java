package ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fenrelia.gg.sdk.TrAdSdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: whether one is in the foreground, and whether the app's own
 * activity is covered (paused, e.g. under a full-screen ad). Listeners hear when the app comes
 * back (onEnter) and when it leaves (onExit). It registers itself with the application the SDK
 * was set up with on first use.
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static LifecycleTracker instance;
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private int started;
    private int resumed;

    public interface LifecycleListener {
        void onEnter(Activity activity);

        void onExit(Activity activity);
    }

    public static synchronized LifecycleTracker getInstance() {
        if (instance == null) {
            instance = new LifecycleTracker();
            Application app = TrAdSdk.getApp();
            if (app != null) {
                app.registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    /** True while no activity of the app is resumed, that is while something covers the app. */
    public boolean isBlockedActivity() {
        return resumed <= 0;
    }

    public void registerListener(LifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        if (started == 1) {
            for (LifecycleListener listener : listeners) {
                listener.onEnter(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
        if (started == 0) {
            for (LifecycleListener listener : listeners) {
                listener.onExit(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed > 0) {
            resumed--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

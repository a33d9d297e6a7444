/*
 * Tracks how many of an application's activities are currently started and reports only the
 * transitions between zero and one to a single listener. register stores the listener and attaches
 * the shared lifecycleCallbacks object to the Application. onActivityStarted and onActivityStopped
 * change the counter, calling onForeground when it rises to one and onBackground when it drops
 * back to zero. unregister detaches the callbacks and clears the counter, so a later register
 * starts counting from zero.
 */
package mediation.sdk.core.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleWatcher {
    public ForegroundListener listener;

    // The count lives in the watcher. It is reset on unregister.
    private int startedCount = 0;

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }
    
    /**
     * The listener is set only when application is non-null; a null application leaves both the
     * listener and the registration as they were.
     */
    public void register(Application application, ForegroundListener listener) {
        if (application != null) {
            this.listener = listener;
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public void unregister(Application application) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // The listener is kept, so a later register without a new listener would still reach
            // it.
            startedCount = 0;
        }
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: starting two activities takes the count to 2, and onForeground fires only
            // on the first increment.
            startedCount++;
            if (startedCount == 1) {
                if (listener != null) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // Stopping one of two started activities leaves a count of 1 with no callback; only
            // the last stop reports background.
            if (startedCount == 0) {
                if (listener != null) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    };
}

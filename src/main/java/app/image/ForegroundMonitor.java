/*
 * Reports app-level foreground and background switches to one listener through lifecycle callbacks
 * that register attaches to the Application. Only start and stop events matter; the other
 * callbacks do nothing. Splash-like activities are excluded by isExemptActivity.
 */
package app.image;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nornenix.ebook.app.ui.activity.ToforegroundActivity;
import com.nornenix.ebook.app.ui.activity.WelComeActivity;

public class ForegroundMonitor {
    public interface ForegroundListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    public ForegroundListener listener;
    public final Application.ActivityLifecycleCallbacks mActivityCallback = new Application.ActivityLifecycleCallbacks() {
        // Number of started activities; 1 means the app came to the foreground, 0 means it went to the background.
        public int mActivityCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the first start reports; for example, starting A and then B gives counts 1 and
            // 2, and only A triggers onForeground.
            if (++mActivityCount == 1) {
                // An exempt activity still changes the count and only skips the callback, so a
                // later ordinary activity does not report that switch.
                if (ForegroundMonitor.this.isExemptActivity(activity)) {
                    return;
                }
                if (ForegroundMonitor.this.listener != null) {
                    ForegroundMonitor.this.listener.onForeground(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // With A and B started, stopping A drops the count to 1 and reports nothing; stopping
            // B reaches 0 and reports onBackground with B.
            if (--mActivityCount == 0) {
                if (ForegroundMonitor.this.isExemptActivity(activity)) {
                    return;
                }
                if (ForegroundMonitor.this.listener != null) {
                    ForegroundMonitor.this.listener.onBackground(activity);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    // Splash and foreground-helper activities do not count as foreground/background switches.
    public final boolean isExemptActivity(Activity activity) {
        // A null activity is not exempt.
        return activity != null && (activity instanceof WelComeActivity || activity instanceof ToforegroundActivity);
    }

    /**
     * The listener may be null; switches are then counted but not reported.
     */
    public void register(Application application, ForegroundListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(mActivityCallback);
    }
}

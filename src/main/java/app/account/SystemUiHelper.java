/*
 * Caches the status bar height, the bottom navigation bar height and whether a notch is present,
 * all read through ImmersionBar in init; static helpers set the decor view's system UI flags. The
 * getters return 0 or false until init has run.
 */
package app.account;

import android.app.Activity;

public class SystemUiHelper {
    public static SystemUiHelper instance;
    public int statusBarHeight;
    public int navBarHeight;
    public boolean hasNotch;

    public static SystemUiHelper getInstance() {
        if (instance == null) {
            synchronized (SystemUiHelper.class) {
                if (instance == null) {
                    instance = new SystemUiHelper();
                }
            }
        }
        return instance;
    }

    public static void setFullscreen(Activity activity) {
        // 5894 is IMMERSIVE_STICKY, LAYOUT_FULLSCREEN, LAYOUT_HIDE_NAVIGATION, LAYOUT_STABLE,
        // FULLSCREEN and HIDE_NAVIGATION. It replaces every other flag on the decor view.
        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * Each branch replaces the decor flags outright. Using the View constants, 256 is
     * LAYOUT_STABLE, 768 adds LAYOUT_HIDE_NAVIGATION, and hideFlag adds LAYOUT_FULLSCREEN (1024)
     * in either case.
     */
    public static void setSystemUi(Activity activity, boolean showStatusBar, boolean stableLayout, boolean hideFlag) {
        try {
            if (showStatusBar) {
                int flags;
                if (stableLayout) {
                    flags = 256;
                    if (hideFlag) {
                        flags = 1280;
                    }
                } else {
                    flags = 768;
                    if (hideFlag) {
                        flags = 1792;
                    }
                }
                // 0x1000 = SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                activity.getWindow().getDecorView().setSystemUiVisibility(flags | 0x1000);
            } else {
                // 6914 combines LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION, HIDE_NAVIGATION, IMMERSIVE
                // and IMMERSIVE_STICKY; 7938 adds LAYOUT_FULLSCREEN to these.
                int flags = hideFlag ? 7938 : 6914;
                activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        } catch (Exception e) {
            // Any failure is only printed, and the decor flags stay as they were.
            e.printStackTrace();
        }
    }

    public int getNavBarHeight() {
        return this.navBarHeight;
    }

    public int getStatusBarHeight() {
        return this.statusBarHeight;
    }

    public void init(Activity activity) {
        this.statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity);
        // navBarHeight is set only for a navigation bar at the bottom; otherwise it keeps its old
        // value, which is 0 on first use, so hasNavBar reports false for a side bar.
        if (com.gyf.immersionbar.ImmersionBar.hasNavigationBar(activity) && com.gyf.immersionbar.ImmersionBar.isNavigationAtBottom(activity)) {
            this.navBarHeight = com.gyf.immersionbar.ImmersionBar.getNavigationBarHeight(activity);
        }
        this.hasNotch = com.gyf.immersionbar.ImmersionBar.hasNotchScreen(activity);
        // If the activity-based check finds no notch, the decor-view check gets a second try.
        if (!this.hasNotch) {
            this.hasNotch = com.gyf.immersionbar.ImmersionBar.hasNotchScreen(activity.getWindow().getDecorView());
        }
    }

    public boolean hasNavBar() {
        return this.navBarHeight > 0;
    }

    public boolean isNotchEnabled() {
        return this.hasNotch;
    }
}

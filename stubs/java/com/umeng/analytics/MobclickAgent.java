// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), an analytics service: a plain
// stand-in that keeps its setting and reports nothing.
package com.umeng.analytics;

public class MobclickAgent {
    private static boolean catchUncaughtExceptions = true;

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static boolean isCatchUncaughtExceptions() {
        return catchUncaughtExceptions;
    }
}

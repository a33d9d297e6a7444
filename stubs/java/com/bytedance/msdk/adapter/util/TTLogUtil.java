// Stand-in for the GroMore (msdk) mediation SDK's log tag helper: joins the levels of a tag.
package com.bytedance.msdk.adapter.util;

public final class TTLogUtil {
    private TTLogUtil() {
    }

    public static String getTagSecondLevel(String first) {
        return "[" + first + "]";
    }

    public static String getTagThirdLevelById(String first, String id) {
        return "[" + first + "][" + id + "]";
    }

    public static String getTagThirdLevelByEvent(String first, String event) {
        return "[" + first + "][" + event + "]";
    }
}

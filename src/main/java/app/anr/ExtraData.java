package app.anr;

import android.app.ActivityManager;

/**
 * Turns the system's error state of a process into the ANR message of a report.
 */
public class ExtraData {
    public static String toMessage(ActivityManager.ProcessErrorStateInfo info) {
        StringBuilder message = new StringBuilder();
        if (info.shortMsg != null) {
            message.append(info.shortMsg).append('\n');
        }
        if (info.longMsg != null) {
            message.append(info.longMsg).append('\n');
        }
        if (info.stackTrace != null) {
            message.append(info.stackTrace);
        }
        return message.toString();
    }
}

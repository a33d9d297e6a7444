package mediation.sdk.core.util;

import java.util.Map;

/**
 * Turns a stack trace or a header map into the one-line text the event reports carry.
 */
public class StackTraceFormatter {

    /** One frame a line: class.method(file:line). An empty or null trace gives "". */
    public static String format(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        if (stackTrace != null) {
            for (StackTraceElement element : stackTrace) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(element);
            }
        }
        return sb.toString();
    }

    /** key=value pairs joined by '&'. A null map gives "". */
    public static String formatMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sb.toString();
    }
}

/*
 * Helpers that gather ANR evidence for the monitor. getAnrMessage asks SystemInfoCollector for a
 * process error state and turns it into a message only when that state belongs to the current
 * process. buildMainThreadInfo captures the main looper thread's current stack into a small JSON
 * object. Its keys come from decodeString at run time.
 */
package app.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import sdk.core.internal.base.util.StackTraces;
import sdk.core.internal.base.util.SystemInfoCollector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要是帮助监控ANR的一些工具类.
 */

public class AnrInfoHelper {

    private static short[] encodedStrings = new short[]{3170, 3198, 3172, 3187, 3191, 3186, 3145, 3192, 3171, 3195, 3188, 3187, 3172, 316, 304, 312, 319, 258, 293, 304, 306, 314, 279, 291, 318, 316, 261, 291, 304, 306, 308};

    /**
     * Builds a string from entries start (inclusive) to end (exclusive) of encodedStrings, each
     * XORed with key; end must be at least start and within the table.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decrypt = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decrypt[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(decrypt);
    }

    public static String getAnrMessage(Context context, int waitTime) {
        ActivityManager.ProcessErrorStateInfo processErrorState = SystemInfoCollector.findCrashedProcess(context, waitTime);
        // Null covers both cases: no error state was found, or the one found belongs to another
        // process.
        if (processErrorState != null && Process.myPid() == processErrorState.pid) {
            return ExtraData.toMessage(processErrorState);
        }
        return null;
    }

    public static JSONObject buildMainThreadInfo(boolean enabled) throws JSONException {
        // The stack is taken at the moment of this call, so it shows what the main thread is doing
        // now.
        StackTraceElement[] stackElements = Looper.getMainLooper().getThread().getStackTrace();
        JSONObject trace = new JSONObject();
        trace.put(decodeString(0, 13, 3094), 1);
        String stack = StackTraces.formatStackTrace(stackElements);
        trace.put(decodeString(13, 31, 337), stack);
        return trace;
    }
}

/*
 * Finds the current process's name by matching its pid among the running app processes. The
 * process counts as main when that name equals the package name.
 */
package mediation.sdk.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ProcessUtils {
    private static short[] table = {6716, 6718, 6697, 6708, 6699, 6708, 6697, 6692};

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (table[i4 + i] ^ i3);
        }
        return new String(cArr);
    }

    public static String getCurrentProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        String str = "";
        // An empty string is returned when no entry matches. Exceptions are not caught here and
        // reach the caller.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context.getSystemService(decode(0, 8, 6749))).getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == myPid) {
                str = runningAppProcessInfo.processName;
            }
        }
        return str;
    }

    public static boolean isMainProcess(Context context) {
        try {
            String packageName = context.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            // Case is ignored in the comparison, and any failure, including one from the process
            // lookup, yields false.
            return packageName.equalsIgnoreCase(getCurrentProcessName(context));
        } catch (Throwable unused) {
            return false;
        }
    }
}

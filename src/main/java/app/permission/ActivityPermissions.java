/*
 * Thin wrapper over ActivityCompat that asks whether a permission rationale should be shown and
 * logs the answer through FileLog. It also forwards permission requests to the given activity
 * unchanged.
 */
package app.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.filelog.FileLog;

public class ActivityPermissions {

    private static short[] encoded = {4074, 4081, 4086, 4076, 4085, 4093, 4042, 4081, 4086, 4078, 4043, 4088, 4077, 4080,
            4086, 4087, 4088, 4085, 4025, 4004, 4025, 9198, 9164, 9183, 9212, 9162, 9181, 9177, 9158, 9164, 9162};

    // Strings are stored XOR-masked; decodes the range [start, end) with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public boolean shouldShowRationale(Activity activity, String permission) {
        // The answer is appended to a fixed message and logged under a fixed tag; FileLog drops it
        // unless logging is enabled.
        boolean b = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        FileLog.log(decode(21, 31, 9135), decode(0, 21, 3993) + b);
        return b;
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

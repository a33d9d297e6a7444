/*
 * Static device helpers: network state through ConnectivityManager, a Settings.System lookup, date
 * formatting and the host app's label. Most of them catch exceptions and return a fallback (null
 * NetworkInfo or a fixed string) instead of throwing; formatDate has no such guard. The system
 * service name, settings key, date pattern and fallback strings all come from decodeString slices
 * of scrambledChars.
 */
package ad.controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import androidx.annotation.RequiresPermission;

import com.fenrelia.gg.sdk.TrAdSdk;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceUtils {
    /**
     * Character table for decodeString, split into one contiguous slice per string.
     */
    private static short[] scrambledChars = {
            2333, 2321, 2320, 2320, 2331, 2333, 2314, 2327,
            2312, 2327, 2314, 2311,
            5793, 5806, 5796, 5810, 5807, 5801, 5796, 5791, 5801, 5796,
            4855, 4852, 4853,
            6707, 6707, 6707, 6707, 6759, 6663, 6663, 6759, 6702, 6702,
            1049, 1055, 1088, 1054, 1033, 1030
    };

    /**
     * Rebuilds characters [start, end) by XOR with key; the result length is end - start.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (scrambledChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null when the service is missing, no network is active or any exception is thrown
     * (for example a missing permission), so callers must null-check.
     */
    @RequiresPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
    public static NetworkInfo getNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(decodeString(0, 12, 2430));
            if (cm != null)
                networkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        return networkInfo;
    }

    public static String getSettingValue() {
        String value;
        try {
            // Settings.System.getString returns null for an unset key and that null is passed
            // through; only an exception leads to the fixed fallback.
            value = Settings.System.getString(
                    TrAdSdk.getApp().getContentResolver(),
                    decodeString(12, 22, 5824));
        } catch (Exception e) {
            e.printStackTrace();
            value = decodeString(22, 25, 4806);
        }
        return value;
    }

    /**
     * A new SimpleDateFormat is built on each call, using the default locale and time zone.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                decodeString(25, 35, 6730));
        String dateString = formatter.format(date);
        return dateString;
    }

    public static String getAppName() {
        try {

            // Reads the host app's label from its own package info; any failure falls through to
            // the fixed fallback name.
            PackageManager packageManager = TrAdSdk.getApp()
                    .getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    TrAdSdk.getApp().getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(packageManager)
                    .toString();
        } catch (Exception e) {
        }
        return decodeString(35, 41, 1133);
    }

    public static String formatNow() {
        return formatDate(new Date());
    }

    //判断是否联网
    public static boolean isNetworkConnected() {
        // True only when active network info exists and reports isConnected.
        NetworkInfo networkInfo = getNetworkInfo(TrAdSdk.getApp());
        return networkInfo != null && networkInfo.isConnected();
    }


}

/*
 * Stand-in for the download library's permission helper (not in the tree): checks runtime
 * permissions, and asks for missing ones through the tree's TTDelegateActivity, which reports the
 * answer back here under the request's category.
 */
package com.ss.android.downloadlib.install;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.DownloadGlobals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadActionHelper {
    public interface PermissionResultListener {
        void onGranted();

        void onDenied(String permission);
    }

    private static final Map<String, PermissionResultListener> PENDING = new ConcurrentHashMap<>();

    public static boolean hasPermission(String permission) {
        Context context = DownloadGlobals.getContext();
        if (context == null || permission == null) {
            return false;
        }
        return Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAllowed(String permission) {
        return hasPermission(permission);
    }

    public static void requestPermissions(String[] permissions, PermissionResultListener listener) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        String category = String.valueOf(System.nanoTime());
        if (listener != null) {
            PENDING.put(category, listener);
        }
        TTDelegateActivity.performPermissionAction(category, permissions);
    }

    public static void onPermissionGranted(String category) {
        PermissionResultListener listener = category == null ? null : PENDING.remove(category);
        if (listener != null) {
            listener.onGranted();
        }
    }

    public static void onPermissionDenied(String category, String permission) {
        PermissionResultListener listener = category == null ? null : PENDING.remove(category);
        if (listener != null) {
            listener.onDenied(permission);
        }
    }
}

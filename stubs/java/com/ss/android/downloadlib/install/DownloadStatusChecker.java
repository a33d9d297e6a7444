/*
 * Stand-in for the download library's app-open checks (not in the tree): opens an ad's deep link,
 * its installed app or its store page through the system, and answers how it went: 1 the deep link
 * opened, 2 it did not (status code 1 no link, 2 nothing handles it, 3 the start failed), 3 the
 * installed app opened, 4 it did not (1 not installed, 2 the start failed), 5 the store page opened,
 * 6 it did not (1 nothing handles it, 2 the start failed).
 */
package com.ss.android.downloadlib.install;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.model.AdRequest;
import com.ss.android.downloadlib.addownload.model.DownloadPreCheckResult;

public class DownloadStatusChecker {
    private static final String STORE_DETAILS = "market://details?id=";

    public static DownloadPreCheckResult checkOpenUrl(String openUrl, AdModel model) {
        if (TextUtils.isEmpty(openUrl)) {
            return new DownloadPreCheckResult(2, 1, "no link");
        }
        Context context = DownloadGlobals.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context == null || intent.resolveActivity(context.getPackageManager()) == null) {
            return new DownloadPreCheckResult(2, 2, "no handler");
        }
        try {
            context.startActivity(intent);
            return new DownloadPreCheckResult(1);
        } catch (Exception e) {
            return new DownloadPreCheckResult(2, 3, e.getMessage());
        }
    }

    public static DownloadPreCheckResult checkPackage(Context context, String packageName, AdModel model) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return new DownloadPreCheckResult(4, 1, "not installed");
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return new DownloadPreCheckResult(4, 1, "not installed");
        }
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return new DownloadPreCheckResult(3);
        } catch (Exception e) {
            return new DownloadPreCheckResult(4, 2, e.getMessage());
        }
    }

    /** The deep link first, the installed app when the link does not open. */
    public static DownloadPreCheckResult checkLinks(AdModel model, String openUrl, String packageName) {
        DownloadPreCheckResult result = checkOpenUrl(openUrl, model);
        if (result.getType() == 2) {
            return checkPackage(DownloadGlobals.getContext(), packageName, model);
        }
        return result;
    }

    public static DownloadPreCheckResult checkInstall(Context context, AdRequest request, String packageName) {
        return checkPackage(context, packageName, request);
    }

    public static DownloadPreCheckResult checkUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return new DownloadPreCheckResult(6, 1, "no handler");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return new DownloadPreCheckResult(6, 1, "no handler");
        }
        try {
            context.startActivity(intent);
            return new DownloadPreCheckResult(5);
        } catch (Exception e) {
            return new DownloadPreCheckResult(6, 2, e.getMessage());
        }
    }

    /** Opens the store page of a package. */
    public static DownloadPreCheckResult checkDownloadStatus(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return new DownloadPreCheckResult(6, 1, "no package");
        }
        return checkUri(context, Uri.parse(STORE_DETAILS + packageName));
    }

    public static DownloadPreCheckResult checkDownloadStatus(Context context, AdRequest request, String packageName) {
        return checkDownloadStatus(context, packageName);
    }

    /** Whether a finished download's package is installed. */
    public static boolean checkInstallStatus(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean openQuickApp(Context context, String url) {
        return checkUri(context, TextUtils.isEmpty(url) ? null : Uri.parse(url)).getType() == 5;
    }
}

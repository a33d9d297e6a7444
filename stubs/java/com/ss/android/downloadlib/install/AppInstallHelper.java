/*
 * Stand-in for the download library's installed-apk check (not in the tree): the MD5 of an apk
 * file, the apk path of an installed package, and whether an apk's MD5 matches the installed apk
 * (0 same, 1 different, 2 unknown).
 */
package com.ss.android.downloadlib.install;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.DownloadGlobals;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class AppInstallHelper {
    public static String getFileMd5(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPackageSourceDir(String packageName) {
        Context context = DownloadGlobals.getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int checkFileMatch(String apkMd5, String installedApkPath) {
        String installedMd5 = getFileMd5(installedApkPath);
        if (TextUtils.isEmpty(apkMd5) || TextUtils.isEmpty(installedMd5)) {
            return 2;
        }
        return apkMd5.equalsIgnoreCase(installedMd5) ? 0 : 1;
    }
}

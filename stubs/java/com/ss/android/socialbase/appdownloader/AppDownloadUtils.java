/* Stand-in for the download SDK's AppDownloadUtils (not in the tree): the package info of a
 * downloaded apk, read once from the file and then kept on the record. */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

public class AppDownloadUtils {
    public static PackageInfo getPackageInfo(DownloadInfo downloadInfo, File file) {
        if (downloadInfo != null && downloadInfo.getPackageInfo() != null) {
            return downloadInfo.getPackageInfo();
        }
        Context context = AppContextProvider.getAppContext();
        if (context == null || file == null || !file.isFile()) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
        if (info != null && downloadInfo != null) {
            downloadInfo.setPackageInfo(info);
        }
        return info;
    }
}

/* Stand-in for the download SDK's apk parser (not in the tree): the package info an apk file declares. */
package com.ss.android.socialbase.appdownloader.util.parser;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

public class RecordStore {
    public static PackageInfo parsePackageInfo(Context context, File file, int flags) {
        if (context == null || file == null || !file.isFile()) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(file.getPath(), flags);
    }
}

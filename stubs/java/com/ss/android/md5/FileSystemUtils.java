/* Stand-in for the download SDK's FileSystemUtils (com.ss.android.md5, not in the tree): the members its callers use. */
package com.ss.android.md5;

public class FileSystemUtils {
    // 0: the file's MD5 is the one given, 1: it differs, 2: nothing to compare (as AppInstallHelper.checkFileMatch)
    public static int checkMd5(java.lang.String a0, java.io.File a1) {
        return com.ss.android.downloadlib.install.AppInstallHelper.checkFileMatch(a0, a1 == null ? null : a1.getPath());
    }
}

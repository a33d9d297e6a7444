/* Stand-in for the download SDK's FileSystemUtils (com.ss.android.md5, not in the tree): the members its callers use. */
package com.ss.android.md5;

public class FileSystemUtils {
    public static int checkMd5(java.lang.String a0, java.io.File a1) { return 0; }
}

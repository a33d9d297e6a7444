/* Stand-in for the download SDK's app config hook (not in the tree): whether a package-name mismatch
 * of a downloaded apk is handled by the host. */
package com.ss.android.socialbase.appdownloader.depend;

public interface AppConfigDepend {
    boolean interceptsPackageMismatch();
}

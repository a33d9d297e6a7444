/* Stand-in for the download SDK's lifecycle hook (not in the tree): a hook the host sets; the
 * download library only keeps it. */
package com.ss.android.socialbase.appdownloader.depend;

public interface AppLifecycleDepend {
}

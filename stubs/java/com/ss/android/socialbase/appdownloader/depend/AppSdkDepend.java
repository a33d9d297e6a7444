/* Stand-in for the download SDK's sdk hook (not in the tree): a hook the host sets; the download
 * library only keeps it. */
package com.ss.android.socialbase.appdownloader.depend;

public interface AppSdkDepend {
}

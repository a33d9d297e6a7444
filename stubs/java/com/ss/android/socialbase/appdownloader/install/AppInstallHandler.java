/* Stand-in for the download SDK's AppInstallHandler (com.ss.android.socialbase.appdownloader.install, not in the tree): the members its callers use. */
package com.ss.android.socialbase.appdownloader.install;

public class AppInstallHandler extends com.ss.android.socialbase.appdownloader.depend.AppInstallHandler {
}

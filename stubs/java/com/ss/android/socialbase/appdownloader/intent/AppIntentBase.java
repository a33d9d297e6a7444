/* Stand-in for the download SDK's AppIntentBase (com.ss.android.socialbase.appdownloader.intent, not in the tree): the members its callers use. */
package com.ss.android.socialbase.appdownloader.intent;

public class AppIntentBase {
    public java.lang.String value;
    public AppIntentBase(android.content.Context a0, com.ss.android.socialbase.downloader.settings.DownloadSettings a1, java.lang.String a2) {}
    public AppIntentBase() {}
    public android.content.Intent createIntent() { return null; }
    public android.content.Intent getIntent() { return null; }
    public boolean isAvailable() { return false; }
}

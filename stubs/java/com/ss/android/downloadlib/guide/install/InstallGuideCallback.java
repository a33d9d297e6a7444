/* Stand-in for the download library's install guide callback (not in the tree): told once the install guide was handled. */
package com.ss.android.downloadlib.guide.install;

public interface InstallGuideCallback {
    void onGuideDone();
}

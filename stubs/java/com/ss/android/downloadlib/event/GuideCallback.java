/* Stand-in for the download library's install guide result hook (not in the tree): told whether the guide led to the app being opened. */
package com.ss.android.downloadlib.event;

public interface GuideCallback {
    void onGuideResult(boolean success);
}

/* Stand-in for the download library's landing-page record hook (not in the tree): registered with a download url while its landing page shows. */
package com.ss.android.downloadlib.addownload.delay;

public interface RecordCallback {
}

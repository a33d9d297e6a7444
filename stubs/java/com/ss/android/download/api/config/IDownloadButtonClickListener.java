/* Stand-in for the download SDK's download button hook (not in the tree): told when the compliance dialog was handled for a click. */
package com.ss.android.download.api.config;

public interface IDownloadButtonClickListener {
    void handleComplianceDialog(boolean shown);
}

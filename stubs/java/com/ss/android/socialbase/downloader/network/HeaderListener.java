/* Stand-in for the download SDK's header hook (not in the tree): handed the response headers of a request. */
package com.ss.android.socialbase.downloader.network;

import java.util.Map;

public interface HeaderListener {
    void onHeaders(Map<String, String> headers);
}

/* Stand-in for the download SDK's NetworkConfig (not in the tree): sends the library's small HTTP
 * requests through the host. */
package com.ss.android.download.api.config;

import java.util.Map;

public interface NetworkConfig {
    void execute(String method, String url, Map<String, Object> params, RequestCallback callback);

    interface RequestCallback {
        void onResponse(String body);
        void onError(Throwable error);
    }
}

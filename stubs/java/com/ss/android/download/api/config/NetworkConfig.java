/* Stand-in for the download SDK's NetworkConfig (not in the tree): sends the library's small HTTP
 * requests through the host, which hands the response body to the callback. */
package com.ss.android.download.api.config;

import java.util.Map;
import java.util.function.Consumer;

public interface NetworkConfig {
    void execute(String method, String url, Map<String, Object> params, Consumer<String> callback);
}

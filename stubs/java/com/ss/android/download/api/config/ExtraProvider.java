/* Stand-in for the download SDK's ExtraProvider (not in the tree): the host's extra settings as JSON. */
package com.ss.android.download.api.config;

import org.json.JSONObject;

public interface ExtraProvider {
    JSONObject getExtra();
}

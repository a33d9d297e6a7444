/* Stand-in for the download SDK's default event config (not in the tree): the event config used when a caller gives none, told apart from the caller's own by its type. */
package com.ss.android.download.api.download;

import com.ss.android.downloadad.api.download.AdDownloadEventConfig;

public class SimpleDownloadEventConfig extends AdDownloadEventConfig {
    public static class Builder extends AdDownloadEventConfig.Builder {
        public Builder() {
            super(new SimpleDownloadEventConfig());
        }
    }
}

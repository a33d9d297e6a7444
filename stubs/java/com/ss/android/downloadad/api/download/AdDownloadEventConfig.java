/* Stand-in for the download SDK's AdDownloadEventConfig (not in the tree): the event tags of an ad
 * download, built with its Builder. */
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadEventConfig;

public class AdDownloadEventConfig implements DownloadEventConfig {
    private String clickButtonTag;
    private String clickItemTag;
    private String refer;
    private boolean enableV3Event;
    private int downloadScene;

    @Override public void setDownloadScene(int scene) { this.downloadScene = scene; }
    @Override public int getDownloadScene() { return downloadScene; }
    @Override public String getClickButtonTag() { return clickButtonTag; }
    @Override public String getClickItemTag() { return clickItemTag; }
    @Override public String getRefer() { return refer; }
    @Override public boolean isEnableV3Event() { return enableV3Event; }

    public static class Builder {
        private final AdDownloadEventConfig config = new AdDownloadEventConfig();

        public Builder setClickButtonTag(String tag) { config.clickButtonTag = tag; return this; }
        public Builder setClickItemTag(String tag) { config.clickItemTag = tag; return this; }
        public Builder setRefer(String refer) { config.refer = refer; return this; }
        public Builder setIsEnableV3Event(boolean enable) { config.enableV3Event = enable; return this; }
        public Builder setDownloadScene(int scene) { config.downloadScene = scene; return this; }

        public AdDownloadEventConfig build() { return config; }
    }
}

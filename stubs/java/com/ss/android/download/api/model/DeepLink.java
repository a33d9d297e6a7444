/* Stand-in for the download SDK's DeepLink (not in the tree): the urls an installed app is opened with. */
package com.ss.android.download.api.model;

public class DeepLink {
    private final String openUrl;
    private final String webUrl;
    private final String webTitle;

    public DeepLink(String openUrl, String webUrl, String webTitle) {
        this.openUrl = openUrl;
        this.webUrl = webUrl;
        this.webTitle = webTitle;
    }

    public String getOpenUrl() { return openUrl; }
    public String getWebUrl() { return webUrl; }
    public String getWebTitle() { return webTitle; }
}

/* Stand-in for the download SDK's AppDownloader entry (not in the tree): keeps the option string the
 * download library sets on it. */
package com.ss.android.socialbase.appdownloader;

public class AppDownloader {
    private static final AppDownloader INSTANCE = new AppDownloader();
    private volatile String option;

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}

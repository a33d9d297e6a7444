/* Stand-in for the download SDK's AdDownloadController (not in the tree): how an ad download's
 * button and dialogs behave, built with its Builder. */
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadController;

public class AdDownloadController implements DownloadController {
    private boolean enableMultipleDownload;
    private boolean useNewWebView;
    private int linkMode;
    private int downloadMode;
    private boolean enableBackDialog;
    private boolean enableShowComplianceDialog = true;
    private boolean enableNewActivity;
    private boolean autoDownloadOnCardShow;
    private boolean enableAH = true;
    private boolean enableAM = true;

    @Override public boolean enableShowComplianceDialog() { return enableShowComplianceDialog; }
    @Override public boolean enableNewActivity() { return enableNewActivity; }
    @Override public boolean isEnableBackDialog() { return enableBackDialog; }
    @Override public int getLinkMode() { return linkMode; }
    @Override public int getDownloadMode() { return downloadMode; }
    @Override public boolean isAutoDownloadOnCardShow() { return autoDownloadOnCardShow; }
    @Override public boolean enableAH() { return enableAH; }
    @Override public boolean enableAM() { return enableAM; }
    @Override public void setDownloadMode(int mode) { this.downloadMode = mode; }
    @Override public void setLinkMode(int mode) { this.linkMode = mode; }
    @Override public void setEnableNewActivity(boolean enable) { this.enableNewActivity = enable; }
    /** Ad downloads show in the host's download list. */
    @Override public boolean isAddToDownloadManage() { return true; }

    public static class Builder {
        private final AdDownloadController controller = new AdDownloadController();

        public Builder setIsEnableBackDialog(boolean enable) { controller.enableBackDialog = enable; return this; }
        public Builder setLinkMode(int mode) { controller.linkMode = mode; return this; }
        public Builder setDownloadMode(int mode) { controller.downloadMode = mode; return this; }
        public Builder setEnableShowComplianceDialog(boolean enable) { controller.enableShowComplianceDialog = enable; return this; }
        public Builder setEnableAH(boolean enable) { controller.enableAH = enable; return this; }
        public Builder setEnableAM(boolean enable) { controller.enableAM = enable; return this; }
        public Builder setEnableNewActivity(boolean enable) { controller.enableNewActivity = enable; return this; }
        public Builder setIsAutoDownloadOnCardShow(boolean auto) { controller.autoDownloadOnCardShow = auto; return this; }

        public Builder setIsEnableMultipleDownload(boolean enable) { controller.enableMultipleDownload = enable; return this; }
        public Builder setShouldUseNewWebView(boolean use) { controller.useNewWebView = use; return this; }
        public AdDownloadController build() { return controller; }
    }
}

package app.splash.view;

import app.ads.model.DownloadInfo2;
import app.presenter.BaseView;

public interface SplashView extends BaseView {
    /**
     * hasAd gets the config load result, not ad presence. adInfo may be null.
     */
    void showAdResult(boolean hasAd, DownloadInfo2 adInfo);
    void refreshView();
}

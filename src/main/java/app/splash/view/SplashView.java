/*
 * Callbacks through which SplashPresenter reports the load result with its chosen ad slot, which
 * may be null, or asks for a refresh.
 */
package app.splash.view;

import app.ads.model.AdSlotConfig;
import app.presenter.BaseView;

public interface SplashView extends BaseView {
    void showAdResult(boolean hasAd, AdSlotConfig adInfo);
    void refreshView();
}

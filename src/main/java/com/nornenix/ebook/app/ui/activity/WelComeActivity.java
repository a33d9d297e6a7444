package com.nornenix.ebook.app.ui.activity;

import android.content.Intent;
import android.widget.FrameLayout;

import com.nornenix.ebook.app.ui.BaseActivity;

import ad.callback2.InterstitialAdListener;
import ad.loader.AdManager;
import app.account.AppBootstrap;
import app.ads.model.AdSlotConfig;
import app.comic.booklist.SplashPresenter;
import app.splash.view.SplashView;

import muguayuedu.xsapps.co.R;

/**
 * The launcher screen. SplashPresenter asks for the user-service consent on the first start,
 * loads the remote config (falling back to its cache) and may pick a splash ad; the ad is shown
 * here through the ad layer, then MainActivity opens.
 */
public class WelComeActivity extends BaseActivity implements SplashView {
    public FrameLayout mAdContainer;
    public SplashPresenter presenter;
    public AdManager adManager;
    public boolean mainOpened;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        mAdContainer = findViewById(R.id.welcome_ad_container);
    }

    @Override
    public void initData() {
        presenter = new SplashPresenter(this, this);
        presenter.start();
    }

    /**
     * Called once the consent is given and the config is loaded (or its load failed). The startup
     * tasks that need the consent run from here.
     */
    @Override
    public void showAdResult(boolean hasAd, AdSlotConfig adInfo) {
        AppBootstrap.runStartupTasks();
        if (adInfo == null) {
            openMain();
            return;
        }
        String adId = adInfo.getId();
        adManager = new AdManager(this, mAdContainer, new InterstitialAdListener() {
            @Override
            public void onAdSkip() {
                openMain();
            }

            @Override
            public void onAdTimeOver() {
                openMain();
            }

            @Override
            public void onAdDismiss() {
                openMain();
            }

            @Override
            public void onAdError(int code, String message) {
                openMain();
            }
        }, adId);
        adManager.loadAd(adInfo.getType(), adId);
    }

    @Override
    public void refreshView() {
        // The splash shows no config-dependent content; MainActivity reads the refreshed config.
    }

    public final void openMain() {
        if (mainOpened || isFinishing()) {
            return;
        }
        mainOpened = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stopTimer();
        }
        if (adManager != null) {
            adManager.destroy();
        }
    }
}

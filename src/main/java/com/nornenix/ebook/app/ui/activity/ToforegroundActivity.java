package com.nornenix.ebook.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.nornenix.ebook.app.ui.BaseActivity;

import ad.callback2.InterstitialAdListener;
import ad.loader.AdManager;

import muguayuedu.xsapps.co.R;

/**
 * The hot-start screen: shows one splash-type ad (its type and slot id come with the intent)
 * through the ad layer, then closes and leaves the screen below it in front.
 */
public class ToforegroundActivity extends BaseActivity {
    public static final String EXTRA_AD_TYPE = "ad_type";
    public static final String EXTRA_AD_ID = "ad_id";

    public FrameLayout mAdContainer;
    public AdManager adManager;

    public static void start(Activity activity, String adType, String adId) {
        Intent intent = new Intent(activity, ToforegroundActivity.class);
        intent.putExtra(EXTRA_AD_TYPE, adType);
        intent.putExtra(EXTRA_AD_ID, adId);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, String adSource, String posId) {
        start(activity, adSource, posId);
    }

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
        Intent intent = getIntent();
        String adId = intent.getStringExtra(EXTRA_AD_ID);
        adManager = new AdManager(this, mAdContainer, new InterstitialAdListener() {
            @Override
            public void onAdSkip() {
                finish();
            }

            @Override
            public void onAdTimeOver() {
                finish();
            }

            @Override
            public void onAdDismiss() {
                finish();
            }

            @Override
            public void onAdError(int code, String message) {
                finish();
            }
        }, adId);
        adManager.loadAd(intent.getStringExtra(EXTRA_AD_TYPE), adId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroy();
        }
    }
}

package com.nornenix.ebook.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.nornenix.ebook.app.ui.BaseActivity;

import ad.callback2.SplashAdListener;
import ad.controller.AdManager;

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
        adManager = new AdManager();
        adManager.load(this, intent.getStringExtra(EXTRA_AD_TYPE), intent.getStringExtra(EXTRA_AD_ID), new SplashAdListener() {
            @Override
            public void onAdViewBound(View view) {
                mAdContainer.removeAllViews();
                mAdContainer.addView(view);
            }

            @Override
            public void onAdFinish() {
                finish();
            }

            @Override
            public void onError(int code, String message) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.release();
        }
    }
}

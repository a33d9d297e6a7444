package com.nornenix.ebook.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenrelia.gg.sdk.TrAdSdk;

import ad.callback2.FullScreenAdListener;
import ad.callback2.RewardAdListener;
import app.account.ReadLockManager;
import app.account.RewardVideoManager;
import app.ad.manager.PrimaryAdManager;
import app.ad.manager.SecondaryAdManager;
import app.ads.model.AdSlotConfig;
import app.config.AdIntervalTimer;
import app.config.RemoteConfig;
import app.util.ChannelType;
import app.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The page between a reward offer and its video: it shows the offer's ad slot (a reward video
 * through SecondaryAdManager, a full-screen video through PrimaryAdManager) and, once the video
 * has granted its reward and closed, gives the reward its mode stands for and finishes.
 * Modes: 1 the reward dialog (last watch saved), 2 the reward video offer (quota restored),
 * 3 the full-screen video offer (full quota restored), 11 the ad-free period (its timer
 * started), 13 the ad-free offer (today's count raised), any other mode a request code whose
 * caller reads RESULT_OK.
 */
public class RewardVideoActivity extends Activity {
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_SOURCE = "source";
    private static final String TAG = "reward_video";

    public int mode;
    public boolean rewarded;
    public boolean closed;

    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, RewardVideoActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Activity activity, ChannelType source, int requestCode) {
        Intent intent = new Intent(activity, RewardVideoActivity.class);
        intent.putExtra(EXTRA_MODE, requestCode);
        intent.putExtra(EXTRA_SOURCE, source == null ? null : source.name());
        activity.startActivityForResult(intent, requestCode);
    }

    public final RewardAdListener rewardListener = new RewardAdListener() {
        @Override
        public void onRewardVerify() {
            rewarded = true;
        }

        @Override
        public void onAdClose() {
            onVideoClosed();
        }

        @Override
        public void onAdError(int code, String message) {
            finish();
        }
    };

    public final FullScreenAdListener fullScreenListener = new FullScreenAdListener() {
        @Override
        public void onVideoComplete() {
            rewarded = true;
        }

        @Override
        public void onAdClose() {
            onVideoClosed();
        }

        @Override
        public void onAdError(int code, String message) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        // The reader's lock names its source and plays a slot of the lock's own config.
        AdSlotConfig ad = mode == 11 ? AdIntervalTimer.getInstance().nextAd()
                : getIntent().hasExtra(EXTRA_SOURCE) ? ReadLockManager.getInstance().nextItem()
                : RewardVideoManager.getInstance().currentAd();
        if (ad == null) {
            finish();
            return;
        }
        String type = ad.getType();
        if (TrAdSdk.isRewardAdType(type)) {
            SecondaryAdManager.getInstance().setActivity(this);
            SecondaryAdManager.getInstance().loadAdWithListener(type, ad.getId(), rewardListener, TAG);
        } else if (TrAdSdk.isFullAdType(type)) {
            PrimaryAdManager.getInstance().setActivity(this);
            PrimaryAdManager.getInstance().loadAdWithListener(this, type, ad.getId(), fullScreenListener, TAG);
        } else {
            finish();
        }
    }

    /** The reward counts only once the video that granted it has closed. */
    public final void onVideoClosed() {
        if (closed) {
            return;
        }
        closed = true;
        if (rewarded) {
            grantReward();
        }
        finish();
    }

    public final void grantReward() {
        if (mode == 1) {
            RewardVideoManager.getInstance().saveLastWatch();
        } else if (mode == 2) {
            RewardVideoManager.getInstance().saveQuota();
        } else if (mode == 11) {
            AdIntervalTimer.getInstance().startTimer();
        } else if (mode == 13) {
            // One more of today's ad-free videos watched (RemoteConfig.getDailyCount).
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            PrefsHelper.putInt(RemoteConfig.KEY_DAILY_COUNT + day, RemoteConfig.getDailyCount() + 1);
        } else if (mode == 3) {
            RewardVideoManager.getInstance().saveFullQuota();
        } else {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SecondaryAdManager.getInstance().onFail(TAG);
        PrimaryAdManager.getInstance().onFail(TAG);
    }
}

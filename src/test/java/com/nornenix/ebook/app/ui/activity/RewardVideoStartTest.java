package com.nornenix.ebook.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.ui.book.NewBookReadActivity;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.controller.AdTypeChecker;
import ad.controller.CsjSdkInit;
import ad.controller.GdtSdkInitializer;
import app.account.ReadLockManager;
import app.config.AdIntervalTimer;
import app.config.RemoteConfig;
import app.host.NavigationBridge;
import app.util.ChannelType;

/**
 * The ad-free offer as the host bridge starts it: the reward video page plays the offer's video
 * through SecondaryAdManager, and only once the video has granted its reward and closed does the
 * ad-free period start.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoStartTest {

    /** A draw (reward video) spot type, as AdTypeChecker itself reads it from its own table. */
    static String rewardType() throws Exception {
        Method decode = AdTypeChecker.class.getDeclaredMethod("decode", int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, 90, 97, 6370);
    }

    @Test
    public void adFreePeriodStartsAfterTheVideoCloses() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        // What the bootstrap does once the app ids are configured.
        GdtSdkInitializer.initGdt("1");
        CsjSdkInit.init("1");
        RemoteConfig.getInstance().config = new JSONObject().put("refresh", new JSONObject()
                .put("duration", 30)
                .put("slots", new JSONArray().put(new JSONObject().put("type", rewardType()).put("id", "1"))));
        AdIntervalTimer.instance = null;
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        new NavigationBridge().showRewardVideo(page);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(AdIntervalTimer.getInstance().isRunning());

        RewardVideoActivity video = Robolectric.buildActivity(RewardVideoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(video.rewarded);
        assertTrue(video.closed);
        assertTrue(video.isFinishing());
        assertTrue(AdIntervalTimer.getInstance().isRunning());
    }

    @Test
    public void theReadersLockPlaysTheLocksOwnSlotAndAnswersOk() throws Exception {
        GdtSdkInitializer.initGdt("1");
        CsjSdkInit.init("1");
        RemoteConfig.getInstance().config = new JSONObject().put("corner", new JSONObject().put("open", 1)
                .put("slots", new JSONArray().put(new JSONObject().put("type", rewardType()).put("id", "1"))));
        ReadLockManager.getInstance().startReading("1", "", null);
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();

        // What the reader's lock view starts (RewardAdCallback, DelayedRewardTask).
        RewardVideoActivity.start(reader, ChannelType.lastReportTime, NewBookReadActivity.REQUEST_REWARD);
        Intent started = shadowOf(reader).getNextStartedActivityForResult().intent;
        RewardVideoActivity video = Robolectric.buildActivity(RewardVideoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ReadLockManager.getInstance().release();
        // The lock's config would lock the readers of the tests that follow.
        RemoteConfig.instance = null;

        assertTrue(video.rewarded);
        assertTrue(video.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
    }
}

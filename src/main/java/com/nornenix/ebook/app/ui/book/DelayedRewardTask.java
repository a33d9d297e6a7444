/*
 * Posted after a launch delay, it opens the reward video screen for the callback's activity,
 * passing request code 10215 when the callback's flag is set and 10213 otherwise.
 */
package com.nornenix.ebook.app.ui.book;

import com.nornenix.ebook.app.ui.activity.RewardVideoActivity;

import app.util.ChannelType;

public class DelayedRewardTask implements Runnable {
    public final RewardAdCallback rewardCallback;

    public DelayedRewardTask(RewardAdCallback callback) {
        rewardCallback = callback;
    }

    @Override
    public void run() {
        // The screen is not opened if the activity began finishing during the wait.
        if (!rewardCallback.activity.isFinishing()) {
            RewardVideoActivity.start(rewardCallback.activity, ChannelType.lastReportTime, rewardCallback.flag ? 10215 : 10213);
        }
    }
}

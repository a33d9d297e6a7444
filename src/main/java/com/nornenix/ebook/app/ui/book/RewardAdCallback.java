/*
 * Reacts to the reward-ad view that unlocks chapters in the reading screen. A reward request opens
 * the reward video screen at once, unless a launch delay is set. With a delay, it first updates
 * the lock state and then posts a DelayedRewardTask. Closing the ad hides the ad view, sets the
 * shared read lock and stops page scrolling.
 */
package com.nornenix.ebook.app.ui.book;

import android.view.View;

import com.nornenix.ebook.app.ui.activity.FragmentManagerActivity;
import com.nornenix.ebook.app.ui.activity.RewardVideoActivity;
import com.nornenix.ebook.app.widget.RewardVideoAdView;

import app.account.ReadLockManager;
import app.ad.manager.BaseAdLoader;
import app.util.AppUtils2;
import app.util.ChannelType;

import muguayuedu.xsapps.co.R;

/**
 * 解锁书籍章节二次封装奖励视频广告回调
 */

public class RewardAdCallback implements RewardVideoAdView.RewardAdListener {

    public final NewBookReadActivity activity;
    /**
     * True selects request code 10215 and false 10213, both here and in DelayedRewardTask; it is
     * also passed to updateLockState.
     */
    public final boolean flag;

    public RewardAdCallback(NewBookReadActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onRewardRequest() {
        if (BaseAdLoader.hasLaunchDelay()) {
            activity.updateLockState(false, flag);
            int time = BaseAdLoader.getLaunchDelay();
            // 无需等待时立即打开激励视频
            if (time > 0 && NewBookReadActivity.getReadPresenter(activity) != null && NewBookReadActivity.getReadPresenter(activity).shouldSkipDelay()) {
                // Only a positive delay is zeroed, and only when the presenter exists and asks to
                // skip; e.g. a delay of 3000 becomes 0.
                time = 0;
            }
            // The wait runs through the activity's postDelayed, and the task checks isFinishing
            // before launching.
            activity.postDelayed(new DelayedRewardTask(this), time);
        } else {
            //进入激励视频中间页面
            RewardVideoActivity.start(activity, ChannelType.lastReportTime, flag ? 10215 : 10213);

        }
    }

    @Override
    public void showRewardTip() {
        // Opens a fragment page titled from a string resource, with a one-character argument from
        // decodeString.
        FragmentManagerActivity.launch(activity, AppUtils2.getStringRes(R.string.ky), decodeString(0,1,5539));
    }

    @Override
    public void onClose() {
        if (NewBookReadActivity.getRewardAdView(activity) != null) {
            NewBookReadActivity.getRewardAdView(activity).setVisibility(View.GONE);
        }
        // The lock is set first, then scrolling is turned off for the pager and the recycler view,
        // skipping either if it is null.
        ReadLockManager.getInstance().setLocked(true);
        if (activity.mViewPager != null) {
            activity.mViewPager.setCanScroll(false);
        }
        if (activity.mRecyclerView != null) {
            activity.mRecyclerView.setScrollEnabled(false);
        }
    }

    private static short[] encodedChars={5530};

    /**
     * XORs each entry in [i, j) with key into a char; here it yields the one character used by
     * showRewardTip.
     */
    private static String decodeString(int i, int j, int key){
        char[] chars=new char[j-i];
        for(int k=0;k<j-i;k++){
            chars[k]=(char) (encodedChars[i+k]^key);
        }
        return new String(chars);
    }
}

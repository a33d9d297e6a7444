// RewardAdLoader: the first commit names this reward video loader but holds neither it nor the
// SDK of its ad network. It loads a placeholder at once; shown, it reports the reward and closes.
package ad.controller;

import android.app.Activity;

import ad.callback2.RewardAdListener;

public class RewardAdLoader extends AdLoader {
    private String key;
    private RewardAdListener listener;
    private boolean loaded;

    public void load(Activity activity, final String key, String codeId, final RewardAdListener listener) {
        loadReward(activity, key, codeId, listener);
        this.key = key;
        this.listener = listener;
        logRewardRequest(key, listener);
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                notifyRewardLoaded(key, listener);
                notifyRewardCached(key, listener);
            }
        });
    }

    @Override
    public boolean canShow(Activity activity) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        notifyRewardShown(key, listener);
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdReward();
                    listener.onVideoComplete();
                }
                notifyRewardClosed(key, listener);
            }
        });
        return true;
    }
}

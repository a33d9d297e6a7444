// Stand-in for the GDT (Tencent ads) SDK's reward video: loads at once; showing it plays the
// placeholder through, grants the reward and closes.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.Placeholder;

import java.util.HashMap;

public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        if (!isValid()) {
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
                listener.onADClose();
            }
        });
    }
}

package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class SameTjConfig extends LitePalSupport implements Serializable {

    private long rewardTime;
    private int showCount;
    private String tId;

    public long getRewardTime() {
        return rewardTime;
    }

    public void setRewardTime(long rewardTime) {
        this.rewardTime = rewardTime;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void settId(String tId) {
        this.tId = tId;
    }
}

package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class ReadLockBean extends LitePalSupport implements Serializable {

    private boolean inInterval;
    private long interval;
    private String readChapterIds;
    private long readUseTime;
    private long startTime;

    public boolean isInInterval() {
        return inInterval;
    }

    public void setInInterval(boolean inInterval) {
        this.inInterval = inInterval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public String getReadChapterIds() {
        return readChapterIds;
    }

    public long getReadUseTime() {
        return readUseTime;
    }

    public void setReadUseTime(long readUseTime) {
        this.readUseTime = readUseTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}

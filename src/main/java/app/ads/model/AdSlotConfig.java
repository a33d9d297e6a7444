package app.ads.model;

import java.io.Serializable;

/**
 * Progress and total start at 0 until set.
 */
public class AdSlotConfig implements Serializable {
    public String url;
    public String title;
    public int progress;
    public int total;

    public AdSlotConfig(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Getters return "" for null, so callers need no null check.
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getProgress() {
        return progress;
    }

    public int getTotal() {
        return total;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

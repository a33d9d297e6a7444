/*
 * Serializable slot record holding a type and id plus progress and total counters, which start at
 * 0.
 */
package app.ads.model;

import java.io.Serializable;

public class AdSlotConfig implements Serializable {
    public String id;
    public String type;
    public int progress;
    public int total;

    public AdSlotConfig(String type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * A null id or type reads as "", so callers can compare without null checks.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getType() {
        return type == null ? "" : type;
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

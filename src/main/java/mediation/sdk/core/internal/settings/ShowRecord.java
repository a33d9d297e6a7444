/*
 * A plain mutable record of one ad show holding slot id, source id, duration, timestamp and type,
 * with getters, setters and a copy method. No field is validated.
 */
package mediation.sdk.core.internal.settings;

public class ShowRecord {
    public String slotId;
    public int sourceId;
    public long duration;
    public long timestamp;
    public int type;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Copies all five fields from model through its getters; model must not be null.
     */
    public void copyFrom(ShowRecord model) {
        this.sourceId = model.getSourceId();
        this.duration = model.getDuration();
        this.slotId = model.getSlotId();
        this.timestamp = model.getTimestamp();
        this.type = model.getType();
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getSlotId() {
        return slotId;
    }

    public long getDuration() {
        return duration;
    }

}

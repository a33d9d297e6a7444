package app.ads.report;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of one ad event that EventRecord and ReportEvent write into a report. A field left
 * null (or index, subIndex and event time at -1, duration at 0) is left out of the report;
 * extras are written last, under their own keys.
 */
public class EventParams {
    public String eventName;
    public String groupId;
    public String itemId;
    public String fullId;
    public String category;
    public String detail;
    public Integer code;
    public String status;
    public String info;
    public String reason;
    public String source;
    public String tag;
    public String result;
    public String value;
    public String note;
    public Object payload;
    public Object origin;
    public Object metadata;
    public int index = -1;
    public int subIndex = -1;
    public long duration;
    public long eventTime = -1;
    public Map<String, Object> extras;

    public EventParams(String eventName) {
        this.eventName = eventName;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void addParam(String key, String value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }
}

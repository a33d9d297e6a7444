/*
 * Stand-in for the download SDK's download segment (not in the tree): a byte range of a download
 * with its current offset, kept as JSON by the tree's SqliteDownloadStore.
 */
package com.ss.android.socialbase.downloader.chunk;

import org.json.JSONException;
import org.json.JSONObject;

public class ChunkSegment {
    private final long start;
    private long current;
    private long end;

    public ChunkSegment(long start, long end) {
        this.start = start;
        this.current = start;
        this.end = end;
    }

    public ChunkSegment(JSONObject json) {
        this.start = json.optLong("start");
        this.current = json.optLong("current", start);
        this.end = json.optLong("end", -1);
    }

    public long getStart() {
        return start;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getEnd() {
        return end;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("start", start);
        json.put("current", current);
        json.put("end", end);
        return json;
    }
}

/*
 * Holds one remotely configured ad or notice slot: parseConfig fills its fields from a JSON
 * object, and callers drive the public state flags directly. A list of AdSlotConfig items is
 * served round robin through a shared rotateIndex. Minute and hour values from the JSON are turned
 * into milliseconds, and the text getters return an empty string instead of null.
 */
package app.account;

import android.text.TextUtils;

import app.ads.model.AdSlotConfig;
import app.config.RemoteConfig;
import app.util.PrefsHelper;
import app.util.date.DateUtil;

import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

public class AppConfig {
    private static short[] encodedStrings = {6243, 6261, 6253, 6256, 6246, 7480, 7485, 7485, 7484, 7466, 7482, 3326, 3325, 3314,
            3327, 3304, 3322, 3308, 3327, 3305, 3314, 3321, 3300, 3325, 3326, 3314, 3296, 3304, 3326, 3326, 3326, 3308,
            3306, 3304, 3314, 3302, 3304, 3316, 7149, 7163, 7137, 7120, 7150, 7147, 7828, 7810, 7832, 7849, 7813, 7838,
            7831, 7812, 7827, 1903, 1864, 1874, 1859, 1876, 1872, 1863, 1866, 9052, 9049, 9049, 9033, 9044, 9040, 9048,
            9038, 2730, 2744, 2740, 2746, 2741, 2729, 370, 377, 368, 353, 357, 372, 355, 370, 382, 356, 383, 357, 8204,
            8205, 8221, 8218, 8192, 8199, 8198, 3132, 3105, 3109, 3117, 3095, 3131, 3132, 3121, 3108, 3117, 683, 686,
            697, 695, 690, 696, 2965, 2952, 2956, 2948, 3006, 2962, 2946, 2958, 2961, 2948, 4032, 4059, 4048, 4053,
            4045, 2010, 1991, 1995, 1997, 2014, 2016, 2012, 2007, 2014, 1999, 1996};

    /**
     * Public mutable flags and timers are set by callers, not by parseConfig, except
     * shownOnLaunch, neverShow, timedShow and the numeric fields.
     */
    public boolean active = false;
    public boolean shownOnLaunch = false;
    public boolean paused = false;
    public boolean running = false;
    public Timer refreshTimer;
    public boolean loaded = false;
    public long lastShowTime;
    public boolean timedShow = false;
    public String channel;
    public String title;
    public String shareText;
    public long intervalMs;
    public String subtitle;
    public long lastUpdateTime;
    public int rotateIndex;
    public List<AdSlotConfig> items;
    public int intervalCount;
    public long timedIntervalMs;
    public String tag;
    public int maxRetry;
    public long cacheExpireMs;
    public boolean adsEnabled;
    public String cachedConfig;
    public long retryDelayMs;
    public String noticeText;
    public boolean neverShow;

    private static String decrypt(int start, int end, int key) {
        int len = end - start;
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            buf[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(buf);
    }

    /**
     * Returns the item at rotateIndex modulo size, then advances the index. With 3 items and
     * rotateIndex 4, it returns item 1 and leaves the index at 5.
     */
    public AdSlotConfig nextItem() {
        if (this.items == null || this.items.size() == 0) return null;
        AdSlotConfig info = this.items.get(this.rotateIndex % this.items.size());
        this.rotateIndex++;
        return info;
    }

    public String getShareText() {
        return this.shareText == null ? "" : this.shareText;
    }

    public String getCachedConfig() {
        return this.cachedConfig == null ? "" : this.cachedConfig;
    }

    /**
     * Reads the same slot nextItem would return next, without advancing rotateIndex.
     */
    public AdSlotConfig currentItem() {
        if (this.items == null || this.items.size() == 0) return null;
        return this.items.get(this.rotateIndex % this.items.size());
    }

    public String formatLastUpdate() {
        return DateUtil.formatDuration(this.lastUpdateTime);
    }

    public String getNoticeText() {
        return this.noticeText == null ? "" : this.noticeText;
    }

    public String getTag() {
        return this.tag == null ? "" : this.tag;
    }

    /**
     * Only shownOnLaunch and the timed-show fields keep their earlier values when their keys are
     * absent; every other field is overwritten, with optString yielding an empty string for
     * missing keys.
     */
    public void parseConfig(JSONObject obj) {
        this.tag = obj.optString(decrypt(0, 5, 6146));
        this.cachedConfig = obj.optString(decrypt(5, 11, 7513));
        if (!TextUtils.isEmpty(this.cachedConfig)) {
            // A non-empty cached config is also persisted to preferences so it survives a restart.
            PrefsHelper.putString(decrypt(11, 38, 3245), this.cachedConfig);
        }
        this.shareText = obj.optString(decrypt(38, 44, 7055));
        this.noticeText = obj.optString(decrypt(44, 53, 7926));
        // The JSON value is in minutes: 5 becomes 5 × 60 × 1000 = 300,000 ms. lastUpdateTime uses
        // the same conversion.
        this.intervalMs = obj.optInt(decrypt(53, 61, 1830)) * 60 * 1000;
        this.lastUpdateTime = obj.optInt(decrypt(61, 69, 9021)) * 60 * 1000;
        this.items = RemoteConfig.buildWeightedSlots(obj, obj.optString(decrypt(69, 75, 2781)));
        this.maxRetry = obj.optInt(decrypt(75, 87, 273), 5);
        // The JSON value is in hours and defaults to 24, which gives 86,400,000 ms.
        this.cacheExpireMs = obj.optInt(decrypt(87, 94, 8309), 24) * 60 * 60 * 1000;
        String launchKey = decrypt(94, 104, 3144);
        if (obj.has(launchKey)) {
            boolean periodValue = obj.optString(launchKey).equals(decrypt(104, 110, 731));
            this.shownOnLaunch = periodValue;
        }
        String timedKey = decrypt(110, 120, 3041);
        if (obj.has(timedKey)) {
            String d = obj.optString(timedKey);
            // A value equal to the never marker disables timed showing; otherwise it is read as a
            // number of hours.
            this.neverShow = decrypt(120, 125, 4020).equals(d);
            if (!this.neverShow) {
                // Otherwise the value is an interval in hours
                try {
                    int v = Integer.parseInt(d);
                    // Zero, negative or non-numeric values leave timedShow unchanged, and this
                    // method never resets it to false. A value of 2 gives 7,200,000 ms.
                    if (v > 0) {
                        this.timedShow = true;
                        this.timedIntervalMs = v * 60 * 60 * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.intervalCount = obj.optInt(decrypt(125, 136, 1983));
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean s) {
        this.active = s;
    }
}

/*
 * Abstract ad loader that tracks one ad slot through the AdState values and keeps its settings in
 * PrefsHelper. preload and show start requests through startRequest, which records the target
 * state, clears pending and hands off to the subclass's requestAd. Lifecycle callbacks (onResume,
 * onAdClosed, onFail, onDestroy) then move the state, and report to ReportAgent under the slotId
 * last given to show or preload. Every preference key and log message is built at run time by
 * decode from slices of the shared encoded table.
 */
package app.ad.manager;

import android.app.Activity;

import app.ads.model.AdState;
import app.image.ReportAgent;
import app.util.PrefsHelper;

public abstract class BaseAdLoader {
    /**
     * Source table for decode: each key or message is a [start, end) slice XOR'd with its own key,
     * so the offsets in the calls below must stay in step with this array. Editing a value changes
     * the preference key it yields, and settings already stored under the old key would no longer
     * be read.
     */
    private static short[] encoded = {7855, 7852, 7843, 7850, 7861,
            7864, 7865, 7859, 7843, 7871, 7856, 7859, 7855, 7865, 7843, 7855, 7856, 7859, 7852,
            7843, 7863, 7865, 7845, 6533, 6534, 6537, 6528, 6559, 6546, 6547, 6553, 6537, 6551,
            6546, 6537, 6534, 6532, 6547, 6554, 6553, 6551, 6546, 6537, 6555, 6553, 6553, 6546,
            6531, 6554, 6547, 6537, 6548, 6537, 6549, 6553, 6531, 6552, 6530, 6546, 6553, 6529,
            6552, 6537, 6557, 6547, 6543, 2373, 2374, 2377, 2368, 2399, 2386, 2387, 2393, 2377,
            2391, 2386, 2377, 2374, 2372, 2387, 2394, 2393, 2391, 2386, 2377, 2395, 2393, 2393,
            2386, 2371, 2394, 2387, 2377, 2397, 2387, 2383, 1787, 1784, 1783, 1790, 1761, 1772,
            1773, 1767, 1783, 1769, 1772, 1783, 1784, 1786, 1773, 1764, 1767, 1769, 1772, 1783,
            1774, 1764, 1769, 1775, 1783, 1763, 1773, 1777, 7494, 8244, 8247, 8248, 8241, 8238,
            8227, 8226, 8232, 8248, 8228, 8235, 8232, 8244, 8226, 8248, 8244, 8235, 8232, 8247,
            8248, 8236, 8226, 8254, 1117, 1118, 1105, 1112, 1095, 1098, 1099, 1089, 1105, 1103,
            1098, 1105, 1118, 1116, 1099, 1090, 1089, 1103, 1098, 1105, 1091, 1089, 1089, 1098,
            1115, 1090, 1099, 1105, 1100, 1105, 1101, 1089, 1115, 1088, 1114, 1098, 1089, 1113,
            1088, 1105, 1093, 1099, 1111, 1484, 1487, 1472, 1481, 1494, 1499, 1498, 1488, 1472,
            1502, 1499, 1472, 1487, 1485, 1498, 1491, 1488, 1502, 1499, 1472, 1497, 1491, 1502,
            1496, 1472, 1492, 1498, 1478, 5056, 5059, 5068, 5061, 5082, 5079, 5078, 5084, 5068,
            5074, 5079, 5068, 5059, 5057, 5078, 5087, 5084, 5074, 5079, 5068, 5086, 5084, 5084,
            5079, 5062, 5087, 5078, 5068, 5080, 5078, 5066, 281, 282, 277, 284, 259, 270, 271,
            261, 277, 267, 270, 277, 265, 258, 271, 265, 257, 277, 259, 260, 286, 271, 280, 284,
            267, 262, 277, 257, 271, 275, 1811, 1810, 1853, 1816, 1855, 1808, 1811, 1807, 1817,
            14206, 14206, 14206, 1422, 1423, 1440, 1413, 1444, 1427, 1427, 1422, 1427, 13795,
            13795, 13795, 602, 603, 628, 593, 633, 602, 596, 593, 592, 593, -30270, 28279, 24613,
            20650, 12855, 12855, 26563, 26493, 25106, 23861, 23550, -30316, 26563, 57, 56, 0, 63,
            50, 51, 57, 21, 55, 53, 62, 51, 50, -30320, -26425, 23972, 32581, 23310, 12372, 12372,
            -25633, -27448, -27734, 21072, 20497, 19756, -858, 19575, 22770, -28963, 25807, 22413,
            -858, 19873, 26763, 21031, 24575, 31376, 28344, -31597, 3244, 3255, 3248, 3240, 3230,
            3259, 25126, 22208, 28679, 29611, 22749, 31292, 24183, 29611, 23376, 20837, -1501,
            29659, 26250, 26576, 25162, 22906, 31765, 13613, 13613, 17226, 27203, 27241, 31292,
            28681, 20256, 29547, 30435, -21698, 27246, -9393, 24330, 31686, 23184, 17375, 21175,
            18406, 27452, 20843, 5185, 5185, 27796, 17821, 17847, 21986, 24535, 24830, 23733,
            -27879, 29838, 20677, 17840, -2927, 28884, 21528, 30030, 27649, 32105, 26680, 17634,
            32437, 15263, 15263, -31251, -25608, -31177, 32540, 31920, 31936, 27025, 22676, -31415,
            21579, 24190, 14902, 14902, 5724, 5723, 2208, 2210, 2062, 2069, 2057, 2052, 2067,
            26435, 23304, -27484, 24192, -31907, 16909, 28214, -29659, 20946, 27433, 20946, 29491,
            22392, 31396, -31258, -27471, 21087, 22634, -3284, 16941, -25824, -31327, -27484,
            24192, -31907, 16980, 17567, 32563, -27368, -31280, 20468, -28119, -27502, -31291,
            17195, 18718};
    public Activity activity;
    public AdState state;
    public String slotId;
    public boolean pending;

    /**
     * Makes a string of end - start chars, where char i is key XOR encoded[start + i]; decode(0,
     * 23, ...) yields 23 chars. If start > end the array size is negative and construction throws,
     * and an end past the table throws an index exception.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (key ^ encoded[start + i]);
        }
        return new String(chars);
    }

    /**
     * Every status message in this class goes through here, and in this class it does nothing; a
     * subclass can override it to see them.
     */
    public void log(String string) {
    }

    /**
     * Returns 5 when the preference was never written.
     */
    public static int getRetryCount() {
        return PrefsHelper.getInt(decode(0, 23, 7932), 5);
    }

    public void onPause() {
        log(decode(281, 293, 1916));
    }

    /**
     * Falls back to 5000 when unset.
     */
    public static int getTimeout() {
        return PrefsHelper.getInt(decode(23, 66, 6614), 5000);
    }

    /**
     * A close while still PRELOADING is reported with flag 0 plus the close type; after that the
     * state becomes CLOSED. A loader that never started a request keeps a null state.
     */
    public void onAdClosed(int type) {
        log(decode(293, 305, 1505));
        if (this.state != null && this.state == AdState.PRELOADING)
            ReportAgent.getInstance().reportNamedIntPair(slotId, 0, type);
        if (state != null) {
            state = AdState.CLOSED;
        }
    }

    public void onAdShown() {
        log(decode(305, 328, 565));
    }

    /**
     * slotId is null if neither show nor preload has run yet.
     */
    public void onAdClicked() {
        ReportAgent.getInstance().reportString(slotId);
    }

    /**
     * PRELOADING is promoted to LOADED and reported with flag 1. For LOADING_TO_SHOW, a failure
     * recorded by onFail also settles on LOADED; otherwise a ready ad only triggers isAvailable,
     * and its result is not used. CLOSED, DESTROYED and null states are left alone.
     */
    public void onResume() {
        log(decode(328, 348, 86));
        if (state != null) {
            if (this.state == AdState.PRELOADING) {
                this.state = AdState.LOADED;
                ReportAgent.getInstance().reportNamedIntPair(slotId, 1, -1);
            } else if (state == AdState.LOADING_TO_SHOW) {
                if (pending) {
                    this.state = AdState.LOADED;
                    log(decode(348, 366, 938));
                }
                else if(this.isLoaded()){
                    isAvailable();
                    log(decode(366, 374, 3295));
                }
            }
        }
    }

    /**
     * A ready ad in LOADED is shown at once. In LOADING_TO_SHOW nothing new is started. PRELOADING
     * is turned into LOADING_TO_SHOW so that the request already in flight serves this show. Every
     * other case (no state, not loaded, CLOSED, DESTROYED) starts a fresh request aimed at
     * LOADING_TO_SHOW.
     */
    public void show(Activity activity, String url, String adType, String slotId) {
        this.slotId = slotId;
        if (this.state != null && this.isLoaded()) {
            if (this.state == AdState.LOADED) {
                showAd(activity);
                log(decode(374, 393, 1327));
                return;
            } else if (this.state == AdState.LOADING_TO_SHOW) {
                log(decode(393, 414, 9283));
                return;
            } else if (this.state == AdState.PRELOADING) {
                this.state = AdState.LOADING_TO_SHOW;
                log(decode(414, 436, 2973));
                return;
            }
        }
        log(decode(436, 449, 2612));
        startRequest(url, adType, AdState.LOADING_TO_SHOW);
    }

    /**
     * Runs the same branches as show with no activity, so a ready LOADED ad reaches showAd with
     * null.
     */
    public void load(String url, String adType, String slotId) {
        show(null, url, adType, slotId);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Load ad for future use the next time show is invoked
     */
    public void preload(String url, String adType, String slotId) {
        // For three particular slot ids, preloading is skipped entirely while isEnabled is false;
        // other ids always go on.
        if (
                ((decode(449, 451, 5672)).equals(slotId) || (decode(451, 453, 2264)).equals(slotId) || (decode(453, 458, 2145)).equals(slotId))
                && !isEnabled()) return;

        this.slotId = slotId;
        // A loaded ad in an active state is reused rather than fetched again.
        if (this.state != null && this.isLoaded() && (this.state == AdState.PRELOADING || this.state == AdState.LOADING_TO_SHOW || this.state == AdState.LOADED)) {
            log((decode(458, 483, 3104)));
        } else {
            log(decode(483, 494, 7508));
            this.startRequest(url, adType, AdState.PRELOADING);
        }
    }

    public static boolean isEnabled() {
        return PrefsHelper.getBoolean(decode(97, 125, 1704), false);
    }

    /**
     * Only marks the failure; onResume reads the flag, and startRequest clears it.
     */
    public void onFail(String s) {
        this.pending = true;
    }

    /**
     * An unset cache reads as "", which never equals the one-char decoded value, so a missing id
     * gives false.
     */
    public static boolean isSlotEmpty() {
        String cachedId = getCachedId();
        return (decode(125, 126, 7457)).equals(cachedId);
    }

    public static void setRetryCount(int retryCount) {
        PrefsHelper.putInt(decode(126, 149, 8295), retryCount);
    }

    /**
     * Stored as truncated milliseconds: 1.5 gives 1500, 0.0009 gives 0. Java's double-to-int cast
     * clamps values beyond the int range to Integer.MAX_VALUE or MIN_VALUE.
     */
    public static void setDelaySeconds(double delaySeconds) {
        PrefsHelper.putInt(decode(149, 192, 1038), (int) (delaySeconds * 1000));
    }

    /** The wait in ms before the reward video page opens, as setDelaySeconds stored it; 0 when unset. */
    public static int getLaunchDelay() {
        return PrefsHelper.getInt(decode(149, 192, 1038), 0);
    }

    /**
     * A zero or negative stored value counts as no delay.
     */
    public static boolean hasLaunchDelay() {
        return getLaunchDelay() > 0;
    }

    public static void setEnabled(boolean enabled) {
        PrefsHelper.putBoolean(decode(192, 220, 1439), enabled);
    }

    public static void setCachedId(String cid) {
        PrefsHelper.putString(decode(220, 251, 5011), cid);
    }

    public static String getCachedId() {
        return PrefsHelper.getString(decode(66, 97, 2326), "");
    }

    /**
     * Same conversion as setDelaySeconds: 2.25 is stored as 2250.
     */
    public static void setIntervalSeconds(double intervalSeconds) {
        PrefsHelper.putInt(decode(251, 281, 330), (int) (intervalSeconds * 1000));
    }

    /**
     * Needs both the LOADED state and the subclass's isLoaded.
     */
    public boolean isShown() {
        return this.state != null && this.state == AdState.LOADED && this.isLoaded();
    }

    /**
     * Shows the loaded ad.
     *
     * @param activity Activity for the ad to bind to
     */
    public abstract boolean showAd(Activity activity);

    public abstract boolean isLoaded();

    public abstract boolean isAvailable();

    public abstract void requestAd(String link, String type);

    /**
     * As in onAdClosed, a null state stays null.
     */
    public void onDestroy() {
        if (state != null) {
            state = AdState.DESTROYED;
        }
    }

    /**
     * The state is set before requestAd, so any callback fired during the request sees the new
     * state. pending is cleared so an earlier failure cannot settle this request. The request is
     * reported with flag 1 after requestAd returns. A null state argument keeps the current state.
     */
    public final void startRequest(String link, String type, AdState state) {
        if (state != null) {
            this.state = state;
        }
        this.pending = false;
        requestAd(link, type);
        ReportAgent.getInstance().reportNamedInt(slotId,1);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void clearActivity() {
        if (this.activity != null) {
            this.activity = null;
        }
    }
}

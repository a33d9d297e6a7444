/*
 * Holds one process-wide ad state. loadConfig reads the per-format JSON configs, the display
 * interval and a type sequence once. shouldShow and nextSequence then decide when an ad is shown
 * and of which type. obtainBangDanAd and obtainRectangleAd each hand out a single reused view per
 * format, which attachView moves into the requested container. The static helpers read fields from
 * ad JSON, and reset drops the views, cache and counters but keeps the loaded config.
 */
package app.ads.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tr.pridatec.sdk.bean.TrGgBean;
import com.tr.pridatec.sdk.ggs.view.TrAdViewBangDan;
import com.tr.pridatec.sdk.ggs.view.TrAdViewRectangle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {

    private static short[] encoded = new short[] {
        8279,8304,8298,8315,8300,8296,8319,8306,2425,2428,2408,2412,8443,8446,8435,8446,2376,2375,2372,2392,2382,2364,1059,1062,1084,1083,4413,4414,4401,4408,4411,4414,4401,4352,6360,6340,6391,6346,6345,6342,6351,6348,
        6345,6342,6391,6345,6348,3380,3363,3365,3378,3353,3827,3823,3804,3825,3814,3808,3831,3804,3810,3815,2964,2959,2960,3007,2946,2945,2958,2958,2949,2962,250,225,254,209,232,226,225,249,226,231,253,250,8885,8872,
        8889,8881,8835,8890,8880,8883,8875,8880,8885,8879,8872,6166,6155,6170,6162,6176,6157,6170,6172,6155,4659,4660,4646,4663,4640,4621,4667,4646,4663,4671,4641,3816,3827,3797,3834,3819,3821,3823,7453,7434,
        7436,7451,7472,7449,7452,7472,7427,7430,7452,7451,8819
    };

    /**
     * Same XOR scheme as the other classes: count is an exclusive end index into encoded, so
     * decode(8, 12, k) reads four entries.
     */
    private static String decode(int off, int count, int key) {
        char[] chars = new char[count - off];
        for (int i = 0; i < count - off; ++i) {
            chars[i] = (char)(encoded[off + i] ^ key);
        }
        return new String(chars);
    }

    public static long readMillis(JSONObject obj) {
        if (obj != null) {
            // The stored value is multiplied by 1000, so 5 becomes 5000; a missing field or a null
            // object gives 0.
            return obj.optLong(decode(0, 8, 8222), 0) * 1000;
        } else {
            return 0;
        }
    }

    public static List<TrGgBean> parseAdArray(JSONArray arr) {
        List<TrGgBean> list = null;
        if (arr != null) {
            list = new ArrayList<>();
            int len = arr.length();
            for (int i = 0; i < len; i++) {
                // Each element becomes one TrGgBean of two string fields, with optString giving an
                // empty string for absent fields; a null array returns null, not an empty list.
                JSONObject item = arr.optJSONObject(i);
                String img = item.optString(decode(8, 12, 2328));
                String desc = item.optString(decode(12, 16, 8346));
                TrGgBean bean = new TrGgBean(img, desc);
                list.add(bean);
            }
        }
        return list;
    }

    public static boolean isSwitchOn(JSONObject obj) {
        if (obj != null) {
            String value = obj.optString(decode(16, 21, 2347));
            // True only when the field equals a fixed one-character value; a missing field or a
            // null object gives false.
            return decode(21, 22, 2317).equals(value);
        } else {
            return false;
        }
    }

    public static List<TrGgBean> parseAdList(JSONObject obj) {
        if (obj != null) {
            return parseAdArray(obj.optJSONArray(decode(22, 26, 1103)));
        } else {
            return null;
        }
    }

    public static AdManager instance;
    public int counter;
    public int interval;
    public int displayCount;
    public List<Integer> sequence;
    public int sequenceIndex;
    public boolean configLoaded;
    public JSONObject sdkConfig;
    public JSONObject bannerConfig;
    public JSONObject rectangleConfig;
    public JSONObject bangDanConfig;
    public Map<String, String> adViewCache;
    public TrAdViewBangDan bangDanAd;
    public TrAdViewRectangle rectangleAd;

    /**
     * Lazily creates the shared instance under a double-checked lock; all instance state below
     * lives on it.
     */
    public static AdManager getInstance(){
        if (instance == null){
            synchronized (AdManager.class){
                if (instance == null){
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public int nextSequence() {
        // Cycles through sequence, so [2, 2, 1] returns 2, 2, 1, 2, ...; callers need a non-empty
        // sequence, as an empty one makes the modulo divide by zero.
        int index = sequenceIndex % sequence.size();
        int type = sequence.get(index);
        ++sequenceIndex;
        return type;
    }

    public TrAdViewBangDan obtainBangDanAd(Activity activity, int position) {
        // The tag records which positions were served, yet every position shares the one bangDanAd
        // view. A repeated position gets the view back untouched. A new position either creates
        // the view and calls e(...) on it, or calls a() on the existing one.
        String tag = decode(26, 34, 4447) + position;
        if (adViewCache == null) {
            adViewCache = new HashMap<>();
        }
        if (adViewCache.containsKey(tag)) {
            return bangDanAd; // 复用
        } else {
            adViewCache.put(tag, tag);
            if (bangDanAd == null) {
                bangDanAd = new TrAdViewBangDan(activity);
                bangDanAd.setLoadSuccessVisible(true);
                bangDanAd.setAutoRefresh(false);
                bangDanAd.e(activity, getBangDanConfig(), decode(34, 47, 6312));
            } else {
                bangDanAd.a();
            }
        }
        return bangDanAd;
    }

    public void showBangDan(Activity activity,ViewGroup parent, int position) {
        View mBandDanAd = obtainBangDanAd(activity, position);
        attachView(parent, mBandDanAd);
    }

    public final void attachView(ViewGroup parent, View adView) {
        if (adView != null) {
            // The target container and the ad's current parent are both emptied first, because
            // Android won't add a view that still has a parent; every child of the old parent is
            // removed, not only the ad.
            if (parent != null && parent.getChildCount() > 0) {
                parent.removeAllViews();
            }
            ViewGroup bandAdParent = (ViewGroup) adView.getParent();
            if (bandAdParent != null && bandAdParent.getChildCount() > 0) {
                bandAdParent.removeAllViews();
            }
            // attach parent
            parent.addView(adView);
        }
    }

    public boolean shouldShow(boolean increaseCounter) {
        // No sequence or a zero interval means no ad. Passing false resets counter to 0, which
        // makes the check below true. Passing true counts up, so with interval 3 the third, sixth
        // and later such calls return true.
        if (sequence == null || sequence.size() == 0 || interval == 0) {
            return false;
        }
        if (!increaseCounter) {
            counter = 0;
        } else {
            ++counter;
        }
        if (0== (counter % interval)) {
            return true;
        }
        return false;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public TrAdViewRectangle obtainRectangleAd(Activity activity, int position) {
        // Same position-tag reuse as obtainBangDanAd, applied to the single rectangle view.
        String tag = decode(47, 52, 3398) + position;
        if (adViewCache == null) {
            adViewCache = new HashMap<>();
        }
        if (adViewCache.containsKey(tag)) {
            return rectangleAd; // 复用
        } else {
            adViewCache.put(tag, tag);
            if (rectangleAd == null) {
                rectangleAd = new TrAdViewRectangle(activity);
                rectangleAd.setLoadSuccessVisible(true);
                rectangleAd.setAutoRefresh(false);
                rectangleAd.e(activity, getRectangleConfig(), decode(52, 62, 3715));
            } else {
                rectangleAd.a();
            }
        }
        return rectangleAd;
    }

    public void showRectangle(Activity activity, ViewGroup parent, int position) {
        View mAd = obtainRectangleAd(activity, position);
        attachView(parent, mAd);
    }

    public JSONObject getSdkConfig() {
        return sdkConfig;
    }

    public JSONObject getBannerConfig() {
        return bannerConfig;
    }

    public JSONObject getRectangleConfig() {
        return rectangleConfig;
    }

    public JSONObject getBangDanConfig() {
        return bangDanConfig;
    }

    public void loadConfig(JSONObject conf) {
        // configLoaded lets only the first non-null config take effect; reset() leaves it set, so
        // later calls are ignored.
        if (conf != null && !configLoaded) {
            configLoaded = true;
            sdkConfig = conf.optJSONObject(decode(62, 72, 3040));
            bannerConfig = conf.optJSONObject(decode(72, 84, 142));
            bangDanConfig = conf.optJSONObject(decode(84, 97, 8924));
            rectangleConfig = conf.optJSONObject(decode(97, 106, 6271));
            displayCount = conf.optInt(decode(106, 117, 4690));
            interval = conf.optInt(decode(117, 124, 3722));

            String sequenceConfigEncode = conf.optString(decode(124, 136, 7535));
            if (!TextUtils.isEmpty(sequenceConfigEncode)) {
                sequence = new ArrayList<>();
                // The string is split into parts: the first number gives that many type-2 entries,
                // the second that many type-1 entries, and further parts are ignored. Counts 3 and
                // 1 give [2, 2, 2, 1]. A non-numeric part makes parseInt throw out of this method
                // after configLoaded is already true.
                String[] arr = sequenceConfigEncode.split(decode(136, 137, 8777));
                for(int i = 0; i < arr.length; ++i) {
                    if (i == 0) {
                        int n = Integer.parseInt(arr[i]);
                        for(int j = 0; j < n; ++j){
                            sequence.add(2);
                        }
                    } else if (i == 1) {
                        int n = Integer.parseInt(arr[i]);
                        for(int j = 0; j < n; ++j){
                            sequence.add(1);
                        }
                    }
                }
            }
        }
    }

    public void reset() {
        // Restarts the counter and sequence, releases both views through k() and clears the tag
        // cache, so the next obtain call builds fresh views with the still-loaded configs.
        counter = 0;
        sequenceIndex = 0;
        // 榜单广告
        if (bangDanAd != null) {
            bangDanAd.k();
            bangDanAd = null;
        }
        if (rectangleAd != null) {
            rectangleAd.k();
            rectangleAd = null;
        }
        if (adViewCache != null) {
            adViewCache.clear();
            adViewCache = null;
        }
    }
}

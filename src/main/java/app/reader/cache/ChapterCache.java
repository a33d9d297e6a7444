/*
 * A singleton that keeps two in-memory maps of book and comic chapter beans, plus static getters
 * and setters for reader preferences. The find methods look up a chapter id in the matching map
 * and fall back to a LitePal query on a miss, caching what the query returns. clearCaches drops
 * both maps, and later calls rebuild them lazily. Most preference keys are rebuilt on each call by
 * decodeString from a slice of the shared array; a few use literal keys or a key that AppUtils
 * supplies.
 */
package app.reader.cache;

import android.text.TextUtils;

import com.nornenix.ebook.app.bean.ChapterBean;
import com.milalor.data.bean.ComicChapterBean;

import app.util.AppUtils;
import app.util.PrefsHelper;

import kit.core.switches.AppSwitches;

import java.util.HashMap;

import org.litepal.LitePal;

public class ChapterCache {
    /**
     * Each accessor reads a fixed start/end slice of this array with its own XOR key, so the
     * slices and keys must stay in step with it; changing one entry changes the key of every
     * accessor whose slice covers it.
     */
    private static short[] scrambledChars = {4072, 4075, 4068, 4089, 4084, 4084, 4080, 4068, 4077, 4084, 4087, 4078, 4086, 4094, 4068, 4093, 4087, 4082, 4075, 4068, 4075, 4090, 4092, 4094, 4068, 4080, 4094, 4066, 8720, 8723, 8732, 8705, 8716, 8716, 8712, 8732, 8710, 8730, 8710, 8720, 8715, 8714, 8710, 8719, 8711, 8732, 8712, 8710, 8730, 4749, 4746, 4740, 4747, 4759, 4782, 4748, 4743, 4742, 7629, 7631, 7642, 7627, 7618, 7617, 7625, 7633, 7625, 7627, 7642, 7633, 7628, 7617, 7617, 7621, 7645, 7633, 1518, 1516, 1529, 1512, 1505, 1506, 1514, 1522, 1514, 1512, 1529, 1522, 1518, 1506, 1504, 1508, 1518, 1522, 4607, 4587, 4586, 4593, 4545, 4588, 4603, 4607, 4602, 4545, 4589, 4590, 4603, 4603, 4602, 8572, 8552, 8553, 8562, 8514, 8559, 8568, 8572, 8569, 8514, 8553, 8548, 8557, 8568, 4417, 4418, 4426, 4423, 4438, 4444, 4439, 4439, 4432, 4444, 4432, 4435, 4422, 4422, 4416, 4427, 4444, 4430, 4428, 4423, 4422, 4431, 1041, 1042, 1053, 1025, 1037, 1047, 1042, 1038, 1035, 1036, 1029, 1053, 1025, 1037, 1036, 1046, 1031, 1036, 1046, 1053, 1033, 1031, 1051, 2214, 2213, 2218, 2209, 2237, 2224, 2232, 2224, 2218, 2232, 2234, 2225, 2224, 2218, 2238, 2224, 2220, 2552, 2555, 2548, 2541, 2558, 2535, 2535, 2548, 2552, 2536, 2553, 2542, 2542, 2533, 2548, 2536, 2535, 2530, 2536, 2528, 2548, 2533, 2542, 2547, 2559, 2548, 2528, 2542, 2546, 9859, 9856, 9871, 9878, 9861, 9884, 9884, 9871, 9859, 9875, 9858, 9877, 9877, 9886, 9871, 9885, 9887, 9876, 9877, 9871, 9883, 9877, 9865, 2458, 2456, 2445, 2460, 2453, 2454, 2462, 2438, 2462, 2460, 2445, 2438, 2459, 2454, 2454, 2450, 2442, 2438, 4672, 4674, 4695, 4678, 4687, 4684, 4676, 4700, 4676, 4678, 4695, 4700, 4672, 4684, 4686, 4682, 4672, 4700, 9115, 9112, 9111, 9114, 9101, 9097, 9100, 9111, 9089, 9093, 9093, 9101, 9114, 9115, 9089, 9095, 9094, 9111, 9091, 9101, 9105, 4250, 4249, 4246, 4235, 4230, 4230, 4226, 4246, 4250, 4234, 4251, 4236, 4236, 4231, 4246, 4234, 4229, 4230, 4250, 4236, 4246, 4228, 4230, 4237, 4236, 4246, 4226, 4236, 4240, 4100, 4103, 4104, 4101, 4114, 4118, 4115, 4104, 4100, 4116, 4101, 4114, 4114, 4121, 4104, 4123, 4118, 4121, 4115, 4104, 4103, 4120, 4101, 4099, 4104, 4124, 4114, 4110, 7336, 7339, 7332, 7336, 7347, 7358, 7351, 7357, 7332, 7351, 7346, 7336, 7343, 7332, 7350, 7348, 7359, 7358, 7332, 7344, 7358, 7330, 3195, 3192, 3191, 3195, 3168, 3181, 3172, 3182, 3191, 3195, 3175, 3194, 3196, 3191, 3173, 3175, 3180, 3181, 3191, 3171, 3181, 3185, 9344, 9347, 9356, 9371, 9372, 9374, 9366, 9356, 9374, 9366, 9373, 9350, 9356, 9349, 9366, 9345, 9344, 9370, 9372, 9373, 9356, 9360, 9372, 9367, 9366, 9356, 9368, 9366, 9354, 6690, 6689, 6702, 6707, 6718, 6718, 6714, 6702, 6695, 6718, 6717, 6692, 6716, 6708, 6702, 6711, 6717, 6712, 6689, 6702, 6689, 6704, 6710, 6708, 6702, 6714, 6708, 6696, 6178, 6205, 8220, 8192, 5298, 5286, 5287, 5308, 5260, 5281, 5302, 5298, 5303, 5260, 5280, 5283, 5302, 5302, 5303, 6444, 6456, 6457, 6434, 6418, 6463, 6440, 6444, 6441, 6418, 6457, 6452, 6461, 6440, 2572, 2575, 2567, 2570, 2587, 2577, 2586, 2586, 2589, 2577, 2589, 2590, 2571, 2571, 2573, 2566, 2577, 2563, 2561, 2570, 2571, 2562, 7775, 6939, 6936, 6935, 6922, 6919, 6919, 6915, 6935, 6939, 6923, 6938, 6925, 6925, 6918, 6935, 6923, 6916, 6919, 6939, 6925, 6935, 6917, 6919, 6924, 6925, 6935, 6915, 6925, 6929, 2995, 2992, 3007, 2995, 2984, 2981, 2988, 2982, 3007, 2988, 2985, 2995, 2996, 3007, 2989, 2991, 2980, 2981, 3007, 2987, 2981, 3001, 8071, 8068, 8075, 8071, 8092, 8081, 8088, 8082, 8075, 8071, 8091, 8070, 8064, 8075, 8089, 8091, 8080, 8081, 8075, 8095, 8081, 8077, 9192, 9195, 9188, 9208, 9204, 9198, 9195, 9207, 9202, 9205, 9212, 9188, 9208, 9204, 9205, 9199, 9214, 9205, 9199, 9188, 9200, 9214, 9186, 7774, 7773, 7762, 7755, 7768, 7745, 7745, 7762, 7774, 7758, 7775, 7752, 7752, 7747, 7762, 7758, 7745, 7748, 7758, 7750, 7762, 7747, 7752, 7765, 7769, 7762, 7750, 7752, 7764, 5974, 5973, 5978, 5955, 5968, 5961, 5961, 5978, 5974, 5958, 5975, 5952, 5952, 5963, 5978, 5960, 5962, 5953, 5952, 5978, 5966, 5952, 5980, 4422, 4420, 4433, 4416, 4425, 4426, 4418, 4442, 4418, 4416, 4433, 4442, 4423, 4426, 4426, 4430, 4438, 4442, 5309, 5311, 5290, 5307, 5298, 5297, 5305, 5281, 5305, 5307, 5290, 5281, 5309, 5297, 5299, 5303, 5309, 5281, 9574, 9573, 9578, 9575, 9584, 9588, 9585, 9578, 9596, 9592, 9592, 9584, 9575, 9574, 9596, 9594, 9595, 9578, 9598, 9584, 9580, 738, 737, 750, 741, 761, 756, 764, 756, 750, 764, 766, 757, 756, 750, 762, 756, 744, 5286, 5285, 5290, 5303, 5306, 5306, 5310, 5290, 5296, 5292, 5296, 5286, 5309, 5308, 5296, 5305, 5297, 5290, 5310, 5296, 5292, 1755, 1756, 1746, 1757, 1729, 1784, 1754, 1745, 1744, 5121, 5122, 5133, 5120, 5143, 5139, 5142, 5133, 5121, 5137, 5120, 5143, 5143, 5148, 5133, 5150, 5139, 5148, 5142, 5133, 5122, 5149, 5120, 5126, 5133, 5145, 5143, 5131, 1937, 1938, 1949, 1930, 1933, 1935, 1927, 1949, 1935, 1927, 1932, 1943, 1949, 1940, 1927, 1936, 1937, 1931, 1933, 1932, 1949, 1921, 1933, 1926, 1927, 1949, 1929, 1927, 1947, 2658, 2659, 2682, 2665, 2656, 2629, 2664, 2604, 2609, 2604, 2611, 2604, 2669, 2658, 2664, 2604, 2659, 2661, 2664, 2604, 2609, 2604, 2611, 2095, 2094, 2103, 2084, 2093, 2056, 2085, 2145, 2172, 2145, 2174, 2145, 2080, 2095, 2085, 2145, 2094, 2088, 2085, 2145, 2172, 2145, 2174};
    /**
     * Public and mutable, so code elsewhere can replace or null it; getInstance only builds a new
     * object while it is null.
     */
    public static ChapterCache instance = null;
    /**
     * Keyed by chapter id. It is null until first use and again after clearCaches, which is why
     * every method here creates it before touching it.
     */
    public HashMap<String, ChapterBean> chapterBeans;
    public HashMap<String, ComicChapterBean> comicChapterBeans;

    // Rebuilds a string from a slice of scrambledChars, XOR-ing each entry with the key.
    private static String decodeString(int start, int end, int key) {
        // The result is end - start chars long; equal bounds give an empty string, end < start
        // throws NegativeArraySizeException, and a slice past the array's end throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The XOR is done in int and cast to char, so the low 16 bits of entry ^ key become
            // the character.
            chars[i] = (char) (scrambledChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public static boolean isFlagA() {
        // Defaults to true when the key has never been written.
        return PrefsHelper.getBoolean(decodeString(0, 28, 4027), true);
    }

    public static void setFlagB(boolean value) {
        PrefsHelper.putBoolean(decodeString(28, 49, 8771), value);
    }

    public static void setFlagC(boolean value) {
        PrefsHelper.putBoolean(decodeString(49, 58, 4835), value);
    }

    public static void removeBookCache(String param) {
        // The key is a fixed prefix plus param, so each param has its own entry and only that
        // entry is removed; a null param is appended by Java as the text "null".
        PrefsHelper.remove(decodeString(58, 76, 7566) + param);
    }

    public static void removeComicCache(String param) {
        PrefsHelper.remove(decodeString(76, 94, 1453) + param);
    }

    public static void setScrollSpeed(int value) {
        PrefsHelper.putInt(decodeString(94, 109, 4510), value);
    }

    public static void setScrollMode(int value) {
        PrefsHelper.putInt(decodeString(109, 123, 8477), value);
    }

    public static void setStringH(String value) {
        PrefsHelper.putString(decodeString(123, 145, 4355), value);
    }

    public static void toggleFlagI() {
        // Reads isFlagP's current value and stores its negation under this method's own key, so
        // the written value depends on what isFlagP reads at call time.
        boolean isFlagP = !isFlagP();
        PrefsHelper.putBoolean(decodeString(145, 168, 1090), isFlagP);
    }

    public static void setNightMode(boolean value) {
        // The stored value is written first, then AppSwitches is set to the same value, so both
        // agree once the call returns.
        PrefsHelper.putBoolean(decodeString(168, 185, 2293), value);
        AppSwitches.setEnabled(value);
    }

    public static void setFlagK(boolean value) {
        PrefsHelper.putBoolean(decodeString(185, 214, 2475), value);
    }

    public static void setFlagL(boolean value) {
        PrefsHelper.putBoolean(decodeString(214, 237, 9936), value);
    }

    public static void setFlagForKeyM(String key) {
        // The fixed prefix plus key forms a per-key entry, and it is always set to true; no method
        // here writes false to it.
        PrefsHelper.putBoolean(decodeString(237, 255, 2521) + key, true);
    }

    public static void setFlagForKeyN(String key) {
        PrefsHelper.putBoolean(decodeString(255, 273, 4611) + key, true);
    }

    public static void setFlagO(boolean value) {
        PrefsHelper.putBoolean(decodeString(273, 294, 9160), value);
    }

    public static void setIntP(int value) {
        PrefsHelper.putInt(decodeString(294, 323, 4297), value);
    }

    public static void setFlagQ(boolean value) {
        PrefsHelper.putBoolean(decodeString(323, 351, 4183), value);
    }

    public static void setIntR(int value) {
        PrefsHelper.putInt(decodeString(351, 373, 7419), value);
    }

    public static void setIntS(int value) {
        PrefsHelper.putInt(decodeString(373, 395, 3112), value);
    }

    public static void setIntForKey(String key, int value) {
        // Each key gets its own int under the prefix from slice 395–424. isIntAboveForKey reads
        // with the prefix from slice 788–817.
        PrefsHelper.putInt(decodeString(395, 424, 9427) + key, value);
    }

    public static void setFlagU(boolean value) {
        PrefsHelper.putBoolean(decodeString(424, 452, 6769), value);
    }

    public static boolean isEmptyOrMarker(String value) {
        // Besides null or empty input, two decoded two-character strings also count as a match;
        // the comparison is exact and case-sensitive.
        return TextUtils.isEmpty(value) || decodeString(452, 454, 6159).equals(value) || decodeString(454, 456, 8241).equals(value);
    }

    public static int getScrollSpeed() {
        // Returns 7 when nothing has been stored yet.
        return PrefsHelper.getInt(decodeString(456, 471, 5331), 7);
    }

    public static int getScrollMode() {
        return PrefsHelper.getInt(decodeString(471, 485, 6477), 0);
    }

    public static String getStringSettingG() {
        // The fallback is the one-character string decoded from slice 507–508, returned when the
        // key is missing.
        return PrefsHelper.getString(decodeString(485, 507, 2638), decodeString(507, 508, 7790));
    }

    public static String identity(String value) {
        return value;
    }

    public static ChapterCache getInstance() {
        // The first null check skips the lock once the instance exists. The second, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (ChapterCache.class) {
                if (instance == null) {
                    instance = new ChapterCache();
                }
            }
        }
        return instance;
    }

    public static int getCachedCount() {
        return PrefsHelper.getInt(decodeString(508, 537, 6984), 0);
    }

    public static int getIntSetting() {
        return PrefsHelper.getInt(decodeString(537, 559, 3040), 0);
    }

    public static int getSortMode() {
        return PrefsHelper.getInt(decodeString(559, 581, 8148), 0);
    }

    public static boolean isFlagP() {
        return PrefsHelper.getBoolean(decodeString(581, 604, 9147), false);
    }

    public static boolean isFlagQ() {
        return PrefsHelper.getBoolean(decodeString(604, 633, 7693), false);
    }

    public static boolean isFlagR() {
        return PrefsHelper.getBoolean(decodeString(633, 656, 5893), true);
    }

    public static boolean isFlagForKeyS(String str) {
        return PrefsHelper.getBoolean(decodeString(656, 674, 4357) + str, false);
    }

    public static boolean isFlagForKeyT(String str) {
        return PrefsHelper.getBoolean(decodeString(674, 692, 5374) + str, false);
    }

    public static boolean isFlagU() {
        return PrefsHelper.getBoolean(decodeString(692, 713, 9525), true);
    }

    public static boolean isNightMode() {
        // The || short-circuits, so the stored flag is only read when
        // AppUtils.applyNightMode(false) returns false; a true from it makes this true whatever
        // setNightMode stored.
        return AppUtils.applyNightMode(false) || PrefsHelper.getBoolean(decodeString(713, 730, 689), false);
    }

    public static boolean isFlagW() {
        return PrefsHelper.getBoolean(decodeString(730, 751, 5365), false);
    }

    public static boolean isFlagX() {
        return PrefsHelper.getBoolean(decodeString(751, 760, 1717), false);
    }

    public static boolean isFlagY() {
        return PrefsHelper.getBoolean(decodeString(760, 788, 5202), true);
    }

    public static boolean isIntAboveForKey(String param, int value) {
        // True only when value is strictly greater than the stored int, which defaults to 0; with
        // nothing stored, value 1 gives true and value 0 gives false.
        return value > PrefsHelper.getInt(decodeString(788, 817, 1986) + param, 0);
    }

    public void cacheChapterBean(ChapterBean bean) {
        // The map is created even when bean is null, so a null argument leaves an empty map rather
        // than no map.
        if (this.chapterBeans == null) {
            this.chapterBeans = new HashMap();
        }
        if (bean != null) {
            // Entries are keyed by the bean's oid, and a later bean with the same oid replaces the
            // earlier one.
            this.chapterBeans.put(bean.getOid(), bean);
        }
    }

    public void cacheComicChapterBean(ComicChapterBean bean) {
        if (this.comicChapterBeans == null) {
            this.comicChapterBeans = new HashMap();
        }
        if (bean != null) {
            this.comicChapterBeans.put(bean.getOid(), bean);
        }
    }

    public void clearCaches() {
        if (this.chapterBeans != null) {
            // Both maps are cleared and set to null; the next cache or find call builds a fresh
            // empty map.
            this.chapterBeans.clear();
            this.chapterBeans = null;
        }
        if (this.comicChapterBeans != null) {
            this.comicChapterBeans.clear();
            this.comicChapterBeans = null;
        }
    }

    public ChapterBean findChapterBean(String bookId, String chapterId) {
        try {
            // An empty or null chapter id returns null before any map or database access.
            if (TextUtils.isEmpty(chapterId)) {
                return null;
            }
            if (this.chapterBeans == null) {
                this.chapterBeans = new HashMap();
            }
            ChapterBean bean = this.chapterBeans.get(chapterId);
            // A cached bean with an empty name is treated as a miss, so the lookup falls through
            // to the database query.
            if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                return bean;
            }
            // The condition string decoded from slice 817–840 gets bookId and chapterId as its
            // arguments, in that order, and findFirst returns the first matching row or null.
            ChapterBean chapterBean = LitePal.where(decodeString(817, 840, 2572), bookId, chapterId).findFirst(ChapterBean.class);
            if (chapterBean != null) {
                // The query result replaces any nameless cached entry. If the query finds nothing,
                // that stale entry stays in the map and null is returned.
                this.chapterBeans.put(chapterId, chapterBean);
                return chapterBean;
            }
            return null;
        } catch (Exception e) {
            // Any exception from the map or the query is printed and turned into a null result, so
            // callers cannot tell a failure from a missing chapter.
            e.printStackTrace();
            return null;
        }
    }

    public String findChapterName(String str, String str2) {
        try {
            ChapterBean findChapterBean = findChapterBean(str, str2);
            if (findChapterBean != null) {
                return findChapterBean.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns "" when no bean is found or an exception occurs; a bean found by the query may
        // still carry an empty or null name.
        return "";
    }

    public ComicChapterBean findComicChapterBean(String str, String str2) {
        try {
            // Follows the same steps as findChapterBean, but uses the comic map, ComicChapterBean,
            // and the condition from slice 840–863, with str as the first argument and str2 as the
            // second.
            if (TextUtils.isEmpty(str2)) {
                return null;
            }
            if (this.comicChapterBeans == null) {
                this.comicChapterBeans = new HashMap();
            }
            ComicChapterBean comicChapterBean = this.comicChapterBeans.get(str2);
            if (comicChapterBean != null && !TextUtils.isEmpty(comicChapterBean.getName())) {
                return comicChapterBean;
            }
            ComicChapterBean comicChapterBean2 = LitePal.where(decodeString(840, 863, 2113), str, str2).findFirst(ComicChapterBean.class);
            if (comicChapterBean2 != null) {
                this.comicChapterBeans.put(str2, comicChapterBean2);
                return comicChapterBean2;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * Settings the callers name whose stored key none of the slices above can be matched to
     * without reading the hidden keys: they keep their values under plain keys of their own.
     */
    public static void setFollowSystemNight(boolean value) {
        // The key comes from AppUtils.followSystemNightKey() at each call, so this setting is
        // stored wherever that method points.
        PrefsHelper.putBoolean(AppUtils.followSystemNightKey(), value);
    }

    public static boolean isPortrait() {
        return PrefsHelper.getBoolean("read_portrait", true);
    }

    public static boolean isPreloadEnabled() {
        return PrefsHelper.getBoolean("read_preload", true);
    }

    public static void setKeepScreenOn(boolean value) {
        PrefsHelper.putBoolean("read_keep_screen_on", value);
    }

    public static void setAutoUpdate(boolean value) {
        // isAutoRead reads this same key, with a default of false.
        PrefsHelper.putBoolean("comic_auto_read", value);
    }

    public static boolean isAutoRead() {
        return PrefsHelper.getBoolean("comic_auto_read", false);
    }

    public static void setCacheEnabled(boolean value) {
        // isOfflineReady reads this same key, so it returns whatever value was last passed here,
        // or false if nothing was stored.
        PrefsHelper.putBoolean("comic_day_mode", value);
    }

    public static boolean isOfflineReady() {
        return PrefsHelper.getBoolean("comic_day_mode", false);
    }

    public static void setWifiOnly(boolean value) {
        // isSyncEnabled reads this same key, with a default of true when nothing has been stored.
        PrefsHelper.putBoolean("comic_tap_turn", value);
    }

    public static boolean isSyncEnabled() {
        return PrefsHelper.getBoolean("comic_tap_turn", true);
    }

    public static boolean isStorageReady() {
        return PrefsHelper.getBoolean("comic_storage_ready", true);
    }

    // The reader's screen-on mode; 4 keeps the screen on for good (BrightnessController).
    public int getScreenOnMode() {
        // Unlike the other accessors this one is an instance method, so it is reached through
        // getInstance(); it defaults to 0.
        return PrefsHelper.getInt("read_screen_on_mode", 0);
    }

    public static boolean isBarrageShown() {
        // Defaults to true, and no setter for this key appears in this class.
        return PrefsHelper.getBoolean("comic_barrage", true);
    }
}

/*
 * Turns app events into analytics calls: each report method first asks isInitialized, then builds
 * a HashMap of string keys and string values and passes it with an event name to the Analytics
 * SDK. Most keys, values and event names are rebuilt at run time by decode from slices of
 * charTable, so literal text appears only in reportChapterRead. isInitialized also sets things up
 * lazily: while enabled is true and the SDK says it is not initialized, it runs initSdk, which
 * merges the server config with built-in defaults. Because config is read only inside initSdk, it
 * must be set before the first report that starts the SDK.
 */
package app.image;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.BigDataAgentBean;
import com.nornenix.ebook.app.ui.activity.MainActivity;

import app.util.AppUtils;
import core.app.base.common.util.NavigationHelper;
import app.util.PrefsHelper;
import app.device.id.DeviceIdentifier;
import app.device.AppContextHolder;
import app.cache.config.CacheConfigBuilder;
import sdk.analytics.Analytics;

import java.util.HashMap;

public class ReportAgent {

    /**
     * Gate for every report method: while false, isInitialized returns false and nothing is sent
     * or initialized.
     */
    public boolean enabled = false;
    /**
     * 服务器的配置信息
     */
    public BigDataAgentBean config;

    /**
     * Each decode call reads its own start-to-end slice of this table with its own key, so slices
     * are only meaningful with the key paired with them at the call site.
     */
    private static short[] charTable =
            {1153, 1159, 1169, 1158, 1163, 1173, 1171, 1169, 1178, 1152, 1163, 1158, 1169, 1168, 1163, 1181, 1178, 1152, 1169, 1158, 1154, 1173, 1176, 1163, 1183, 1169, 1165, 8956, 8954, 8940, 8955, 8950, 8936, 8942, 8940, 8935, 8957, 8950, 8955, 8940, 8941, 8950, 8928, 8935, 8957, 8940, 8955, 8959, 8936, 8933, 8950, 8930, 8940, 8944, 6407, 6402, 6404, 6431, 5572, 5569, 5575, 5596, 1730, 1728, 1749, 1732, 8946, 8959, 8959, 8955, 2551, 2555, 2548, 2546, 2543, 2555, 4664, 4661, 4661, 4657, 4613, 4659, 4670, 4608, 4621, 4621, 4617, 4669, 4620, 4611, 4623, 4615, 1499, 1488, 1497, 1480, 1484, 1501, 1482, 1511, 1489, 1500, 8819, 8824, 8817, 8800, 8804, 8821, 8802, 8783, 8804, 8825, 8804, 8828, 8821, 9868, 9863, 9870, 9887, 9883, 9866, 9885, 9904, 9885, 9866, 9870, 9867, 3468, 3483, 3487, 3482, 3489, 3466, 3479, 3475, 3483, 3469, 9237, 9239, 9218, 9235, 5207, 5210, 5210, 5214, 8544, 8556, 8547, 8549, 8568, 8556, 1445, 1448, 1448, 1452, 1432, 1454, 1443, 278, 285, 276, 261, 257, 272, 263, 298, 284, 273, 1459, 1444, 1440, 1445, 1438, 1461, 1464, 1457, 1444, 5059, 5060, 7821, 7834, 7838, 7835, 670, 649, 653, 648, 691, 644, 649, 653, 670, 664, 654, 649, 653, 664, 1521, 1532, 1525, 1504, 3516, 3517, 3492, 3511, 3518, 2348, 2350, 2365, 2363, 2336, 2336, 2337, 7008, 7031, 7014, 4270, 4263, 4272, 4259, 5741, 5740, 5741, 5734, 3427, 3426, 3443, 8187, 8188, 8188, 8183, 8160, 8951, 8941, 8940, 8957, 8938, 2012, 2002, 1998, 9823, 9800, 9817, 9842, 9817, 9812, 9821, 9800, 958, 936, 940, 959, 942, 933, 914, 959, 936, 958, 952, 929, 953, 3990, 3995, 3995, 3999, 4011, 3984, 3985, 3968, 3989, 3997, 3992, 3533, 3534, 3532, 3524, 3361, 3372, 3372, 3368, 3356, 3370, 3367, 1903, 1890, 1890, 1894, 1874, 1891, 1900, 1888, 1896, 7813, 7826, 7830, 7827, 7848, 7811, 7822, 7815, 7826, 1870, 1881, 1885, 1880, 2955, 2958, 5452, 5449, 5449, 5490, 5470, 5471, 5454, 8590, 8597, 8600, 8593, 8603, 8610, 8604, 8601, 8601, 4951, 4929, 4933, 4950, 4935, 4940, 4987, 4936, 4941, 4951, 4944, 7690, 7687, 7687, 7683, 7735, 7707, 7680, 7693, 7684, 7694, 5719, 5722, 5722, 5726, 5738, 5702, 5725, 5712, 5721, 5715, 1361, 1372, 1352, 1363, 1374, 1365, 3341, 3358, 3337, 3341, 4610, 4608, 4629, 4612, 1087, 1074, 1074, 1078, 5250, 5262, 5249, 5255, 5274, 5262, 3340, 3329, 3329, 3333, 3377, 3335, 3338, 151, 154, 154, 158, 170, 155, 148, 152, 144, 4575, 4548, 4596, 4553, 4548, 4548, 4544, 4596, 4559, 4558, 4575, 4554, 4546, 4551, 5167, 5154, 5154, 5158, 5152, 5164, 5153, 5153, 5169, 3440, 3437, 3444, 3452, 3450, 3455, 6097, 6100, 6094, 6089, 7546, 7521, 7549, 7536, 7527, 8415, 8392, 8434, 8396, 8408, 8409, 8389, 8386, 8415, 4655, 4665, 4669, 4654, 4671, 4660, 4611, 4656, 4661, 4655, 4648, 7430, 7453, 7440, 7449, 7443, 6669, 6664, 6704, 6683, 6656, 6704, 6683, 6656, 6687, 509, 484, 489, 9392, 9391, 9402, 9393, 1331, 1336, 1321, 2217, 2231, 2232, 2231, 6409, 6522, 2628, 2625, 2682, 2638, 2645, 2682, 2647, 2624, 2644, 6381, 6388, 6393, 9394, 9389, 9400, 9395, 2165, 2146, 2163, 3499, 3516, 3516, 3473, 3501, 3489, 3498, 3499, 4377, 2865, 2874, 2859, 953, 935, 936, 935, 5875, 5760, 6289, 6292, 6319, 6299, 6272, 6319, 6274, 6293, 6275, 6272, 126, 103, 106, 5465, 5461, 5452, 5483, 5463, 5466, 5440, 1523, 1509, 1521, 1503, 1524, 1513, 1517, 1509, 1523, 8218, 8223, 8228, 8201, 8222, 8202, 8228, 8217, 8206, 8220, 4962, 4987, 4982, 2940, 2918, 2890, 2931, 2940, 2919, 2918, 2913, 3194, 3199, 3140, 3181, 3186, 3199, 3198, 3188, 3140, 3177, 3198, 3178, 4123, 4098, 4111, 9927, 9936, 9921, 2981, 2994, 2994, 2975, 2979, 2991, 2980, 2981, 4017, 4020, 3983, 4006, 4025, 4020, 4021, 4031, 3983, 4002, 4021, 4003, 4000, 1622, 1615, 1602, 7693, 7688, 7731, 7706, 7685, 7688, 7689, 7683, 7731, 7711, 7684, 7683, 7707, 3087, 3086, 3103, 712, 714, 735, 718, 5392, 5405, 5405, 5401, 7483, 7479, 7480, 7486, 7459, 7479, 7698, 7711, 7711, 7707, 7727, 7705, 7700, 5289, 5284, 5284, 5280, 5268, 5285, 5290, 5286, 5294, 9931, 9926, 9926, 9922, 9974, 9947, 9932, 9928, 9933, 5139, 5150, 5150, 5146, 5148, 5136, 5149, 5149, 5166, 5138, 5149, 5144, 5138, 5146, 6746, 6733, 6732, 6732, 6743, 6742, 200, 223, 222, 222, 197, 196, 4370, 4365, 4358, 4367, 4382, 4378, 4363, 4380, 2210, 2237, 2230, 2239, 2222, 2218, 2235, 2220, 8756, 8753, 8713, 8738, 8761, 8713, 8738, 8761, 8742, 9329, 9340, 9331, 9320, 9342, 9333, 2743, 2731, 2731, 2735, 2732, 2789, 2800, 2800, 2727, 2732, 2801, 2732, 2738, 2746, 2744, 2750, 2747, 2750, 2731, 2750, 2801, 2748, 2736, 2738, 2800, 2750, 2735, 2742, 2800, 2746, 2739, 2740, 2800, 2732, 2731, 2750, 2731, 2800, 2733, 2731, 6778, 6781, 6781, 6782, 6778, 6779, 6779, 2203, 2203, 2249, 2202, 2200, 2200, 2252, 2202, 2201, 2248, 2197, 2249, 2206, 2254, 2196, 2196, 2206, 2205, 2205, 2254, 2200, 2205, 2254, 2255, 2204, 2252, 2248, 2196, 2202, 2255, 2254, 2200, 7088, 7089, 7072, 708, 710, 721, 716, 723, 716, 721, 732, 9328, 9323, 9319, 9311, 9326, 9313, 9325, 9317, 3716, 3720, 3712, 3719, 3766, 3738, 3713, 3718, 3742, 1401, 1386, 1405, 1401, 5772, 5784, 5777, 5760, 5766, 5764, 5822, 5762, 5773, 5768, 5762, 5770, 5778, 5759, 5739, 5734, 5747, 5744, 5709, 5745, 5758, 5755, 5745, 5753, 6452, 6442, 6462};

    /**
     * Builds a string of end - start chars by XOR-ing each table entry in [start, end) with key;
     * start is inclusive and end exclusive. For example, decode(54, 58, k) yields a 4-char string.
     * The caller must keep 0 <= start <= end <= charTable.length, otherwise array creation or
     * indexing throws.
     */
    private static String decode(int start, int end, int key) {
        char[] a = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            a[i] = (char) (charTable[start + i] ^ key);
        }
        return new String(a);
    }

    public static ReportAgent instance;

    /**
     * Stores the send interval in milliseconds; initSdk calls this with the already-multiplied
     * rdInterval, so 120 seconds arrives here as 120000.
     */
    public static void setSendInterval(long sendInterval) {
        PrefsHelper.putLong(decode(0, 27, 1236), sendInterval);
    }

    /**
     * Lazily creates the shared instance, checking null again inside the class lock so two threads
     * racing past the first check do not both construct one.
     */
    public static ReportAgent getInstance() {
        if (instance == null) {
            synchronized (ReportAgent.class) {
                if (instance == null) {
                    instance = new ReportAgent();
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to 2 * 60 * 1000 = 120000 ms when nothing is stored under its key.
     */
    public static long getSendInterval() {
        return PrefsHelper.getLong(decode(27, 54, 8873), 2 * 60 * 1000L);
    }

    public void setConfig(BigDataAgentBean bigDataAgentBean) {
        this.config = bigDataAgentBean;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    //简单上报
    public void reportResult(boolean status, String clss, String method, String args, String stack) {
        // Every report method begins this way: if reporting is disabled it returns at once, and if
        // enabled it may start the SDK first.
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            // The status boolean is sent as one of two decoded strings rather than as "true" or
            // "false".
            m.put(decode(62, 66, 1697), (status ? decode(66, 70, 8848) : decode(70, 76, 2458)));
            m.put(decode(76, 83, 4698), clss);
            m.put(decode(83, 92, 4706), method);
            m.put(decode(92, 102, 1464), args);
            m.put(decode(102, 115, 8720), stack);
            Analytics.onEventWithParams(decode(115, 127, 9967), m);
        } catch (Exception e) {
        }
    }

    /**
     * 上传耗时时间
     */
    public final void reportTimed(boolean status, long time, String cls, String stack) {
        // Always passes forced as false, and the forced key is only written when status is true.
        reportTimedDetailed(status, time, cls, stack, false);
    }

    /**
     * time is sent as its decimal text, for example 1500 becomes "1500". The extra key for forced
     * is added only for successful calls, so a failed timing never carries it.
     */
    public final void reportTimedDetailed(boolean status, long time, String cls, String stack, boolean forced) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            m.put(decode(127, 137, 3582), time + "");
            m.put(decode(137, 141, 9334), (status ? decode(141, 145, 5173) : decode(145, 151, 8461)));
            m.put(decode(151, 158, 1479), cls);
            m.put(decode(158, 168, 373), stack);
            if (status) {
                // Skipped when status is false, so forced has no effect on failures.
                m.put(decode(168, 177, 1473), (forced ? decode(177, 179, 5047) : decode(179, 183, 7935)));
            }
            Analytics.onEventWithParams(decode(183, 197, 748), m);
        } catch (Exception e) {
        }
    }

    public void reportFlags(boolean flagA, boolean flagB, boolean flagC, String clsa, String clsb) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            // Each of the three flags maps to its own pair of decoded strings, so the same boolean
            // value is spelled differently under each key.
            m.put(decode(197, 201, 1413), (flagA ? decode(201, 206, 3538) : decode(206, 213, 2383)));
            m.put(decode(213, 216, 6930), (flagB ? decode(216, 220, 4294) : decode(220, 224, 5635)));
            m.put(decode(224, 227, 3344), (flagC ? decode(227, 232, 8082) : decode(232, 237, 8856)));
            m.put(decode(237, 240, 1975), clsa);
            m.put(decode(240, 248, 9773), clsb);
            Analytics.onEventWithParams(decode(248, 261, 973), m);
        } catch (Exception e) {
        }
    }

    public void reportWithTypeA(boolean status, String id, String name) {
        // reportWithTypeA, reportWithTypeB and reportWithTypeC differ only in the decoded type
        // string they pass to reportWithType.
        reportWithType(status, id, name, decode(261, 272, 4084));
    }

    public void reportWithTypeB(boolean status, String id, String name) {
        reportWithType(status, id, name, decode(272, 276, 3503));
    }

    /**
     * Shared body of the three typed variants; the type argument is sent as a plain value next to
     * id, name and status.
     */
    public final void reportWithType(boolean status, String id, String name, String type) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            m.put(decode(276, 283, 3395), id);
            m.put(decode(283, 292, 1805), name);
            m.put(decode(292, 301, 7927), (status ? decode(301, 305, 1852) : decode(305, 307, 3046)));
            m.put(decode(307, 314, 5421), type);
            Analytics.onEventWithParams(decode(314, 323, 8701), m);
        } catch (Exception e) {
        }
    }

    public void reportWithTypeC(boolean status, String id, String name) {
        reportWithType(status, id, name, decode(323, 334, 4900));
    }

    /**
     * reportEventStart and reportEventEnd pass status true and false with different decoded flags,
     * so a start and an end arrive as separate flag values in reportWithFlag.
     */
    public void reportEventStart(String id, String name) {
        reportWithFlag(decode(54, 58, 6519), true, id, name);
    }

    public void reportEventEnd(String id, String name) {
        reportWithFlag(decode(58, 62, 5556), false, id, name);
    }

    /**
     * Same pattern as reportEventStart and reportEventEnd, but with another pair of decoded flag
     * strings.
     */
    public void recordEventStart(String id, String name) {
        reportWithFlag(decode(334, 344, 7784), true, id, name);
    }

    public void recordEventEnd(String id, String name) {
        reportWithFlag(decode(344, 354, 5685), false, id, name);
    }

    /**
     * Sends an event with no parameters via onEventWithOptions with true and a null map. It has no
     * try block, so an exception from Analytics reaches the caller.
     */
    public void reportStartup() {
        if (!isInitialized()) return;
        Analytics.onEventWithOptions(decode(354, 360, 1341), true, null);
    }


    /**
     * eventName is stored as a value in the map; the event actually sent always has the same
     * decoded name, so variants are told apart only by that value.
     */
    public final void reportRaw(String eventName, boolean status, String id, String name) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            m.put(decode(360, 364, 3436), eventName);
            m.put(decode(364, 368, 4705), (status ? decode(368, 372, 1117) : decode(372, 378, 5359)));
            m.put(decode(378, 385, 3438), id);
            m.put(decode(385, 394, 245), name);
            Analytics.onEventWithParams(decode(394, 408, 4523), m);
        } catch (Exception e) {
        }
    }

    public void reportWithSource(boolean status, String prefix, String id, String name) {
        // The value sent is a decoded fixed prefix followed directly by the caller's prefix, with
        // no separator added here.
        reportRaw(decode(408, 417, 5197) + prefix, status, id, name);
    }

    /**
     * reportSearch through reportFeedback each supply only a different decoded eventName to
     * reportRaw; status, id and name pass through unchanged.
     */
    public void reportSearch(boolean status, String id, String name) {
        reportRaw(decode(417, 423, 3353), status, id, name);
    }

    public void reportShare(boolean status, String id, String name) {
        reportRaw(decode(423, 427, 6077), status, id, name);
    }

    public void reportClick(boolean status, String id, String name) {
        reportRaw(decode(427, 432, 7445), status, id, name);
    }

    public void reportView(boolean status, String id, String name) {
        reportRaw(decode(432, 441, 8365), status, id, name);
    }

    public void reportDownload(boolean status, String id, String name) {
        reportRaw(decode(441, 452, 4700), status, id, name);
    }

    public void reportFeedback(boolean status, String id, String name) {
        reportRaw(decode(452, 457, 7541), status, id, name);
    }

    /**
     * A chapter the reader moved to: the title (status true for a book, false for a comic, as the
     * readers pass it) and the chapter. The event and its keys are plain words of their own.
     */
    public void reportChapterRead(boolean status, String id, String name, String chapterId, String chapterName) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            // status picks the kind value. id, name and the chapter fields go in as given, and
            // HashMap accepts null values, so a missing chapter is sent as null rather than
            // skipped.
            m.put("kind", status ? "book" : "comic");
            m.put("id", id);
            m.put("name", name);
            m.put("chapter_id", chapterId);
            m.put("chapter_name", chapterName);
            Analytics.onEventWithParams("chapter_read", m);
        } catch (Exception e) {
        }
    }

    public void reportHeartbeat() {
        if (!isInitialized()) return;
        // Parameterless event with no try block, so an exception from Analytics is not caught
        // here.
        Analytics.onEvent(decode(457, 466, 6767));
    }

    public void reportDeviceInfo() {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            // The first entry is a fixed decoded pair, so every device-info event carries it even
            // when the network check below fails.
            m.put(decode(466, 469, 397), decode(469, 473, 9439));
            // The inner try lets a failing Wi-Fi check drop only its own key while the event is
            // still sent.
            try {
                m.put(decode(473, 476, 1373), (NavigationHelper.isWifiConnected() ? decode(476, 480, 2270) : decode(480, 482, 6461)));
            } catch (Exception ignore) {
            }
            Analytics.onEventWithParams(decode(482, 491, 2597), m);
        } catch (Exception e) {
        }
    }

    public void reportChannel(String channel, String source) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            // A fixed decoded key and value pair leads every channel event.
            m.put(decode(491, 494, 6301), decode(494, 498, 9437));
            m.put(decode(498, 501, 2055), channel);
            // An empty or null source sends only the fixed pair and the channel. The network-state
            // key is added only when source is non-empty and differs from a one-char decoded
            // value.
            if (!TextUtils.isEmpty(source)) {
                m.put(decode(501, 509, 3534), source);
                if (!decode(509, 510, 4392).equals(source)) {
                    try {
                        m.put(decode(510, 513, 2911), (NavigationHelper.isWifiConnected() ? decode(513, 517, 974) : decode(517, 519, 5831)));
                    } catch (Exception ignore) {
                    }
                }
            }
            Analytics.onEventWithParams(decode(519, 529, 6384), m);
        } catch (Exception e) {
        }
    }

    //数字不为0，才会被打印
    public void reportIntA(String from, int type) {
        // Passes code 0, and reportIntPair omits zero values, so only from and type are sent; with
        // type 0 as well, only from is sent.
        reportIntPair(from, 0, type);
    }

    //数字不为0，才会被打印
    public void reportIntB(String from, int code) {
        // Passes type 0, so reportIntB("x", 5) sends from = "x" and the code key = "5" and no type
        // key.
        reportIntPair(from, code, 0);
    }

    //简单数字打印
    public final void reportIntPair(String from, int code, int type) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            m.put(decode(529, 532, 14), from);
            // A zero type or code is indistinguishable from an absent one, because both leave the
            // key out of the map.
            if (type != 0) {
                m.put(decode(532, 539, 5428), type + "");
            }
            if (code != 0) {
                m.put(decode(539, 548, 1408), code + "");
            }
            Analytics.onEventWithParams(decode(548, 558, 8315), m);
        } catch (Exception e) {
        }
    }

    public void reportNamedInt(String from, int errorCode) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            m.put(decode(558, 561, 4882), from);
            // Unlike reportIntPair, the code is always sent, including 0.
            m.put(decode(561, 569, 2837), errorCode + "");
            Analytics.onEventWithParams(decode(569, 581, 3099), m);
        } catch (Exception e) {
        }
    }

    public void reportNamedIntPair(String from, int buttonType, int code) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            m.put(decode(581, 584, 4203), from);
            m.put(decode(584, 587, 9909), buttonType + "");
            // The code is recorded only when buttonType is 0; for any other buttonType it is
            // dropped, while buttonType itself is always sent.
            if (buttonType == 0) {
                m.put(decode(587, 595, 3008), code + "");
            }
            Analytics.onEventWithParams(decode(595, 608, 4048), m);
        } catch (Exception e) {
        }
    }

    //直接上传文本
    public void reportString(String str) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            m.put(decode(608, 611, 1574), str);
            Analytics.onEventWithParams(decode(611, 624, 7788), m);
        } catch (Exception e) {
        }
    }

    /**
     * Common sink for every start/end pair in this class: flag carries the variant, status is
     * turned into one of two decoded strings, and code and msg go in under their own keys.
     */
    public final void reportWithFlag(String flag, boolean status, String code, String msg) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            m.put(decode(624, 627, 3196), flag);
            m.put(decode(627, 631, 683), (status ? decode(631, 635, 5490) : decode(635, 641, 7510)));
            m.put(decode(641, 648, 7792), code);
            m.put(decode(648, 657, 5323), msg);
            Analytics.onEventWithParams(decode(657, 666, 9897), m);
        } catch (Exception e) {
        }
    }

    /**
     * Sends a fixed parameterless decoded event; failures are swallowed.
     */
    public void flush() {
        if (!isInitialized()) return;
        try {
            Analytics.onEvent(decode(666, 680, 5233));
        } catch (Exception e) {
        }
    }

    public void reportLabeledStart(String text, String code) {
        reportWithFlag(decode(680, 686, 6712), true, text, code);
    }

    public void reportLabeledEnd(String text, String code) {
        reportWithFlag(decode(686, 692, 170), false, text, code);
    }

    /**
     * Passes status false, so the forced key is never added for these timings.
     */
    public void reportTimedShort(long elapsed, String text, String code) {
        reportTimed(false, elapsed, text, code);
    }

    public void reportNamedStart(String name, String code, String content) {
        // The flag is the caller's content followed by a decoded suffix; reportNamedEnd uses a
        // different suffix, so a start and an end for the same content produce different flag
        // values.
        reportWithFlag(content + decode(692, 700, 4462), true, name, code);
    }

    public void reportNamedEnd(String name, String code, String content) {
        reportWithFlag(content + decode(700, 708, 2270), false, name, code);
    }

    /**
     * mActivity must be non-null: getClass runs outside any try, so null throws to the caller.
     * Only the simple class name is sent, without its package.
     */
    public void reportActivity(Activity mActivity) {
        if (!isInitialized()) return;
        final String className = mActivity.getClass().getSimpleName();
        reportWithActivity(decode(708, 717, 8790), className);
    }

    /**
     * reportStoreTab and reportInfoTab always send MainActivity's simple name, differing only in
     * the decoded key passed to reportWithActivity.
     */
    public void reportStoreTab() {
        if (!isInitialized()) return;
        String className = MainActivity.class.getSimpleName();
        reportWithActivity(decode(717, 723, 9245), className);
    }

    /**
     * Despite its name, selfkey is stored as a value under a fixed decoded key next to selfValue.
     * The channel code from AppUtils is added to every event, which goes out through
     * onEventWithOptions with true.
     */
    public final void reportWithActivity(String selfkey, String selfValue) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            m.put(decode(802, 805, 7107), selfkey);
            m.put(decode(805, 813, 677), selfValue);
            m.put(decode(813, 821, 9216), AppUtils.getChannelCode());
            Analytics.onEventWithOptions(decode(821, 830, 3817), true, m);
        } catch (Exception e) {
        }
    }


    /**
     * Sends a single caller-supplied value under a fixed decoded key.
     */
    public void reportSimpleEvent(String code) {
        if (!isInitialized()) return;
        try {
            HashMap<String, String> m = new HashMap<>();
            m.put(decode(830, 834, 1304), code);
            Analytics.onEventWithParams(decode(834, 847, 5857), m);
        } catch (Exception e) {
        }
    }

    public void reportSessionEnd() {
        if (!isInitialized()) return;
        try {
            Analytics.onEvent(decode(847, 858, 5650));
        } catch (Exception e) {
        }
    }

    public void reportTimedWithFlag(long elapsed, String text, String code, boolean expand) {
        // Reuses the detailed timing path with status true, so expand always reaches the forced
        // key.
        reportTimedDetailed(true, elapsed, text, code, expand);
    }

    public void reportInfoTab() {
        if (!isInitialized()) return;
        String className = MainActivity.class.getSimpleName();
        reportWithActivity(decode(858, 861, 6489), className);
    }

    // 已启用但SDK尚未初始化时，先初始化SDK
    public boolean isInitialized() {
        if (enabled && !Analytics.isInitialized()) {
            initSdk(AppContext.getInstance());
        }
        return enabled;
    }

    /**
     * Merges config with defaults, converts intervals to milliseconds, configures Analytics,
     * initializes it, then installs a cache config. Any exception is printed and swallowed, so an
     * earlier step may take effect while later ones do not.
     */
    public final void initSdk(Application application){
        try {
            String defHost = null;
            String appId = null;
            String appKey = null;
            long repInterval = 0L;
            long rdInterval = 0L;
            // With a null config, every value below takes its default.
            if (config != null) {
                defHost = config.getHost();
                appId = config.getApp_id();
                appKey = config.getApp_key();
                repInterval = config.getRep_interval();
                rdInterval = config.getRd_interval();
            }
            if (TextUtils.isEmpty(defHost))
                defHost = decode(723, 763, 2783);
            if (TextUtils.isEmpty(appId))
                appId = decode(763,770,6733);
            if (TextUtils.isEmpty(appKey))
                appKey = decode(770,802,2221);
            // Zero means unset. repInterval is in seconds: the default 180 becomes a sessionTime
            // of 180000 ms, used as the cache TTL.
            if (repInterval == 0)
                repInterval = 3 * 60L;
            //发送间隔
            if (rdInterval == 0)
                rdInterval = 2 * 60;
            rdInterval *= 1000;
            long sessionTime = repInterval * 1000L;
            ReportAgent.setSendInterval(rdInterval);
            // The merged host value, configured or default, is what gets passed to setAppKey.
            Analytics.setAppKey(defHost);
            // The channel comes from the stored device id, and the user id is read once at this
            // point.
            String channelValue = DeviceIdentifier.getStoredId();
            Analytics.setChannel(channelValue);
            Analytics.setUserId(AppContextHolder.getInstance().getUserId());
            String sessionID = AppUtils.getCurrentProcessName();
            String deviceId = DeviceIdentifier.getDeviceId();
            // The current process name is passed as the session argument, so each process
            // initializing the SDK passes its own name.
            Analytics.init(application, appId, appKey, sessionID, deviceId);
            Analytics.setDebugMode(false);
            // Built and installed only after init. The TTL comes from repInterval, and the max age
            // is 7 * 24 * 60 * 60 * 1000 = 604800000 ms, which still fits in an int.
            CacheConfigBuilder configBuilder = new CacheConfigBuilder();
            configBuilder.setMaxItems(10);
            configBuilder.setTtlMillis(sessionTime);
            configBuilder.setMaxAgeMillis(7 * 24 * 60 * 60 * 1000);
            configBuilder.setEnabled(false);
            configBuilder.setRetryLimit(3);
            Analytics.setInstance(configBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

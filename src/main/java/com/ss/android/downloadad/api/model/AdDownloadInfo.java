/*
 * Holds the state of one ad-linked app download: the ad's identity and app metadata, event and
 * controller flags, progress, counters and timestamps. A record is built in one of two ways. The
 * main constructor copies a DownloadModel, DownloadEventConfig and DownloadController into plain
 * fields. fromJson restores a record that toJson saved, using JSON keys that decode unmasks from
 * slices of ENCODED. The AdModel getters mostly return those fields, while getModel,
 * getEventConfig and getController rebuild fresh builder objects from them on each call. Click and
 * show counters are bumped under the object's own lock.
 */
package com.ss.android.downloadad.api.model;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DeepLink;
import com.ss.android.download.api.utils.JsonUtils;
import com.ss.android.downloadad.api.constant.AdBaseConstants;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.exception.ExceptionLogger;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Implements AdModel by returning its own fields, rebuilding model, event config and controller
 * objects on request, and answering null or -1 for the members it keeps no data for.
 */
public class AdDownloadInfo implements AdModel {
  /**
   * Masked characters of every JSON key and log message used by fromJson and toJson. Each caller
   * names a [start, end) slice and its own key, so editing the array means shifting every range
   * and key that follows.
   */
  private static short[] ENCODED = {1792, 1828, 1801, 721, 761, 708, 712, 746, 733, 720, 713, 729,
      292, 261, 294, 302, 268, 305, 317, 315, 296, 6114, 6091, 6112, 6136, 6113, 6115, 6112,
      6126, 6123, 6108, 6139, 6126, 6139, 6138, 6140, 1959, 1946, 1963, 1961, 1953, 1963, 1965,
      1967, 1924, 1963, 1959, 1967, 346, 382, 324, 374, 339, 3756, 3733, 3752, 3756, 3748, 3730,
      3765, 3744, 3756, 3761, 4994, 5049, 5002, 5021, 5020, 4998, 4992, 4993, 5036, 4992, 5003,
      5002, 6748, 6759, 6740, 6723, 6722, 6744, 6750, 6751, 6783, 6736, 6748, 6740, 8695, 8670,
      8693, 8685, 8692, 8694, 8693, 8699, 8702, 8659, 8702, 3221, 3249, 3211, 3246, 3275, 3261,
      3214, 3229, 3222, 3212, 7203, 7197, 7213, 7211, 7200, 7211, 565, 541, 558, 573, 566, 556,
      524, 569, 575, 9942, 9982, 9933, 9950, 9941, 9935, 9961, 9950, 9949, 9950, 9929, 4938,
      4963, 4936, 4944, 4937, 4939, 4936, 4934, 4931, 4978, 4949, 4939, 2466, 2442, 2465, 2478,
      2477, 2467, 2474, 2445, 2478, 2476, 2468, 2443, 2470, 2478, 2467, 2464, 2472, 3689, 3680,
      3698, 3666, 3684, 3695, 3685, 3656, 3695, 3698, 3701, 3680, 3693, 3693, 3655, 3688, 3695,
      3688, 3698, 3689, 5495, 5502, 5484, 5452, 5498, 5489, 5499, 5467, 5488, 5480, 5489, 5491,
      5488, 5502, 5499, 5465, 5502, 5494, 5491, 5498, 5499, 5465, 5494, 5489, 5502, 5491, 5491,
      5478, 9818, 9851, 9814, 9796, 9795, 9841, 9814, 9822, 9819, 9810, 9811, 9842, 9797, 9797,
      9844, 9816, 9811, 9810, 861, 892, 849, 835, 836, 886, 849, 857, 860, 853, 852, 885, 834,
      834, 893, 835, 855, 6582, 6548, 6571, 6590, 6581, 6542, 6569, 6583, 7062, 7095, 7058, 7061,
      7056, 7094, 7060, 7071, 7070, 4298, 4323, 4296, 4304, 4297, 4299, 4296, 4294, 4291, 4330,
      4296, 4291, 4290, 6500, 6468, 6502, 6509, 6508, 6501, 6493, 6512, 6521, 6508, 8781, 8801,
      8784, 8784, 8814, 8769, 8781, 8773, 7601, 7581, 7596, 7596, 7573, 7615, 7603, 7602, 5327,
      5350, 5325, 5333, 5324, 5326, 5325, 5315, 5318, 5348, 5315, 5323, 5326, 5319, 5318, 5366,
      5323, 5327, 5319, 5329, 2512, 2543, 2520, 2526, 2520, 2515, 2505, 2553, 2514, 2506, 2515,
      2513, 2514, 2524, 2521, 2543, 2520, 2510, 2504, 2512, 2520, 2537, 2516, 2512, 2520, 3577,
      3543, 3576, 3581, 3575, 3583, 3524, 3573, 3553, 3559, 3569, 3520, 3581, 3577, 3569, 3559,
      534, 561, 526, 534, 523, 562, 533, 520, 527, 538, 535, 535, 559, 530, 534, 542, 7933, 7891,
      7921, 7934, 7923, 7925, 7932, 7897, 7934, 7907, 7908, 7921, 7932, 7932, 7876, 7929, 7933,
      7925, 9313, 9280, 9325, 9343, 9336, 9290, 9325, 9317, 9312, 9321, 9320, 9310, 9321, 9343,
      9337, 9313, 9321, 9295, 9315, 9337, 9314, 9336, 1296, 1307, 1283, 1306, 1304, 1307, 1301,
      1296, 1330, 1309, 1306, 1309, 1287, 1308, 1318, 1297, 1301, 1287, 1307, 1306, 4675, 4684,
      4681, 4675, 4683, 4708, 4687, 4695, 4686, 4684, 4687, 4673, 4676, 4723, 4681, 4698, 4677,
      3189, 3194, 3199, 3189, 3197, 3154, 3193, 3169, 3192, 3194, 3193, 3191, 3186, 3138, 3199,
      3195, 3187, 2436, 2464, 2458, 2492, 2457, 2445, 2440, 2461, 2444, 2477, 2438, 2462, 2439,
      2437, 2438, 2440, 2445, 121, 91, 102, 125, 115, 125, 122, 89, 125, 121, 113, 64, 109, 100,
      113, 3611, 3647, 3589, 3622, 3607, 3586, 3605, 3614, 3639, 3590, 3590, 3610, 3599, 3646,
      3607, 3608, 3602, 3610, 3603, 3602, 5677, 5674, 5687, 5680, 5669, 5672, 5672, 5637, 5666,
      5680, 5665, 5686, 5639, 5672, 5665, 5669, 5674, 5655, 5684, 5669, 5671, 5665, 2521, 2506,
      2513, 2513, 2522, 2515, 2539, 2502, 2511, 2522, 6526, 6508, 6507, 6492, 6523, 6501, 4059,
      4048, 4063, 4060, 4050, 4059, 4077, 4054, 4049, 4041, 4093, 4049, 4051, 4046, 4050, 4055,
      4063, 4048, 4061, 4059, 4090, 4055, 4063, 4050, 4049, 4057, 287, 261, 311, 259, 258, 281,
      306, 281, 257, 280, 282, 281, 279, 274, 313, 280, 309, 279, 260, 274, 293, 286, 281, 257,
      3968, 3979, 3972, 3975, 3977, 3968, 4026, 3979, 3968, 3986, 4026, 3972, 3974, 3985, 3980,
      3987, 3980, 3985, 3996, 9805, 9798, 9801, 9802, 9796, 9805, 9847, 9816, 9801, 9821, 9819,
      9805, 5305, 5298, 5309, 5310, 5296, 5305, 5251, 5309, 5300, 4014, 4005, 4010, 4009, 4007,
      4014, 3988, 4010, 4006, 9299, 9339, 9286, 9290, 9292, 9311, 9293, 3542, 3577, 3564, 3569,
      3566, 3581, 3548, 3575, 3567, 3574, 3572, 3575, 3577, 3580, 3541, 3575, 3580, 3581, 3572,
      3512, 3582, 3562, 3575, 3573, 3538, 3563, 3575, 3574, 1941, 1969, 1948, 2497, 2537, 2516,
      2520, 2554, 2509, 2496, 2521, 2505, 3116, 3085, 3118, 3110, 3076, 3129, 3125, 3123, 3104,
      1966, 1927, 1964, 1972, 1965, 1967, 1964, 1954, 1959, 1936, 1975, 1954, 1975, 1974, 1968,
      84, 105, 88, 90, 82, 88, 94, 92, 119, 88, 84, 92, 3581, 3545, 3555, 3537, 3572, 7388, 7397,
      7384, 7388, 7380, 7394, 7365, 7376, 7388, 7361, 5806, 5766, 5819, 5815, 5809, 5794, 5808,
      3049, 3026, 3041, 3062, 3063, 3053, 3051, 3050, 3015, 3051, 3040, 3041, 2450, 2473, 2458,
      2445, 2444, 2454, 2448, 2449, 2481, 2462, 2450, 2458, 11976, 12001, 11978, 11986, 11979,
      11977, 11978, 11972, 11969, 12012, 11969, 6097, 6133, 6095, 6122, 6031, 6137, 6090, 6105,
      6098, 6088, 888, 838, 886, 880, 891, 880, 6397, 6357, 6374, 6389, 6398, 6372, 6340, 6385,
      6391, 4927, 4887, 4900, 4919, 4924, 4902, 4864, 4919, 4916, 4919, 4896, 7600, 7577, 7602,
      7594, 7603, 7601, 7602, 7612, 7609, 7560, 7599, 7601, 6043, 6067, 6040, 6039, 6036, 6042,
      6035, 6068, 6039, 6037, 6045, 6066, 6047, 6039, 6042, 6041, 6033, 2961, 2968, 2954, 2986,
      2972, 2967, 2973, 2992, 2967, 2954, 2957, 2968, 2965, 2965, 3007, 2960, 2967, 2960, 2954,
      2961, 5302, 5311, 5293, 5261, 5307, 5296, 5306, 5274, 5297, 5289, 5296, 5298, 5297, 5311,
      5306, 5272, 5311, 5303, 5298, 5307, 5306, 5272, 5303, 5296, 5311, 5298, 5298, 5287, 10705,
      10736, 10717, 10703, 10696, 10746, 10717, 10709, 10704, 10713, 10712, 10745, 10702, 10702,
      10751, 10707, 10712, 10713, 6255, 6222, 6243, 6257, 6262, 6212, 6243, 6251, 6254, 6247,
      6246, 6215, 6256, 6256, 6223, 6257, 6245, 3712, 3746, 3741, 3720, 3715, 3768, 3743, 3713,
      7561, 7592, 7565, 7562, 7567, 7593, 7563, 7552, 7553, 1946, 1971, 1944, 1920, 1945, 1947,
      1944, 1942, 1939, 1978, 1944, 1939, 1938, 4401, 4369, 4403, 4408, 4409, 4400, 4360, 4389,
      4396, 4409, 330, 358, 343, 343, 361, 326, 330, 322, 6559, 6579, 6530, 6530, 6587, 6545,
      6557, 6556, 1211, 1170, 1209, 1185, 1208, 1210, 1209, 1207, 1202, 1168, 1207, 1215, 1210,
      1203, 1202, 1154, 1215, 1211, 1203, 1189, 7337, 7318, 7329, 7335, 7329, 7338, 7344, 7296,
      7339, 7347, 7338, 7336, 7339, 7333, 7328, 7318, 7329, 7351, 7345, 7337, 7329, 7312, 7341,
      7337, 7329, 4204, 4162, 4205, 4200, 4194, 4202, 4177, 4192, 4212, 4210, 4196, 4181, 4200,
      4204, 4196, 4210, 11820, 11787, 11828, 11820, 11825, 11784, 11823, 11826, 11829, 11808,
      11821, 11821, 11797, 11816, 11820, 11812, 1573, 1547, 1577, 1574, 1579, 1581, 1572, 1537,
      1574, 1595, 1596, 1577, 1572, 1572, 1564, 1569, 1573, 1581, 7786, 7755, 7782, 7796, 7795,
      7745, 7782, 7790, 7787, 7778, 7779, 7765, 7778, 7796, 7794, 7786, 7778, 7748, 7784, 7794,
      7785, 7795, 6378, 6350, 6388, 6354, 6391, 6371, 6374, 6387, 6370, 6339, 6376, 6384, 6377,
      6379, 6376, 6374, 6371, 4680, 4714, 4695, 4684, 4674, 4684, 4683, 4712, 4684, 4680, 4672,
      4721, 4700, 4693, 4672, 1736, 1772, 1750, 1781, 1732, 1745, 1734, 1741, 1764, 1749, 1749,
      1737, 1756, 1773, 1732, 1739, 1729, 1737, 1728, 1729, 1502, 1493, 1485, 1492, 1494, 1493,
      1499, 1502, 1532, 1491, 1492, 1491, 1481, 1490, 1512, 1503, 1499, 1481, 1493, 1492, 4016,
      4031, 4026, 4016, 4024, 3991, 4028, 4004, 4029, 4031, 4028, 4018, 4023, 3975, 4026, 4030,
      4022, 323, 332, 329, 323, 331, 356, 335, 343, 334, 332, 335, 321, 324, 371, 329, 346, 325,
      4939, 4940, 4945, 4950, 4931, 4942, 4942, 4963, 4932, 4950, 4935, 4944, 4961, 4942, 4935,
      4931, 4940, 4977, 4946, 4931, 4929, 4935, 1957, 1974, 1965, 1965, 1958, 1967, 1943, 1978,
      1971, 1958, 3226, 3208, 3215, 3256, 3231, 3201, 11562, 11553, 11566, 11565, 11555, 11562,
      11548, 11559, 11552, 11576, 11532, 11552, 11554, 11583, 11555, 11558, 11566, 11553, 11564,
      11562, 11531, 11558, 11566, 11555, 11552, 11560, 3312, 3306, 3288, 3308, 3309, 3318, 3293,
      3318, 3310, 3319, 3317, 3318, 3320, 3325, 3286, 3319, 3290, 3320, 3307, 3325, 3274, 3313,
      3318, 3310, 10545, 10554, 10549, 10550, 10552, 10545, 10507, 10554, 10545, 10531, 10507,
      10549, 10551, 10528, 10557, 10530, 10557, 10528, 10541, 6221, 6214, 6217, 6218, 6212, 6221,
      6263, 6232, 6217, 6237, 6235, 6221, 2338, 2345, 2342, 2341, 2347, 2338, 2328, 2342, 2351,
      10457, 10450, 10461, 10462, 10448, 10457, 10467, 10461, 10449, 6880, 6863, 6874, 6855, 6872,
      6859, 6890, 6849, 6873, 6848, 6850, 6849, 6863, 6858, 6883, 6849, 6858, 6859, 6850, 6798,
      6874, 6849, 6884, 6877, 6849, 6848};

  // Decodes the XOR-masked key string stored in ENCODED[start, end).
  private static String decode(int start, int end, int key) {
    // The result has end - start characters. start == end gives an empty string, and an end past
    // the array length throws ArrayIndexOutOfBoundsException. For example, decode(0, 3, k) reads
    // ENCODED[0], ENCODED[1] and ENCODED[2].
    final char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      // The XOR works on int values, and the cast to char keeps only the low 16 bits, so each
      // short maps to exactly one UTF-16 unit.
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    // A new String is built on every call, so each fromJson or toJson run decodes all of its keys
    // again.
    return new String(chars);
  }
  /**
   * Reported by getId and passed to the rebuilt model as its ad id.
   */
  public long modelId;
  public long extraValue;
  public String logExtra;
  public String packageName;
  public JSONObject extra;
  public boolean adModel = true; // 是否为广告
  public boolean enableBackDialog = false; // 是否需要显示后退框
  /**
   * Copied from the model, saved by toJson and passed to the rebuilt model. It is not compared
   * against anything here.
   */
  public int versionCode;
  /** Set by AdCacheManager.update: 1 when the model's version is newer than the installed app's, else 2. */
  public int checkFlag;
  public String versionName;
  public int position;
  public boolean enableV3Event;
  public int scene; // 下载来源场景
  public String clickButtonTag;
  public String refer;
  public String downloadUrl;
  /**
   * Bumped under the object's lock by incrementShowCount. Saved and restored by toJson and
   * fromJson, with 0 as the fromJson default.
   */
  public int showCount = 0;
  /**
   * Bumped under the object's lock by incrementClickCount, and saved and restored like showCount.
   */
  public int clickCount = 0;
  public boolean completed = false; // 下载完成
  public boolean installed;
  /**
   * Starts at 1 for new records. fromJson reads it with optInt and no default, so a saved object
   * missing this key gets 0, not 1.
   */
  public int downloadStage = 1;
  public long downloadBytes;
  public long totalBytes;
  public String tag;
  public boolean deepLinkOpened;
  public boolean paused;
  public boolean patchApply = false;
  /**
   * 0 means "not set". getLastActiveTime and toJson then fall back to updateTime.
   */
  public long lastActiveTime;
  public String sourceTag;
  public int downloadStatus;
  public boolean enableNewActivity = true; // 是否启动新activity
  public boolean enableShowMarket = true;
  public boolean enableAH = true;
  public boolean enableAM = true;
  public int downloadPercent;
  public long installTime;
  public String openUrl;
  public long launchTime;
  public int linkMode;
  public int downloadMode;
  /**
   * setUpdateTime only accepts positive values. The constructor sets this to the creation time,
   * together with lastActiveTime.
   */
  public long updateTime;
  // 是否为静默下载
  public boolean silent;
  public boolean needsRedirect;
  public String webUrl;
  /**
   * Neither toJson nor fromJson touches this flag, so a restored record always starts with it
   * false. transient also keeps it out of Java serialization.
   */
  public transient boolean inProgress;
  public boolean autoInstall;
  public boolean wifiOnly;
  public boolean opened;
  public int modelType;
  public String appName;
  public String appIcon;
  public String mimeType;
  /**
   * Final reference whose value fromJson restores with set and toJson saves with get. Code that
   * shares the record can flip it atomically.
   */
  public final AtomicBoolean preDownloaded = new AtomicBoolean(false);
  public final AtomicBoolean installFinished = new AtomicBoolean(false);
  public boolean cardClicked;
  @AdBaseConstants.FunnelType
  public int funnelType = 1;
  public boolean showComplianceDialog = true;//是否显示
  public boolean autoDownloadOnCardShow;
  /**
   * -1 until setStartTime is called. It is neither saved nor restored, so a record from fromJson
   * always reads -1 here.
   */
  public long startTime = -1;
  /** Set once the mobile-data or progress tip was shown for this download; not persisted. */
  public boolean mobileDataTipShown;
  public boolean progressTipShown;

  /**
   * Used by fromJson. Every field keeps its declared default until a setter overwrites it.
   */
  public AdDownloadInfo() {

  }

  /**
   * Same as the four-argument constructor with position 0.
   */
  public AdDownloadInfo(DownloadModel model, DownloadEventConfig eventConfig, DownloadController downloadController) {
    this(model, eventConfig, downloadController, 0);
  }

  /**
   * All three arguments are dereferenced without checks, so passing null for any of them throws
   * NullPointerException. Fields not copied here, such as scene, the counters and the progress
   * values, keep their declared defaults.
   */
  public AdDownloadInfo(DownloadModel mModel, DownloadEventConfig eventConfig, DownloadController downloadController, int position) {
    this.modelId = mModel.getId();
    this.extraValue = mModel.getExtraValue();
    this.logExtra = mModel.getLogExtra();
    this.packageName = mModel.getPackageName();
    this.extra = mModel.getExtra();
    this.adModel = mModel.isAd();
    this.versionCode = mModel.getVersionCode();
    this.versionName = mModel.getVersionName();
    this.downloadUrl = mModel.getDownloadUrl();
    // Without a deep link, openUrl and webUrl stay null, and toAdDownloadModel then builds a
    // DeepLink from two nulls.
    if (mModel.getDeepLink() != null) {
      this.openUrl = mModel.getDeepLink().getOpenUrl();
      this.webUrl = mModel.getDeepLink().getWebUrl();
    }
    this.modelType = mModel.getModelType();
    this.appName = mModel.getName();
    this.appIcon = mModel.getAppIcon();
    this.mimeType = mModel.getMimeType();
    this.clickButtonTag = eventConfig.getClickButtonTag();
    this.refer = eventConfig.getRefer();
    this.enableV3Event = eventConfig.isEnableV3Event();
    this.enableBackDialog = downloadController.isEnableBackDialog();
    this.linkMode = downloadController.getLinkMode();
    this.downloadMode = downloadController.getDownloadMode();
    this.showComplianceDialog = downloadController.enableShowComplianceDialog();
    this.autoDownloadOnCardShow = downloadController.isAutoDownloadOnCardShow();
    this.enableNewActivity = downloadController.enableNewActivity();
    this.enableAH = downloadController.enableAH();
    this.enableAM = downloadController.enableAM();
    this.position = position;
    // Both times get the same instant, so getLastActiveTime returns the creation time until
    // something changes lastActiveTime.
    this.lastActiveTime = this.updateTime = System.currentTimeMillis();
    this.patchApply = mModel.shouldDownloadWithPatchApply();
  }

  /**
   * Returns null only for a null argument; otherwise it always returns a record. Each setter runs
   * in order, so a failure partway through leaves the fields before it filled in and the rest at
   * their declared defaults.
   */
  public static AdDownloadInfo fromJson(JSONObject jsonObject) {
    AdDownloadInfo adDownloadInfo = null;
    if (jsonObject != null) {
      adDownloadInfo = new AdDownloadInfo();
      try {
        adDownloadInfo.setModelId(JsonUtils.optLong(jsonObject, decode(0, 3, 1901)));
        adDownloadInfo.setExtraValue2(JsonUtils.optLong(jsonObject, decode(3, 12, 700)));
        adDownloadInfo.setLogExtra2(jsonObject.optString(decode(12, 21, 329)));
        // optInt without a default yields 0 for a missing key, which replaces the field's initial
        // stage of 1.
        adDownloadInfo.setDownloadStage(jsonObject.optInt(decode(21, 36, 6031)));
        adDownloadInfo.setPackageName2(jsonObject.optString(decode(36, 48, 1994)));
        // A missing key keeps the record marked as an ad, matching the field's default of true.
        adDownloadInfo.setAdModel(jsonObject.optBoolean(decode(48, 53, 311), true));
        // Goes through setUpdateTime, which ignores zero or negative values, so a missing or zero
        // time leaves updateTime at 0.
        adDownloadInfo.setUpdateTime(JsonUtils.optLong(jsonObject, decode(53, 63, 3777)));
        adDownloadInfo.setVersionCode2(jsonObject.optInt(decode(63, 75, 5103)));
        adDownloadInfo.setVersionName2(jsonObject.optString(decode(75, 87, 6705)));
        adDownloadInfo.setPosition(jsonObject.optInt(decode(87, 98, 8602)));
        adDownloadInfo.setEnableV3Event(jsonObject.optBoolean(decode(98, 108, 3320)));
        adDownloadInfo.setScene(jsonObject.optInt(decode(108, 114, 7246)));
        adDownloadInfo.setClickButtonTag2(jsonObject.optString(decode(114, 123, 600)));
        adDownloadInfo.setRefer2(jsonObject.optString(decode(123, 134, 9915)));
        adDownloadInfo.setDownloadUrl2(jsonObject.optString(decode(134, 146, 4903)));
        adDownloadInfo.setEnableBackDialog(jsonObject.optBoolean(decode(146, 163, 2511)));
        // The two AtomicBoolean fields are final, so their values are set in place rather than
        // through setters.
        adDownloadInfo.preDownloaded.set(jsonObject.optBoolean(decode(163, 183, 3585)));
        adDownloadInfo.installFinished.set(jsonObject.optBoolean(decode(183, 211, 5407)));
        adDownloadInfo.setDownloadPercent(jsonObject.optInt(decode(211, 229, 9783)));
        adDownloadInfo.setTag(jsonObject.optString(decode(229, 246, 816)));
        adDownloadInfo.setOpenUrl(jsonObject.optString(decode(246, 254, 6619)));
        adDownloadInfo.setLinkMode2(jsonObject.optInt(decode(254, 263, 7163)));
        adDownloadInfo.setDownloadMode2(jsonObject.optInt(decode(263, 276, 4263)));
        adDownloadInfo.setModelType2(jsonObject.optInt(decode(276, 286, 6409)));
        adDownloadInfo.setAppName2(jsonObject.optString(decode(286, 294, 8736)));
        adDownloadInfo.setAppIcon2(jsonObject.optString(decode(294, 302, 7644)));
        adDownloadInfo.setShowCount(jsonObject.optInt(decode(302, 322, 5282), 0));
        // If this reads 0, getLastActiveTime falls back to the updateTime restored above.
        adDownloadInfo.setLastActiveTime(JsonUtils.optLong(jsonObject, decode(322, 347, 2493)));
        adDownloadInfo.setClickCount(jsonObject.optInt(decode(347, 363, 3476)));
        adDownloadInfo.setDownloadBytes(JsonUtils.optLong(jsonObject, decode(363, 379, 635)));
        adDownloadInfo.setTotalBytes(JsonUtils.optLong(jsonObject, decode(379, 397, 7824)));
        adDownloadInfo.setDownloadStatus(jsonObject.optInt(decode(397, 419, 9228)));
        adDownloadInfo.setSourceTag(jsonObject.optString(decode(419, 439, 1396)));
        adDownloadInfo.setInstallTime(jsonObject.optLong(decode(439, 456, 4640)));
        adDownloadInfo.setLaunchTime(jsonObject.optLong(decode(456, 473, 3094)));
        adDownloadInfo.setCompleted(jsonObject.optBoolean(decode(473, 490, 2537)));
        adDownloadInfo.setMimeType2(jsonObject.optString(decode(490, 505, 20)));
        adDownloadInfo.setPatchApply(jsonObject.optBoolean(decode(505, 525, 3702)));
        adDownloadInfo.setInstalled(jsonObject.optBoolean(decode(525, 547, 5700)));
        // Default 1 matches the field's initial value when the key is missing.
        adDownloadInfo.setFunnelType(jsonObject.optInt(decode(547, 557, 2495), 1));
        adDownloadInfo.setWebUrl(jsonObject.optString(decode(557, 563, 6409)));
        // Default true means an older saved object without this key still shows the compliance
        // dialog.
        adDownloadInfo.setShowComplianceDialog(jsonObject.optBoolean(decode(563, 589, 4030), true));
        adDownloadInfo.setAutoDownloadOnCardShow(jsonObject.optBoolean(decode(589, 613, 374)));
        // These four flags are saved as ints. A missing key reads 1 and gives true, while 0 or any
        // other number gives false; for example, a stored 2 disables the flag.
        adDownloadInfo.setEnableNewActivity(jsonObject.optInt(decode(613, 632, 4069), 1) == 1);
        adDownloadInfo.setEnableShowMarket(jsonObject.optInt(decode(632, 644, 9768), 1) == 1);
        adDownloadInfo.setEnableAH2(jsonObject.optInt(decode(644, 653, 5340), 1) == 1);
        adDownloadInfo.setEnableAM2(jsonObject.optInt(decode(653, 662, 4043), 1) == 1);
        // optJSONObject returns null when the key is missing or holds something other than an
        // object, so extra may end up null.
        adDownloadInfo.setExtra2(jsonObject.optJSONObject(decode(662, 669, 9278)));
      } catch (Exception e) {
        // The exception is logged and swallowed, and the partly filled record is still returned
        // below.
        ExceptionLogger.getInstance().reportException(e, decode(669, 697, 3480));
      }
    }

    return adDownloadInfo;
  }

  /**
   * Holding the lock on this means two threads incrementing at once both count: from 5, two calls
   * give 7.
   */
  public void incrementClickCount() {
    synchronized (this) {
      clickCount += 1;
    }
  }

  /**
   * An unset lastActiveTime of 0 reads as updateTime. For example, with lastActiveTime 0 and
   * updateTime 1000 this returns 1000; with lastActiveTime 1500 it returns 1500.
   */
  public long getLastActiveTime() {
    return lastActiveTime == 0L ? updateTime : lastActiveTime;
  }

  public long getDownloadBytes() {
    return downloadBytes;
  }

  public int getDownloadStatus() {
    return downloadStatus;
  }

  public int getDownloadPercent() {
    return downloadPercent;
  }

  public String getTag() {
    return tag;
  }

  public int getDownloadStage() {
    return downloadStage;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }
  public int getScene() {
    return scene;
  }
  public boolean getEnableBackDialog() { return enableBackDialog; }
  public long getStartTime() {
    return startTime;
  }
  public String getAppName() {
    return appName;
  }
  public int getLinkMode() {
    return linkMode;
  }
  public String getSourceTag() {
    return sourceTag;
  }
  public boolean getCardClicked() {
    return cardClicked;
  }
  public boolean isInstalled() {
    return installed;
  }
  public boolean getPaused() {
    return paused;
  }
  public long getLaunchTime() {
    return launchTime;
  }
  public long getInstallTime() {
    return installTime;
  }
  public boolean getCompleted() {
    return completed;
  }
  public String getMimeType() {
    return mimeType;
  }
  public boolean getPatchApply() {
    return patchApply;
  }

  public boolean getInProgress() {
    return inProgress;
  }

  public boolean getAutoInstall() {
    return autoInstall;
  }

  /**
   * Keeps the given object itself, so later changes to that JSONObject show through getExtra and
   * the next toJson.
   */
  public void setExtra2(JSONObject mExtra) {
    this.extra = mExtra;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setAdModel(boolean adModel) {
    this.adModel = adModel;
  }

  public void setShowCount(int showCount) {
    this.showCount = showCount;
  }

  public void setLastActiveTime(long lastActiveTime) {
    this.lastActiveTime = lastActiveTime;
  }
  public boolean getDeepLinkOpened() {
    return deepLinkOpened;
  }
  public boolean getWifiOnly() {
    return wifiOnly;
  }
  public boolean getSilent() {
    return silent;
  }
  public boolean getOpened() {
    return opened;
  }
  /**
   * Writes the same fields that fromJson restores, plus extra. Fields without a key here, such as
   * checkFlag, paused, cardClicked, startTime and the tip flags, are lost in a round trip.
   */
  public JSONObject toJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(decode(697, 700, 2040), modelId);
      jsonObject.put(decode(700, 709, 2476), extraValue);
      jsonObject.put(decode(709, 718, 3137), logExtra);
      jsonObject.put(decode(718, 733, 1987), downloadStage);
      jsonObject.put(decode(733, 745, 57), packageName);
      jsonObject.put(decode(745, 750, 3472), adModel);
      jsonObject.put(decode(750, 760, 7345), updateTime);
      jsonObject.put(decode(760, 767, 5827), extra);
      jsonObject.put(decode(767, 779, 2948), versionCode);
      jsonObject.put(decode(779, 791, 2559), versionName);
      jsonObject.put(decode(791, 802, 11941), position);
      jsonObject.put(decode(802, 812, 6076), enableV3Event);
      jsonObject.put(decode(812, 818, 789), scene);
      jsonObject.put(decode(818, 827, 6288), clickButtonTag);
      jsonObject.put(decode(827, 838, 4946), refer);
      jsonObject.put(decode(838, 850, 7645), downloadUrl);
      jsonObject.put(decode(850, 867, 6134), enableBackDialog);
      // Reads the atomic flags' current values at the moment of writing.
      jsonObject.put(decode(867, 887, 3065), preDownloaded.get());
      jsonObject.put(decode(887, 915, 5342), installFinished.get());
      jsonObject.put(decode(915, 933, 10684), downloadPercent);
      jsonObject.put(decode(933, 950, 6146), tag);
      jsonObject.put(decode(950, 958, 3821), openUrl);
      jsonObject.put(decode(958, 967, 7652), linkMode);
      jsonObject.put(decode(967, 980, 2039), downloadMode);
      jsonObject.put(decode(980, 990, 4444), modelType);
      jsonObject.put(decode(990, 998, 295), appName);
      jsonObject.put(decode(998, 1006, 6642), appIcon);
      jsonObject.put(decode(1006, 1026, 1238), showCount);
      // Uses the same fallback as getLastActiveTime. A record with lastActiveTime 0 and updateTime
      // 1000 is saved with 1000, and fromJson then restores 1000 as its lastActiveTime.
      jsonObject.put(decode(1026, 1051, 7364), lastActiveTime == 0L ? updateTime : lastActiveTime);
      jsonObject.put(decode(1051, 1067, 4097), clickCount);
      jsonObject.put(decode(1067, 1083, 11841), downloadBytes);
      jsonObject.put(decode(1083, 1101, 1608), totalBytes);
      jsonObject.put(decode(1101, 1123, 7687), downloadStatus);
      jsonObject.put(decode(1123, 1140, 6279), completed);
      jsonObject.put(decode(1140, 1155, 4645), mimeType);
      jsonObject.put(decode(1155, 1175, 1701), patchApply);
      jsonObject.put(decode(1175, 1195, 1466), sourceTag);
      jsonObject.put(decode(1195, 1212, 4051), launchTime);
      jsonObject.put(decode(1212, 1229, 288), installTime);
      jsonObject.put(decode(1229, 1251, 4898), installed);
      jsonObject.put(decode(1251, 1261, 1987), funnelType);
      jsonObject.put(decode(1261, 1267, 3309), webUrl);
      jsonObject.put(decode(1267, 1293, 11599), showComplianceDialog);
      jsonObject.put(decode(1293, 1317, 3225), autoDownloadOnCardShow);
      // Written as 1 or 0 so that fromJson's "== 1" test turns them back into the same booleans.
      jsonObject.put(decode(1317, 1336, 10580), enableNewActivity ? 1 : 0);
      jsonObject.put(decode(1336, 1348, 6184), enableShowMarket ? 1 : 0);
      jsonObject.put(decode(1348, 1357, 2375), enableAH ? 1 : 0);
      jsonObject.put(decode(1357, 1366, 10428), enableAM ? 1 : 0);
    } catch (Exception e) {
      // Logged and swallowed, so callers always get a JSONObject, possibly with only the keys
      // written before the failure.
      ExceptionLogger.getInstance().reportException(e, decode(1366, 1392, 6830));
    }

    return jsonObject;
  }
  public void setClickCount(int clickCount) {
    this.clickCount = clickCount;
  }
  public void setDownloadBytes(long downloadBytes) {
    this.downloadBytes = downloadBytes;
  }
  public void setPackageName2(String packageName) {
    this.packageName = packageName;
  }
  public void setEnableV3Event(boolean enableV3Event) {
    this.enableV3Event = enableV3Event;
  }
  public void setDownloadStatus(int downloadStatus) {
    this.downloadStatus = downloadStatus;
  }
  public void setTotalBytes(long totalBytes) {
    this.totalBytes = totalBytes;
  }
  public void setLogExtra2(String logExtra) {
    this.logExtra = logExtra;
  }
  public void setEnableBackDialog(boolean enableBackDialog) {
    this.enableBackDialog = enableBackDialog;
  }
  public void setDownloadPercent(int downloadPercent) {
    this.downloadPercent = downloadPercent;
  }
  public void setModelId(long modelId) {
    this.modelId = modelId;
  }
  public void setVersionName2(String versionName) {
    this.versionName = versionName;
  }

  public void setNeedsRedirect(boolean needsRedirect) {
    this.needsRedirect = needsRedirect;
  }
  public void setWebUrl(String webUrl) {
    this.webUrl = webUrl;
  }

  public void setCardClicked(boolean cardClicked) {
    this.cardClicked = cardClicked;
  }
  public void setDownloadStage(int downloadStage) {
    this.downloadStage = downloadStage;
  }
  public void setExtraValue2(long extraValue) {
    this.extraValue = extraValue;
  }
  /**
   * Like the other setters ending in 2, it only assigns the field.
   */
  public void setClickButtonTag2(String clickButtonTag) {
    this.clickButtonTag = clickButtonTag;
  }
  public void setRefer2(String refer) {
    this.refer = refer;
  }
  public void setInstalled(boolean installed) {
    this.installed = installed;
  }
  public int getCheckFlag() {
    return checkFlag;
  }
  public void setVersionCode2(int versionCode) {
    this.versionCode = versionCode;
  }
  /**
   * Zero or negative values are ignored: setUpdateTime(0) keeps the old time, while
   * setUpdateTime(2000) stores 2000.
   */
  public void setUpdateTime(long updateTime) {
    if (updateTime > 0) {
      this.updateTime = updateTime;
    }
  }
  public void setPosition(int position) {
    this.position = position;
  }
  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }
  public void setPaused(boolean paused) {
    this.paused = paused;
  }
  public void setScene(int scene) {
    this.scene = scene;
  }
  public void setLaunchTime(long launchTime) {
    this.launchTime = launchTime;
  }
  public void setDownloadUrl2(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }
  public void setCompleted(boolean completed) {
    this.completed = completed;
  }
  public void setFunnelType(int funnelType) {
    this.funnelType = funnelType;
  }
  public void setInstallTime(long installTime) {
    this.installTime = installTime;
  }
  public void setOpenUrl(String openUrl) {
    this.openUrl = openUrl;
  }
  public void setPatchApply(boolean patchApply) {
    this.patchApply = patchApply;
  }
  public void setAppName2(String appName) {
    this.appName = appName;
  }
  public void setInProgress(boolean inProgress) {
    this.inProgress = inProgress;
  }
  public void setLinkMode2(int linkMode) {
    this.linkMode = linkMode;
  }
  public void setAppIcon2(String appIcon) {
    this.appIcon = appIcon;
  }
  public void setAutoInstall(boolean autoInstall) {
    this.autoInstall = autoInstall;
  }
  public void setDownloadMode2(int downloadMode) {
    this.downloadMode = downloadMode;
  }
  public void setSourceTag(String sourceTag) {
    this.sourceTag = sourceTag;
  }
  public void setDeepLinkOpened(boolean deepLinkOpened) {
    this.deepLinkOpened = deepLinkOpened;
  }
  public void setModelType2(int modelType) {
    this.modelType = modelType;
  }
  public void setMimeType2(String mimeType) {
    this.mimeType = mimeType;
  }
  public void setWifiOnly(boolean wifiOnly) {
    this.wifiOnly = wifiOnly;
  }
  public void setSilent(boolean silent) {
    this.silent = silent;
  }
  public void setOpened(boolean opened) {
    this.opened = opened;
  }
  public void setShowComplianceDialog(boolean showComplianceDialog) {
    this.showComplianceDialog = showComplianceDialog;
  }
  public void setAutoDownloadOnCardShow(boolean autoDownloadOnCardShow) {
    this.autoDownloadOnCardShow = autoDownloadOnCardShow;
  }
  public void setEnableNewActivity(boolean enableNewActivity) {
    this.enableNewActivity = enableNewActivity;
  }
  public void setEnableShowMarket(boolean enableShowMarket) {
    this.enableShowMarket = enableShowMarket;
  }
  public void setEnableAH2(boolean enableAH) {
    this.enableAH = enableAH;
  }
  public void setEnableAM2(boolean enableAM) {
    this.enableAM = enableAM;
  }

  /**
   * Builds from the current fields on every call, so later field changes appear in the next model
   * built. The deep link gets openUrl, webUrl and null as its third argument.
   */
  public AdDownloadModel toAdDownloadModel() {
    return new AdDownloadModel.Builder()
        .setAdId(modelId)
        .setExtraValue(extraValue)
        .setLogExtra(logExtra)
        .setPackageName(packageName)
        .setExtra(extra)
        .setIsAd(adModel)
        .setVersionCode(versionCode)
        .setVersionName(versionName)
        .setDownloadUrl(downloadUrl)
        .setModelType(modelType)
        .setMimeType(mimeType)
        .setAppName(appName)
        .setAppIcon(appIcon)
        .setDeepLink(new DeepLink(openUrl, webUrl, null))
        .build();
  }

  /**
   * Only the click button tag, refer and the V3 event flag go into the rebuilt event config.
   */
  public AdDownloadEventConfig toAdEventConfig() {
    return new AdDownloadEventConfig.Builder()
        .setClickButtonTag(clickButtonTag)
        .setRefer(refer)
        .setIsEnableV3Event(enableV3Event)
        .build();
  }

  /**
   * Carries six flags. enableNewActivity, enableShowMarket and autoDownloadOnCardShow are not
   * passed to the builder, so the rebuilt controller reflects none of them.
   */
  public AdDownloadController toAdDownloadController() {
    return new AdDownloadController.Builder()
        .setIsEnableBackDialog(enableBackDialog)
        .setLinkMode(linkMode)
        .setDownloadMode(downloadMode)
        .setEnableShowComplianceDialog(showComplianceDialog)
        .setEnableAH(enableAH)
        .setEnableAM(enableAM)
        .build();
  }

  @Override
  public String getDownloadUrl() {
    return downloadUrl;
  }

  @Override
  public long getId() {
    return modelId;
  }

  @Override
  public boolean isAd() {
    return adModel;
  }

  @Override
  public String getLogExtra() {
    return logExtra;
  }

  @Override
  public String getPackageName() {
    return packageName;
  }

  @Override
  public String getOpenUrl() {
    return openUrl;
  }

  @Override
  public JSONObject getExtra() {
    return extra;
  }

  @Override
  public int getFunnelType() {
    return funnelType;
  }

  @Override
  public String getRefer() {
    return refer;
  }

  @Override
  public String getClickButtonTag() {
    return clickButtonTag;
  }

  @Override
  public long getExtraValue() {
    return extraValue;
  }

  /**
   * No extra event object, track URLs, extra object, params or download settings are kept, so each
   * of these getters returns null.
   */
  @Override
  public JSONObject getExtraEventObject() {
    return null;
  }

  @Override
  public boolean isEnableV3Event() {
    return enableV3Event;
  }

  @Override
  public List<String> getTrackUrls() {
    return null;
  }

  @Override
  public Object getExtraObject() {
    return null;
  }

  @Override
  public JSONObject getParamsJson() {
    return null;
  }

  @Override
  public boolean isEnableNewActivity() {
    return enableNewActivity;
  }

  @Override
  public JSONObject getDownloadSettings() {
    return null;
  }

  @Override
  public int getPosition() {
    return position;
  }

  /**
   * Always -1. No call scene is stored, and the scene field is not used here.
   */
  @Override
  public int getCallScene() {
    return -1;
  }

  /**
   * Each call rebuilds through toAdDownloadModel, so the result is a new snapshot of the fields,
   * not a live view.
   */
  @Override
  public DownloadModel getModel() {
    return toAdDownloadModel();
  }

  /**
   * Rebuilt from the current fields on each call, like getModel.
   */
  @Override
  public DownloadEventConfig getEventConfig() {
    return toAdEventConfig();
  }

  /**
   * Rebuilt from the current fields on each call, like getModel.
   */
  @Override
  public DownloadController getController() {
    return toAdDownloadController();
  }

  /** How the app opens: the link mode its controller gave. */
  @Override
  public int getOpenType() {
    return linkMode;
  }

  /** A tip is shown at most once a download: allowed until the mobile-data or progress tip was shown. */
  @Override
  public boolean isTipAllowed() {
    return !mobileDataTipShown && !progressTipShown;
  }

  /**
   * Once either tip flag is true, isTipAllowed returns false until both are set back to false.
   */
  public void setMobileDataTipShown(boolean shown) {
    this.mobileDataTipShown = shown;
  }

  public void setProgressTipShown(boolean shown) {
    this.progressTipShown = shown;
  }

  /** The engine's id of this record's download, found by its url; 0 while the engine has none. */
  public int getDownloadId() {
    // Looks the download up by downloadUrl on every call and caches nothing, so the id follows
    // whatever the engine holds for that url at the time.
    com.ss.android.socialbase.downloader.model.DownloadInfo info =
        com.ss.android.downloadlib.DownloadInfoProvider.getInstance((android.content.Context) null).getDownloadInfo(downloadUrl);
    // A null lookup result gives 0 instead of throwing.
    return info == null ? 0 : info.getId();
  }

  public int getShowCount() {
    return showCount;
  }
  /**
   * Locks on this, like incrementClickCount, so concurrent calls each add one.
   */
  public void incrementShowCount() {
    synchronized (this) {
      showCount += 1;
    }
  }

  /**
   * Plain read of the counter. setClickCount and setShowCount assign without taking the lock that
   * the increment methods use.
   */
  public int getClickCount() {
    return clickCount;
  }
}

/*
 * Decides when the reader must watch a rewarded or full-screen video, and shows the prompt dialog
 * that launches it. Remote config comes in through parseConfig and parseFullConfig, which fill the
 * public fields and the ad slot list. shouldShow then tests the watch gate against counters and
 * timestamps kept in PrefsHelper. When the gate is not yet due, it starts a one-minute timer that
 * keeps calling checkCompletion until the limit is hit; at that point an event is posted and the
 * timer stops. showAd applies separate quotas for the reward and full-screen prompts and preloads
 * the current ad slot whenever a dialog opens.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.nornenix.ebook.app.ui.activity.RewardVideoActivity;
import com.nornenix.ebook.app.widget.VideoRewardDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.fenrelia.gg.sdk.TrAdSdk;

import app.config.RemoteConfig;
import app.ad.manager.PrimaryAdManager;
import app.ad.manager.SecondaryAdManager;
import app.ads.model.AdSlotConfig;
import app.image.CacheStore;
import app.util.AppUtils2;
import app.util.EventMessage;
import app.util.PrefsHelper;
import app.util.date.DateUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

/**
 * Process-wide singleton, so every caller shares the fields below, including the rotation index
 * and the timer.
 */
public class RewardVideoManager {
    // XOR-encoded string table, read through decode()
    private static short[] STRING_TABLE = {3557, 3558, 3561, 3554, 3554, 3557, 3561, 3555, 3557, 3571, 3561, 3554, 3583, 3579,
            3571, 3561, 3581, 3571, 3567, 2777, 2778, 2773, 2782, 2782, 2777, 2773, 2782, 2755, 2759, 2767, 2773, 2777,
            2763, 2780, 2767, 2773, 2753, 2767, 2771, 218, 217, 214, 221, 218, 197, 192, 196, 192, 221, 214, 221, 198,
            205, 200, 221, 214, 219, 204, 222, 200, 219, 205, 214, 194, 204, 208, 1766, 1765, 1770, 1761, 1761, 1766,
            1770, 1766, 1789, 1786, 1762, 1770, 1767, 1776, 1762, 1780, 1767, 1777, 1770, 1777, 1788, 1780, 1785, 1786,
            1778, 1770, 1790, 1776, 1772, 9116, 9119, 9104, 9115, 9115, 9116, 9104, 9115, 9094, 9090, 9098, 9104, 9116,
            9102, 9113, 9098, 9104, 9092, 9098, 9110, 5318, 5317, 5322, 5313, 5313, 5318, 5322, 5312, 5318, 5328, 5322,
            5313, 5340, 5336, 5328, 5322, 5342, 5328, 5324, 7884, 7901, 7886, 7901, 7889, 7887, 1609, 1627, 1623, 1625,
            1622, 1610, 4081, 4076, 4085, 4086, 6519, 6497, 6523, 5896, 5893, 5893, 5889, 5941, 5913, 5891, 5904, 5903,
            4000, 4003, 4003, 3993, 4021, 4015, 4028, 4003, 1100, 1105, 1109, 1117, 1127, 1099, 1115, 1111, 1096, 1117,
            9154, 9177, 9175, 9170, 9167, 2484, 2473, 2480, 2483, 2463, 2477, 2472, 763, 766, 713, 757, 713, 741, 767,
            748, 755, 4078, 4088, 4066, 4051, 4065, 4068, 8258, 8257, 8257, 8315, 8263, 8315, 8265, 8268, 8459, 8461,
            8464, 8473, 8454, 8459, 8458, 8448, 8464, 8460, 8455, 8462, 8479, 8475, 8458, 8477, 8464, 8477, 8458, 8472,
            8462, 8477, 8459, 8464, 8471, 8469, 8464, 8460, 8448, 8450, 8454, 8460, 8464, 8452, 8458, 8470, 5813, 5807,
            5763, 5807, 5812, 5811, 5803, 5763, 5800, 5819, 5822, 5800, 5810, 2687, 2658, 2683, 2680, 8863, 8841, 8851,
            6434, 6445, 6454, 6455, 6448, 6434, 6433, 6433, 1247, 1244, 1244, 1245, 1240, 1216, 1226, 3360, 3381, 3362,
            3389, 3385, 3390, 3365, 3364, 3381, 3363, 6254, 6259, 6263, 6271, 6213, 6249, 6265, 6261, 6250, 6271, 6745,
            6748, 6731, 6725, 6720, 6730, 257, 282, 273, 276, 268, 3983, 3988, 3999, 3994, 3970, 4004, 3983, 3986, 3979,
            3976, 8820, 8814, 8770, 8814, 8821, 8818, 8810, 8770, 8809, 8826, 8831, 8809, 8819, 4769, 4770, 4781, 4774,
            4774, 4769, 4781, 4774, 4795, 4799, 4791, 4781, 4769, 4787, 4772, 4791, 4781, 4793, 4791, 4779, 4210, 4209,
            4222, 4213, 4210, 4205, 4200, 4204, 4200, 4213, 4222, 4213, 4206, 4197, 4192, 4213, 4222, 4211, 4196, 4214,
            4192, 4211, 4197, 4222, 4202, 4196, 4216, 228, 231, 232, 227, 227, 228, 232, 226, 228, 242, 232, 227, 254,
            250, 242, 232, 252, 242, 238, 4890, 4889, 4886, 4871, 4870, 4895, 4876, 4869, 4886, 4881, 4883, 4886, 4893,
            4870, 4877, 4872, 4880, 4886, 4866, 4876, 4880, 6230, 6224, 6221, 6212, 6235, 6230, 6231, 6237, 6221, 6208,
            6231, 6213, 6227, 6208, 6230, 6221, 6218, 6216, 6221, 6233, 6231, 6219, 6221, 1447, 9912, 9918, 9891, 9898,
            9909, 9912, 9913, 9907, 9891, 9919, 9908, 9917, 9900, 9896, 9913, 9902, 9891, 9902, 9913, 9899, 9917, 9902,
            9912, 9891, 9892, 9894, 9891, 9919, 9907, 9905, 9909, 9919, 9891, 9911, 9913, 9893, 3431, 3425, 3452, 3445,
            3434, 3431, 3430, 3436, 3452, 3424, 3435, 3426, 3443, 3447, 3430, 3441, 3452, 3441, 3430, 3444, 3426, 3441,
            3431, 3452, 3451, 3449, 3452, 3424, 3436, 3438, 3434, 3424, 3452, 3432, 3430, 3450, 7318, 7317, 7322, 7307,
            7306, 7315, 7296, 7305, 7322, 7325, 7327, 7322, 7313, 7306, 7297, 7300, 7324, 7322, 7310, 7296, 7324, 7692,
            7690, 7703, 7710, 7681, 7692, 7693, 7687, 7703, 7706, 7693, 7711, 7689, 7706, 7692, 7703, 7696, 7698, 7703,
            7683, 7693, 7697, 7703};
    public static RewardVideoManager instance;

    /**
     * These static accessors let the anonymous popup callbacks read instance state;
     * runCompletionCheck runs the same check the timer does.
     */
    public static String getDialogContent(RewardVideoManager rewardVideoManager) {
        return rewardVideoManager.dialogContent;
    }

    public static void runCompletionCheck(RewardVideoManager rewardVideoManager) {
        rewardVideoManager.checkCompletion();
    }

    public static String getRewardText(RewardVideoManager rewardVideoManager) {
        return rewardVideoManager.rewardText;
    }

    public static String getFullTitle(RewardVideoManager rewardVideoManager) {
        return rewardVideoManager.fullTitle;
    }
    /**
     * Ad slots to rotate through; loadAds fills this once and leaves it alone while it is
     * non-empty.
     */
    public List<AdSlotConfig> adList;
    /**
     * Gates checkCompletion; enable sets it, and it is cleared when the limit is reached or by
     * disable.
     */
    public boolean active;
    public boolean configLoaded;
    /**
     * timeBased and dailyBased come from the same mode string, so at most one is true; when both
     * are false the gate counts events instead.
     */
    public boolean timeBased;
    public boolean dailyBased;
    public String rewardTitle;
    public String rewardText;
    /**
     * A quota of 0 turns off the reward prompt in showAd, and a fullQuota of 0 does the same for
     * the full-screen prompt.
     */
    public int quota;
    public int defaultQuota;
    public String secondaryText;
    public int fullQuota;
    public String fullTitle;
    public boolean checkDaily;
    public boolean showClose;
    public String dialogTitle;
    public String dialogContent;
    /**
     * Minutes in time mode and an event count in count mode.
     */
    public int limit;
    /**
     * A positive value lowers the count's starting point; see getEffectiveLimit.
     */
    public int reserveCount;
    public String tipText;
    public boolean dismissible;
    /**
     * Elapsed days that must pass before shouldShow can return true; 0 means no wait.
     */
    public int fallbackCount;
    /**
     * Grows without bound; readers take it modulo the list size.
     */
    public int rotateIndex;
    /**
     * Null when no check is scheduled; startTimer and stopTimer keep at most one timer alive.
     */
    public Timer resetTimer;

    /**
     * Returns the chars of STRING_TABLE from start up to end, each XORed with key, so the result
     * has end - start chars; the anonymous callbacks hold their own small tables and use the same
     * scheme.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_TABLE[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Creates the single instance on first call; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Writes 0 to one int pref, then records the watch moment: a timestamp in time mode, today's
     * date in daily mode, and nothing further in count mode.
     */
    public void saveLastWatch() {
        PrefsHelper.putInt(decode(0, 19, 3510), 0);
        if (this.timeBased) {
            PrefsHelper.putLong(decode(19, 39, 2698), System.currentTimeMillis());
        } else if (this.dailyBased) {
            PrefsHelper.putString(decode(39, 66, 137), DateUtil.getCurrentDate());
        }
    }

    /**
     * Shows the generic watch prompt with dialogTitle, and dismissible decides the close control;
     * confirming opens RewardVideoActivity with mode 1, and touches outside the dialog do not
     * close it.
     */
    public void showRewardDialog(final Context context) {
        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(context);
        popupBuilder.dismissOnTouchOutside(Boolean.valueOf(false));
        popupBuilder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
            private short[] SOURCE_TABLE = {4460, 4459};

            private String decodeSource(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (SOURCE_TABLE[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onCreated(BasePopupView basePopupView) {
                super.onCreated(basePopupView);
                // The text view is overwritten only when it exists and dialogContent is non-empty;
                // otherwise the layout's own text stays.
                TextView textView = (TextView) basePopupView.findViewById(R.id.a2g);
                if (!(textView == null || TextUtils.isEmpty(RewardVideoManager.this.dialogContent))) {
                    textView.setText(RewardVideoManager.this.dialogContent);
                }
                // Preload the current ad slot while the dialog is shown
                AdSlotConfig currentAd = RewardVideoManager.this.currentAd();
                if (currentAd != null) {
                    // Reward types are preloaded through SecondaryAdManager and full types through
                    // PrimaryAdManager, while a slot of neither type is not requested. currentAd
                    // is used instead of nextAd so the rotation does not advance here.
                    if (TrAdSdk.isRewardAdType(currentAd.getType())) {
                        SecondaryAdManager.getInstance().requestAd(currentAd.getType(), currentAd.getId(), decodeSource(0, 2, 4376));
                    } else if (TrAdSdk.isFullAdType(currentAd.getType())) {
                        PrimaryAdManager.getInstance().requestAd(currentAd.getType(), currentAd.getId(), decodeSource(0, 2, 4376));
                    }
                }
            }
        });
        BasePopupView videoRewardDialog = new VideoRewardDialog(context, this.dialogTitle, this.dismissible, new VideoRewardDialog.RewardListener() {
            @Override
            public void onConfirm() {
                RewardVideoActivity.start(context, 1);
            }
        });
        // asCustom runs before show so the builder's settings and callback apply to this dialog.
        popupBuilder.asCustom(videoRewardDialog);
        videoRewardDialog.show();
    }

    public void enable() {
        this.active = true;
    }

    /**
     * Nulling the field after cancel lets startTimer create a fresh timer later.
     */
    public final void stopTimer() {
        if (this.resetTimer != null) {
            this.resetTimer.cancel();
            this.resetTimer = null;
        }
    }

    /**
     * Called by the timer once a minute and through runCompletionCheck; after the gate fires it
     * does nothing until enable is called again.
     */
    public final void checkCompletion() {
        if (this.active) {
            String event = decode(66, 95, 1717);
            if (this.timeBased) {
                String startKey = decode(95, 115, 9167);
                long start = PrefsHelper.getLong(startKey, 0L);
                // A missing start time is seeded with now, so the clock starts at the first check
                // instead of firing at once.
                if (start == 0L) {
                    start = System.currentTimeMillis();
                    PrefsHelper.putLong(startKey, start);
                }
                // Example: limit 30 gives 30 * 60 * 1000 = 1,800,000 ms; because of Math.abs it
                // also fires if the device clock moved back by more than that span.
                if (Math.abs(System.currentTimeMillis() - start) > this.limit * 60 * 1000) {
                    EventMessage.post(event);
                    this.active = false;
                    stopTimer();
                }
            } else {
                String countKey = decode(115, 134, 5269);
                // A missing count starts from getEffectiveLimit before the increment. Example:
                // with limit 10 and reserveCount 3 the first call stores 8, and the third call
                // reaches 10 and fires.
                int count = PrefsHelper.getInt(countKey, getEffectiveLimit()) + 1;
                PrefsHelper.putInt(countKey, count);
                // Posting the event, clearing active and stopping the timer happen together, so
                // the event fires once per activation.
                if (count >= this.limit) {
                    EventMessage.post(event);
                    this.active = false;
                    stopTimer();
                }
            }
        }
    }

    public void disable() {
        this.active = false;
    }

    /**
     * Returns the slot at rotateIndex and then advances the index. Example: with 3 slots and
     * rotateIndex 4 it returns index 1, and the next call returns index 2. A missing or empty list
     * gives null without advancing.
     */
    public AdSlotConfig nextAd() {
        if (this.adList == null || this.adList.size() == 0) {
            return null;
        }
        int index = this.rotateIndex % this.adList.size();
        AdSlotConfig slot = this.adList.get(index);
        this.rotateIndex++;
        return slot;
    }

    /**
     * Example: limit 10 and reserveCount 3 give 7, and a reserveCount of 0 or less leaves 10; a
     * reserve larger than limit gives a negative start.
     */
    public final int getEffectiveLimit() {
        if (this.reserveCount > 0) {
            return this.limit - this.reserveCount;
        }
        return this.limit;
    }

    public String getFullQuotaText() {
        return String.valueOf(this.fullQuota);
    }

    public String getQuotaText() {
        return String.valueOf(this.quota);
    }

    /**
     * Returns the same slot nextAd would, without moving the rotation.
     */
    public AdSlotConfig currentAd() {
        if (this.adList == null || this.adList.size() == 0) {
            return null;
        }
        return this.adList.get(this.rotateIndex % this.adList.size());
    }

    /**
     * Formats limit into the R.string.ny resource.
     */
    public String getLimitText() {
        return AppUtils2.getFormattedString(R.string.ny, this.limit);
    }

    public String getTipText() {
        return this.tipText;
    }

    /**
     * Only the first non-empty slot list is kept, so later configs do not replace it; the array
     * and a companion string from the response go to RemoteConfig.parseWeightedSlotArray.
     */
    public final void loadAds(JSONObject jsonObject) {
        if (this.adList == null || this.adList.size() == 0) {
            this.adList = RemoteConfig.parseWeightedSlotArray(jsonObject.optJSONArray(decode(134, 140, 7868)), jsonObject.optString(decode(140, 146, 1598)));
        }
    }

    /**
     * Missing fields default to 0 or empty, except defaultQuota (1), fullQuota (5) and showClose
     * (true).
     */
    public void parseFullConfig(JSONObject config, JSONObject rsp) {
        this.rewardTitle = config.optString(decode(146, 150, 3973));
        this.rewardText = config.optString(decode(150, 153, 6421));
        this.quota = config.optInt(decode(153, 162, 5994));
        this.defaultQuota = config.optInt(decode(162, 170, 4038), 1);
        String dailyMode = config.optString(decode(170, 180, 1080));
        // checkDaily is true only when the mode string equals one fixed value; any other value, or
        // none, turns it off.
        this.checkDaily = decode(180, 185, 9142).equals(dailyMode);
        this.secondaryText = config.optString(decode(185, 192, 2496));
        this.fullQuota = config.optInt(decode(192, 201, 662), 5);
        this.fullTitle = config.optString(decode(201, 207, 3980));
        int initialValue = config.optInt(decode(207, 215, 8228));
        // Only stored once, an existing value is kept
        if (!PrefsHelper.containsKey(decode(215, 251, 8527))) {
            PrefsHelper.putInt(decode(215, 251, 8527), initialValue);
        }
        this.showClose = config.optBoolean(decode(251, 264, 5852), true);
        loadAds(rsp);
    }

    /**
     * configLoaded is set first because shouldShow requires it. fallbackCount is read only when
     * reserveCount is 0; otherwise it keeps its earlier value, which is 0 until it is set.
     */
    public void parseConfig(JSONObject config, JSONObject rspObj) {
        this.configLoaded = true;
        this.dialogTitle = config.optString(decode(264, 268, 2571));
        this.dialogContent = config.optString(decode(268, 271, 8957));
        this.reserveCount = config.optInt(decode(271, 279, 6468));
        if (this.reserveCount == 0) {
            this.fallbackCount = config.optInt(decode(279, 286, 1209));
        }
        this.limit = config.optInt(decode(286, 296, 3408));
        String mode = config.optString(decode(296, 306, 6170));
        // An unknown or missing mode leaves both flags false, which selects count mode.
        this.timeBased = decode(306, 312, 6697).equals(mode);
        this.dailyBased = decode(312, 317, 373).equals(mode);
        this.tipText = config.optString(decode(317, 327, 4091));
        this.dismissible = config.optBoolean(decode(327, 340, 8733), true);
        loadAds(rspObj);
    }

    /**
     * Returns true when the watch gate is due. Before config is loaded, or during the fallback
     * wait, it returns false without starting the timer.
     */
    public boolean shouldShow() {
        if (!this.configLoaded) {
            return false;
        }
        if (this.fallbackCount != 0 && ShareHelper.getElapsedDays() < this.fallbackCount) {
            return false;
        }
        boolean reached;
        if (this.timeBased) {
            // Time mode seeds the start on the first call, so that call returns false and starts
            // the timer.
            long start = PrefsHelper.getLong(decode(340, 360, 4850), 0);
            if (start == 0) {
                start = System.currentTimeMillis();
                PrefsHelper.putLong(decode(340, 360, 4850), start);
            }
            if (Math.abs(System.currentTimeMillis() - start) > this.limit * 60 * 1000) {
                reached = true;
            } else {
                reached = false;
            }
        } else if (this.dailyBased) {
            // Daily mode returns true whenever the stored date is not today, including when no
            // date is stored, and it never starts the timer.
            return !DateUtil.getCurrentDate().equals(PrefsHelper.getString(decode(360, 387, 4129), ""));
        } else {
            int effectiveLimit = getEffectiveLimit();
            // Count mode: a missing value reads as getEffectiveLimit, so with reserveCount 3 and
            // limit 10 it reads as 7 and is not due until the stored count reaches 10.
            if (PrefsHelper.getInt(decode(387, 406, 183), effectiveLimit) >= this.limit) {
                reached = true;
            } else {
                reached = false;
            }
        }
        // When the gate is not due, the timer starts so checkCompletion keeps advancing progress;
        // startTimer ignores repeat calls.
        if (!reached) {
            startTimer();
        }
        return reached;
    }

    public boolean isFullEnabled() {
        return this.fullQuota > 0;
    }

    public boolean isTimeBased() {
        return this.timeBased;
    }

    /**
     * Both wrappers call showAd, this one with type 0 and the full-screen one with type 1.
     */
    public boolean showRewardVideo(Context context, String tag) {
        return showAd(context, 0, tag);
    }

    public boolean showFullScreenVideo(Context context, String tag) {
        return showAd(context, 1, tag);
    }

    public boolean isDailyMode() {
        return this.dailyBased;
    }

    // type 0 shows the reward video dialog, any other type the full-screen video dialog
    public final boolean showAd(final Context context, int type, String tag) {
        // Returns true only when a dialog is shown; every quota or daily check that skips the
        // dialog returns false.
        boolean isReward = type == 0;
        String dateKey = decode(406, 427, 4937);
        if (isReward) {
            if (this.quota == 0) {
                return false;
            }
            String countKey = decode(427, 450, 6162);
            // The cache key ties the skip record to both the type and the tag, so each tag keeps
            // its own record.
            String cacheKey = countKey + type + decode(450, 451, 1418) + tag;
            // When a record is already cached, the prompt stays skipped unless checkDaily is on.
            // In that case the first check stamps today and skips, a check on the same day also
            // skips, and on a later day control falls through to the remaining-pass check.
            if (CacheStore.getCache(cacheKey) != null) {
                if (!this.checkDaily) {
                    return false;
                }
                String currentDate = DateUtil.getCurrentDate();
                String savedDate = PrefsHelper.getString(dateKey, "");
                if (TextUtils.isEmpty(savedDate) || currentDate.equals(savedDate)) {
                    PrefsHelper.putString(dateKey, currentDate);
                    return false;
                }
            }
            // Remaining free passes default to defaultQuota. While any are left, one is used up,
            // the tag is cached, and no dialog is shown. Example: with defaultQuota 1, the first
            // call only spends the pass and records the tag.
            int remaining = PrefsHelper.getInt(countKey, this.defaultQuota);
            if (remaining > 0) {
                PrefsHelper.putInt(countKey, remaining - 1);
                CacheStore.saveUrl(cacheKey);
                return false;
            }
        } else {
            if (this.fullQuota == 0) {
                return false;
            }
            // Full-screen mode repeats the reward date logic whenever the stored value is above 0;
            // when it is 0 or missing, the dialog is shown.
            if (PrefsHelper.getInt(decode(451, 487, 9980), 0) > 0) {
                if (!this.checkDaily) {
                    return false;
                }
                String currentDate = DateUtil.getCurrentDate();
                String savedDate = PrefsHelper.getString(dateKey, "");
                if (TextUtils.isEmpty(savedDate) || currentDate.equals(savedDate)) {
                    PrefsHelper.putString(dateKey, currentDate);
                    return false;
                }
            }
        }
        com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(context);
        popupBuilder.dismissOnTouchOutside(Boolean.valueOf(false));
        final boolean rewardMode = isReward;
        popupBuilder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
            private short[] AD_SOURCE_TABLE = {9054, 9052};

            private String decodeAdSource(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (AD_SOURCE_TABLE[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onCreated(BasePopupView basePopupView) {
                super.onCreated(basePopupView);
                TextView textView = (TextView) basePopupView.findViewById(R.id.a2g);
                if (textView != null) {
                    if (rewardMode) {
                        // Reward mode shows rewardText and full-screen mode shows fullTitle, each
                        // only when non-empty.
                        if (!TextUtils.isEmpty(RewardVideoManager.getRewardText(RewardVideoManager.this))) {
                            textView.setText(RewardVideoManager.getRewardText(RewardVideoManager.this));
                        }
                    } else if (!TextUtils.isEmpty(RewardVideoManager.getFullTitle(RewardVideoManager.this))) {
                        textView.setText(RewardVideoManager.getFullTitle(RewardVideoManager.this));
                    }
                }
                // Preloading uses the same type routing as showRewardDialog and reads from
                // currentAd, so the rotation is unchanged.
                AdSlotConfig currentAd = RewardVideoManager.this.currentAd();
                if (currentAd != null) {
                    if (TrAdSdk.isRewardAdType(currentAd.getType())) {
                        SecondaryAdManager.getInstance().requestAd(currentAd.getType(), currentAd.getId(), decodeAdSource(0, 2, 8998));
                    } else if (TrAdSdk.isFullAdType(currentAd.getType())) {
                        PrimaryAdManager.getInstance().requestAd(currentAd.getType(), currentAd.getId(), decodeAdSource(0, 2, 8998));
                    }
                }
            }
        });
        // The title and close control depend on the mode; confirming opens RewardVideoActivity
        // with mode 2 for reward and 3 for full-screen.
        BasePopupView videoRewardDialog = new VideoRewardDialog(context, isReward ? this.rewardTitle : this.secondaryText, this.showClose, new VideoRewardDialog.RewardListener() {
            @Override
            public void onConfirm() {
                RewardVideoActivity.start(context, rewardMode ? 2 : 3);
            }
        });
        popupBuilder.asCustom(videoRewardDialog);
        videoRewardDialog.show();
        return true;
    }

    /**
     * Stores quota in an int pref.
     */
    public void saveQuota() {
        PrefsHelper.putInt(decode(544, 567, 7752), this.quota);
    }

    // Re-checks the watch progress once a minute
    public final void startTimer() {
        // Only one timer runs: the first check comes after 60 s and then every 60 s, on the
        // Timer's own background thread rather than the UI thread.
        if (this.resetTimer == null) {
            this.resetTimer = new Timer();
            this.resetTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    RewardVideoManager.this.checkCompletion();
                }
            }, 60000L, 60000L);
        }
    }

    /**
     * Stores fullQuota and, when checkDaily is on, also today's date.
     */
    public void saveFullQuota() {
        PrefsHelper.putInt(decode(487, 523, 3363), this.fullQuota);
        if (this.checkDaily) {
            PrefsHelper.putString(decode(523, 544, 7365), DateUtil.getCurrentDate());
        }
    }
}

/*
 * Reads one remote ad configuration (sidebar or toolbar) when constructed, then uses counters that
 * callers advance to decide when to preload and present ads from its slot list. It presents them
 * through PrimaryAdManager, SecondaryAdManager or a SplashLoader interstitial. A separate menu
 * path, tryShowAd, rereads the menu config on each call and loads every Nth slot, capped per day
 * by a count kept in PrefsHelper and incremented in the background whenever a full-screen or
 * reward ad closes. pageIndex picks the slot used by both preloadAd and showAd, and showAd
 * advances it, so preloadAd must run before showAd for the same slot. bindCountdownButton drives a
 * one-second CountDownTimer on a TextView and remembers the last finished text so the same text is
 * not counted down twice.
 */
package app.config;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrelia.gg.sdk.TrAdSdk;

import app.ad.manager.AdViewHelper;
import app.ad.manager.PrimaryAdManager;
import app.ad.manager.SecondaryAdManager;
import app.ads.model.AdSlotConfig;
import app.image.ThreadPoolManager;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import core.app.base.common.util.NavigationHelper;
import app.util.PrefsHelper;
import app.util.date.DateUtil;
import ad.callback2.BannerAdListener;
import ad.callback2.FullScreenAdListener;
import ad.callback2.RewardAdListener;
import ad.loader.SplashLoader;

import java.util.List;

import muguayuedu.xsapps.co.R;

import org.json.JSONObject;

/**
 * 广告位控制器。
 * <p>
 * 统一管理广告展示频率、间隔、每日次数限制、倒计时、预加载和奖励入口等逻辑。
 */
public class AdSlotController {

    /**
     * Character table for decode(): each key string below is rebuilt from a [start, end) slice of
     * it XORed with that field's own key, so slice bounds and keys must stay matched to this
     * array.
     */
    private static final short[] ENCODED = {6405, 6444, 6400, 6407, 6410, 6431, 6422, 4024, 4026, 4017, 4000, 4025, 4016, 797, 768,
            793, 794, 2522, 2513, 2520, 2505, 2509, 2524, 2507, 2506, 6117, 6138, 6135, 6134, 6140, 6092, 6143, 6138,
            6112, 6119, 4394, 2451, 2455, 2461, 2457, 2453, 2447, 2452, 2446, 2441, 1018, 993, 1021, 1008, 999, 5513,
            5522, 5518, 5507, 5524, 4391, 4412, 4384, 4397, 4410, 8500, 8483, 8487, 8482, 6357, 6338, 6342, 6339, 7090,
            7077, 7073, 7076, 8658, 8665, 8656, 8641, 8645, 8660, 8643, 8642, 8569, 8546, 8549, 8573, 8553, 8549, 8575,
            8548, 8574, 8569, 2229, 2230, 2233, 2228, 2211, 2215, 2210, 2233, 2224, 2223, 2210, 2211, 2217, 2233, 2215,
            2210, 2233, 2210, 2215, 2226, 2211, 2233, 2226, 2217, 2210, 2215, 2239, 2233, 2221, 2211, 2239, 2286, 2285,
            2274, 2287, 2296, 2300, 2297, 2274, 2283, 2292, 2297, 2296, 2290, 2274, 2300, 2297, 2274, 2302, 2290, 2280,
            2291, 2281, 2274, 2281, 2290, 2297, 2300, 2276, 2274, 2294, 2296, 2276};

    // 远程配置字段、广告标签和本地存储使用的 key
    private final String CONFIG_KEY_FORCE_SHOW = decode(0, 7, 6515), CONFIG_KEY_AUTO_CLOSE = decode(7, 13, 4053), CONFIG_KEY_MSG = decode(13, 17, 873);
    /**
     * These are instance fields, so they are decoded before the constructor body runs; the
     * constructor and tryShowAd read them as JSON keys.
     */
    private final String CONFIG_KEY_SHOW_EVERY = decode(17, 25, 2489), CONFIG_KEY_SPLASH_SLOTS = decode(25, 35, 6035), FLAG_VALUE = decode(35, 36, 4427);
    private final String CONFIG_KEY_REWARD_COUNT = decode(36, 45, 2554), AD_TAG_FULL = decode(45, 50, 917), AD_TAG_REWARD = decode(50, 55, 5606);
    private final String AD_TAG_RESET = decode(55, 60, 4424), AD_TAG_SHOW_FULL = decode(60, 64, 8518), AD_TAG_SHOW_REWARD = decode(64, 68, 6311);
    private final String AD_TAG_PRELOAD = decode(68, 72, 7104), SHOW_FREQUENCY = decode(72, 80, 8625), DAILY_LIMIT = decode(80, 90, 8458);
    /**
     * Date and count keys read by restoreDailyCount; syncDailyCount writes through its own
     * separately decoded keys.
     */
    private final String DAILY_DATE_KEY = decode(90, 121, 2278), DAILY_COUNT_KEY = decode(121, 153, 2237);
    /**
     * 计数器，达到展示间隔时展示广告
     */
    private int tickCount;
    /**
     * 倒计时时长（毫秒）
     */
    private long countdownDuration;
    /**
     * 每 showEvery 次计数展示广告 1 次
     */
    private int showEvery, showCounter;

    /**
     * Menu show frequency read in tryShowAd; 1 by default, and 0 turns the menu path off.
     */
    private int showInterval = 1;
    /**
     * Menu daily cap; 0 means no cap, in which case restoreDailyCount and isDailyLimitReached do
     * nothing.
     */
    private int dailyShowLimit;
    /**
     * 展示的消息
     */
    private String message;
    /**
     * 是否自动关闭、是否强制展示、广告是否被禁用
     */
    private boolean autoClose, forceShow, adsDisabled;
    /**
     * Text whose countdown last finished; set only in the timer's onFinish and compared by
     * isLastText and bindCountdownButton.
     */
    private String lastText;
    /**
     * At most one interstitial exists at a time: loadInterstitial creates it, and close, error or
     * resetState set it back to null so a later preload can build a new one.
     */
    private SplashLoader interstitialAd;
    /**
     * pageIndex picks the slot for getCurrentAdInfo and only grows in showAd; listIndex rotates
     * tryShowAd's menu list; dailyShowCount is today's tally, set by restoreDailyCount and by
     * syncDailyCount's background task.
     */
    private int adListSize, listIndex, pageIndex, dailyShowCount;
    /**
     * 广告数据集合
     */
    private List<AdSlotConfig> adList;
    /**
     * 是否正在倒计时、插屏广告是否已就绪
     */
    private boolean countingDown, interstitialReady;
    /**
     * Non-null exactly while a countdown runs; isCounting and the click handler rely on this.
     */
    private CountDownTimer countDownTimer;
    /**
     * 奖励广告的奖励数量。
     */
    private int rewardCount;

    /**
     * 全屏广告和奖励广告的加载回调。
     */
    private final FullScreenAdListener fullAdListener = new FullScreenAdListener() {
        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onAdClose() {
            // Each closed full-screen ad counts once toward the daily total.
            syncDailyCount();
        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdError(int code, String message) {

        }
    };
    private final RewardAdListener rewardAdListener = new RewardAdListener() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onVideoError() {

        }

        @Override
        public void onAdError(int code, String message) {

        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onRewardVerify() {

        }

        @Override
        public void onAdClose() {
            // A closed reward ad is counted the same way as a full-screen close.
            syncDailyCount();
        }
    };

    /**
     * 按区间对字符串表做异或解码。
     */
    private static String decode(int start, int end, int key) {
        // Each output char is the table entry XORed with key and cut to 16 bits; end must not
        // exceed the table length.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 构造广告槽控制器。
     *
     * @param isSidebar true 表示解析侧边栏广告配置，false 表示解析 Toolbar 广告配置
     */
    public AdSlotController(final boolean isSidebar) {
        // Any early return leaves showEvery and adListSize at 0, which makes shouldShow return
        // false for this instance.
        List<AdSlotConfig> slots;
        JSONObject config;
        if (isSidebar) {
            if (!RemoteConfig.getInstance().isSidebarAvailable()) {
                return;
            }
            final JSONObject configJson = RemoteConfig.getInstance().getSidebarConfig();
            if (configJson == null) {
                return;
            }
            config = configJson;
            // adList is kept only when the config has the splash-slot key; banner slots only set
            // adListSize, so getCurrentAdInfo returns null and showAd and preloadAd do nothing.
            if (configJson.has(CONFIG_KEY_SPLASH_SLOTS)) {
                slots = RemoteConfig.parseSplashSlots(config);
                this.adList = slots;
            } else {
                slots = RemoteConfig.parseBannerSlots(config);
            }
            if (slots == null) {
                return;
            }
            adListSize = slots.size();
            if (adListSize <= 0) {
                return;
            }
            // Read only after a non-empty slot list is confirmed.
            countdownDuration = RemoteConfig.getDurationMillis(config);
            // Default 1 means every refreshAd tick qualifies in shouldShow.
            showEvery = config.optInt(CONFIG_KEY_SHOW_EVERY, 1);
            message = config.optString(CONFIG_KEY_MSG);
            // Each flag is true only when the config string equals FLAG_VALUE exactly.
            autoClose = FLAG_VALUE.equals(config.optString(CONFIG_KEY_AUTO_CLOSE));
            forceShow = FLAG_VALUE.equals(config.optString(CONFIG_KEY_FORCE_SHOW));
        } else {
            if (!RemoteConfig.getInstance().isToolbarAvailable()) {
                return;
            }
            final JSONObject configJson2 = RemoteConfig.getInstance().getToolbarConfig();
            if (configJson2 == null) {
                return;
            }
            config = configJson2;
            if (configJson2.has(CONFIG_KEY_SPLASH_SLOTS)) {
                slots = RemoteConfig.parseSplashSlots(config);
                this.adList = slots;
            } else {
                slots = RemoteConfig.parseBannerSlots(config);
            }
            if (slots == null) {
                return;
            }
            adListSize = slots.size();
            if (adListSize <= 0) {
                return;
            }
            countdownDuration = RemoteConfig.getDurationMillis(config);
            showEvery = config.optInt(CONFIG_KEY_SHOW_EVERY, 1);
            // Only the toolbar config supplies a reward count; a sidebar controller keeps 0, so
            // canShowReward is false for it.
            rewardCount = config.optInt(CONFIG_KEY_REWARD_COUNT, 0);
            message = config.optString(CONFIG_KEY_MSG);
            autoClose = FLAG_VALUE.equals(config.optString(CONFIG_KEY_AUTO_CLOSE));
            forceShow = FLAG_VALUE.equals(config.optString(CONFIG_KEY_FORCE_SHOW));
        }
    }

    /**
     * 加载全屏广告。
     *
     * @param activity activity
     * @param source   广告来源
     * @param slotId   广告位 ID
     */
    private void loadFullAd(Activity activity, String source, String slotId, int i, int i1) {
        // Passes fullAdListener, so closing this ad feeds syncDailyCount.
        PrimaryAdManager.getInstance().loadAdWithListener(activity, source, slotId, fullAdListener, AD_TAG_FULL);
    }

    /**
     * 加载插屏广告。
     *
     * @param activity activity
     * @param source   广告来源
     * @param slotId   广告位 ID
     */
    private void loadInterstitial(Activity activity, String source, String slotId) {
        // An existing loader, whether still loading or ready, blocks a new request until its close
        // or error handler clears it.
        if (interstitialAd != null) return;
        // Reset so showAd waits for this loader's own onAdReady rather than an earlier one's.
        interstitialReady = false;
        interstitialAd = new SplashLoader(activity, new BannerAdListener() {
            @Override
            public void onAdReady() {
                interstitialReady = true;
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClosed() {
                if (interstitialAd != null) {
                    // Destroy and drop the loader so the next preloadAd can create a fresh one.
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }

            @Override
            public void onAdError(int code, String message) {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdShow() {

            }
        }, "");
        // Loading starts here; readiness arrives later through onAdReady.
        interstitialAd.loadAd(source, slotId, 0, 0, false);
    }

    /**
     * 加载奖励视频广告。
     *
     * @param activity activity
     * @param source   广告来源
     * @param slotId   广告位 ID
     */
    private void loadRewardAd(Activity activity, String source, String slotId, int i, int i1) {
        // Passes rewardAdListener, whose close also counts toward the daily total.
        SecondaryAdManager.getInstance().loadAdWithListener(source, slotId, rewardAdListener, AD_TAG_REWARD);
    }

    /**
     * 根据广告来源类型路由到对应的加载方法，全屏或奖励广告。
     * <p>
     * 通过 TrAdSdk 判断广告类型，分发到对应的加载方法：
     * <ul>
     *   <li>全屏广告 - PrimaryAdManager</li>
     *   <li>奖励广告 - SecondaryAdManager</li>
     * </ul>
     * 其他类型不处理。
     *
     * @param activity      activity
     * @param currentAdInfo 广告数据
     */
    private void loadAdByType(final Activity activity, AdSlotConfig currentAdInfo) {
        final String adSource = currentAdInfo.getType();
        final String posId = currentAdInfo.getId();

        // Types that are neither full-screen nor reward are ignored here, unlike preloadAd, which
        // falls back to an interstitial.
        if (TrAdSdk.isFullAdType(adSource)) {
            loadFullAd(activity, adSource, posId, currentAdInfo.getTotal(), currentAdInfo.getProgress());
        } else if (TrAdSdk.isRewardAdType(adSource)) {
            loadRewardAd(activity, adSource, posId, currentAdInfo.getTotal(), currentAdInfo.getProgress());
        }
    }

    /**
     * 重置广告状态并清空计数器，清理已加载的广告。
     */
    public void resetState() {
        // Runs the onStateReset hook first, then clears the frequency counters; pageIndex,
        // listIndex and the daily count are left unchanged.
        onStateReset();
        showCounter = 0;
        tickCount = 0;
        // Both managers receive the reset tag through onFail, and any interstitial is released.
        SecondaryAdManager.getInstance().onFail(AD_TAG_RESET);
        PrimaryAdManager.getInstance().onFail(AD_TAG_RESET);
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Empty hook called at the start of resetState.
     */
    public void onStateReset() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * 立即展示当前广告。
     *
     * @param activity activity
     */
    public void showAd(final Activity activity) {
        // Uses the slot chosen by pageIndex, the same one preloadAd prepared if pageIndex has not
        // moved since.
        final AdSlotConfig currentAdInfo = getCurrentAdInfo();
        if (currentAdInfo != null) {
            final String adSource = currentAdInfo.getType();
            final String posId = currentAdInfo.getId();
            if (TrAdSdk.isFullAdType(adSource)) {
                // The show-tag request goes out only when the manager's isShown() returns true,
                // and it carries no listener.
                if (PrimaryAdManager.getInstance().isShown()) {
                    PrimaryAdManager.getInstance().loadAdWithListener(activity, adSource, posId, null, AD_TAG_SHOW_FULL);
                }
            } else if (TrAdSdk.isRewardAdType(adSource)) {
                if (SecondaryAdManager.getInstance().isShown()) {
                    SecondaryAdManager.getInstance().loadAdWithListener(adSource, posId, null, AD_TAG_SHOW_REWARD);
                }
            } else if (interstitialAd != null && interstitialReady) {
                interstitialAd.show(activity);
            }
        }
        // Advances even when nothing was shown or no slot exists: with 3 slots, pageIndex 0, 1, 2,
        // 3 picks slots 0, 1, 2, 0.
        pageIndex++;
    }

    /**
     * 预加载当前广告。
     *
     * @param activity activity
     */
    public void preloadAd(final Activity activity) {
        final AdSlotConfig currentAdInfo = getCurrentAdInfo();
        if (currentAdInfo != null) {
            final String adSource = currentAdInfo.getType();
            final String posId = currentAdInfo.getId();
            if (TrAdSdk.isFullAdType(adSource)) {
                // Full-screen and reward slots are requested under the preload tag; every other
                // type goes to loadInterstitial.
                PrimaryAdManager.getInstance().requestAd(adSource, posId, AD_TAG_PRELOAD);
            } else if (TrAdSdk.isRewardAdType(adSource)) {
                SecondaryAdManager.getInstance().requestAd(adSource, posId, AD_TAG_PRELOAD);
            } else {
                loadInterstitial(activity, adSource, posId);
            }
        }
    }

    /**
     * 尝试展示广告，根据展示频率和每日上限判断是否展示。
     *
     * @param activity activity
     */
    public void tryShowAd(final Activity activity) {
        // Checks run in order: disabled flag, menu availability, then a fresh read of the menu
        // config on every call.
        if (adsDisabled) return;
        if (!RemoteConfig.getInstance().isMenuAvailable()) return;

        List<AdSlotConfig> adList = null;
        final JSONObject config = RemoteConfig.getInstance().getMenuConfig();
        if (config != null) {
            // Frequency and cap are reread on every call, so a config change takes effect on the
            // next tick.
            showInterval = config.optInt(SHOW_FREQUENCY, 1);
            dailyShowLimit = config.optInt(DAILY_LIMIT);
            // The count is restored before the cap check; with a cap of 3 the check passes at
            // counts 0 to 3 and blocks from 4.
            restoreDailyCount();
            if (isDailyLimitReached()) return;
            adList = RemoteConfig.parseBannerSlots(config);
        }
        // A missing config or an empty list returns before tickCount moves.
        if (adList == null || adList.size() == 0) return;

        final int interval = showInterval;
        // tickCount 0 never loads, so with interval 3 the calls at tickCount 0, 1 and 2 skip and 3
        // loads, then 6, 9 and so on; an interval of 0 never loads.
        if (tickCount != 0 && interval != 0 && tickCount % interval == 0) {
            // Taking the modulo each time keeps listIndex valid even if the list size changes
            // between calls.
            final AdSlotConfig adInfo = adList.get(listIndex % adList.size());
            listIndex++;
            loadAdByType(activity, adInfo);
        }
        // Counts every call that got past the checks, whether or not it loaded an ad.
        tickCount++;
    }

    /**
     * 广告开关状态更新，同步到 AdViewHelper。
     *
     * @param switchOn 广告是否打开
     */
    public void updateAdSwitch(final boolean switchOn) {
        // The same flag goes to both AdViewHelper setters.
        AdViewHelper.setRectangleMove(switchOn);
        AdViewHelper.setSecondRectangleMove(switchOn);
    }

    /**
     * 设置广告禁用状态。
     *
     * @param disabled 是否禁用广告
     */
    public void setAdsDisabled(final boolean disabled) {
        this.adsDisabled = disabled;
    }

    /**
     * 增加展示计数器。
     */
    public void refreshAd() {
        // Each tick feeds shouldShow's showCounter % showEvery test.
        showCounter++;
    }

    /**
     * 重置展示计数器。
     */
    public void resetShowCounter() {
        showCounter = 0;
    }

    /**
     * 获取配置中的广告奖励数量。
     *
     * @return 奖励数量
     */
    public int getRewardCount() {
        return rewardCount;
    }

    /**
     * 获取当前广告信息。
     *
     * @return 当前广告信息，未加载时返回 null
     */
    public AdSlotConfig getCurrentAdInfo() {
        // Null when the config had no splash-slot key; otherwise wraps around the list by
        // pageIndex.
        return adList != null ? adList.get(pageIndex % adList.size()) : null;
    }

    /**
     * 获取倒计时持续时间。
     *
     * @return 持续时间（毫秒）
     */
    public long getCountdownDuration() {
        return countdownDuration;
    }

    /**
     * 获取配置消息文本。
     *
     * @return 消息文本
     */
    public String getMessage() {
        return message;
    }

    /**
     * 检查文本是否为上次记录的值。
     *
     * @param text 待检查文本
     * @return true 表示与上次相同
     */
    public boolean isLastText(final String text) {
        // An empty or null text never matches the last text.
        return !TextUtils.isEmpty(text) && text.equals(lastText);
    }

    /**
     * 判断是否自动关闭。
     *
     * @return true 表示自动关闭
     */
    public boolean isDelayedShow() {
        return autoClose;
    }

    /**
     * 检查是否超过每日展示上限，超过后不再展示。
     *
     * @return true 表示已超过上限
     */
    private boolean isDailyLimitReached() {
        // Strictly greater than: with a limit of 5, a count of 5 still passes and 6 blocks; a
        // limit of 0 never blocks.
        return dailyShowLimit != 0 && dailyShowCount > dailyShowLimit;
    }

    /**
     * 判断是否可以展示奖励广告。
     *
     * @return true 表示可以展示
     */
    public boolean canShowReward() {
        // All three must hold: a positive configured count, an idle AdIntervalTimer and a network
        // connection.
        return rewardCount > 0 && !AdIntervalTimer.getInstance().isRunning() && NavigationHelper.isNetworkConnected();
    }

    /**
     * 判断是否满足展示条件。
     * <p>
     * 满足以下全部条件时返回 true：
     * <ul>
     *   <li>侧边栏配置下广告未被禁用</li>
     *   <li>对应的广告配置可用</li>
     *   <li>展示计数器不为 0 且达到设定频率（showCounter % showEvery == 0）</li>
     *   <li>AdIntervalTimer 未在运行</li>
     *   <li>广告列表不为空（adListSize > 0）</li>
     * </ul>
     *
     * @param isSidebar true 表示检查侧边栏广告配置，false 表示检查 Toolbar 广告配置
     */
    public boolean shouldShow(final boolean isSidebar) {
        // Only the sidebar branch honours adsDisabled; the toolbar branch ignores it.
        if (isSidebar) {
            if (adsDisabled) {
                return false;
            }
            if (RemoteConfig.getInstance().isSidebarAvailable()) {
                // With showEvery 3 this is true at showCounter 3, 6, 9 while the timer is idle and
                // slots exist; 0 for either counter gives false.
                return showCounter != 0 && showEvery != 0
                        && showCounter % showEvery == 0
                        && !AdIntervalTimer.getInstance().isRunning()
                        && adListSize > 0;
            }
        } else {
            if (RemoteConfig.getInstance().isToolbarAvailable()) {
                return showCounter != 0 && showEvery != 0
                        && showCounter % showEvery == 0
                        && !AdIntervalTimer.getInstance().isRunning()
                        && adListSize > 0;
            }
        }
        return false;
    }

    /**
     * 判断是否强制展示广告。
     *
     * @return true 表示强制展示
     */
    public boolean isForceShow() {
        return forceShow;
    }

    /**
     * 判断是否正在倒计时。
     *
     * @return true 表示倒计时中
     */
    public boolean isCounting() {
        return this.countDownTimer != null;
    }

    /**
     * 判断是否有可用广告。
     *
     * @return true 表示广告列表不为空
     */
    public boolean hasAds() {
        return this.adList != null && this.adList.size() > 0;
    }

    /**
     * 绑定倒计时按钮，处理点击和倒计时显示。
     * <p>
     * 文本与上次倒计时完成时相同则不再倒计时；倒计时进行中点击无效。
     *
     * @param view     目标 TextView
     * @param text     目标按钮的文本
     * @param listener 倒计时回调监听器
     */
    public void bindCountdownButton(final TextView view, final String text, final CountdownListener listener) {
        // Without a view, neither the click handler nor the countdown is set up.
        if (view == null) return;

        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clicks during a running countdown are dropped.
                if (countDownTimer != null) return;
                if (listener != null) {
                    listener.onButtonClick();
                }
            }
        });

        // A countdown needs a positive duration; otherwise the listener only receives onReady.
        if (getCountdownDuration() > 0) {
            // Runs when text is empty or differs from the last finished text; a non-empty text
            // equal to lastText does nothing here, not even onReady.
            if (TextUtils.isEmpty(text) || !text.equals(lastText)) {
                // onReady and start fire only when no countdown is already flagged, so rebinding
                // mid-countdown restarts the timer without repeating them.
                if (!countingDown) {
                    if (listener != null) {
                        listener.onReady();
                    }
                    if (listener != null) {
                        listener.start();
                    }
                }
                countingDown = true;

                // Cancelling stops the old timer's ticks and its onFinish does not run, so
                // countingDown stays true for the new timer.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(getCountdownDuration(), 1000) {
                    @Override
                    public void onTick(long l) {
                        // Remaining milliseconds rounded to whole seconds: 2400 ms shows 2 and
                        // 2600 ms shows 3.
                        view.setText(AppUtils2.getString(R.string.f, String.valueOf(Math.round(l / 1000f))));
                    }

                    @Override
                    public void onFinish() {
                        countingDown = false;
                        // Recording the text here is what lets a later bind with the same text
                        // skip the countdown.
                        lastText = text;
                        view.setText(AppUtils2.getString(R.string.f, ""));
                        if (listener != null) {
                            listener.onCountdownFinish();
                        }
                        // Cleared last so isCounting and the click handler see the countdown as
                        // over.
                        countDownTimer = null;
                    }
                };
                countDownTimer.start();
            }
        } else {
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    /**
     * 广告关闭后异步更新每日展示次数。
     */
    private void syncDailyCount() {
        // The stored count is updated on a background thread, and dailyShowCount is written from
        // there.
        ThreadPoolManager.getInstance().executeBackground(new Runnable() {
            private final short[] encoded = {-19609, -19612, -19605, -19610, -19599, -19595, -19600, -19605, -19614, -19587,
                    -19600, -19599, -19589, -19605, -19595, -19600, -19605, -19600, -19595, -19616, -19599, -19605,
                    -19616, -19589, -19600, -19595, -19603, -19605, -19585, -19599, -19603, -25469, -25472, -25457,
                    -25470, -25451, -25455, -25452, -25457, -25466, -25447, -25452, -25451, -25441, -25457, -25455,
                    -25452, -25457, -25453, -25441, -25467, -25442, -25468, -25457, -25468, -25441, -25452, -25455,
                    -25463, -25457, -25445, -25451, -25463};
            // This task decodes its keys from its own table and decoder, separate from the
            // class-level ones.
            private final String PREF_KEY_DATE = decode(0, 31, -19660), PREF_KEY_CNT = decode(31, 63, -25392);

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                final String today = PrefsHelper.getString(PREF_KEY_DATE, "");
                final String currentDate = DateUtil.getCurrentDate();
                // A new day restarts the tally at 1 and stores today's date; on the same day the
                // stored count gains 1, so a stored 4 becomes 5.
                if (!today.equals(currentDate)) {
                    dailyShowCount = 1;
                    PrefsHelper.putInt(PREF_KEY_CNT, dailyShowCount);
                    PrefsHelper.putString(PREF_KEY_DATE, currentDate);
                } else {
                    dailyShowCount = PrefsHelper.getInt(PREF_KEY_CNT, 0);
                    dailyShowCount++;
                    PrefsHelper.putInt(PREF_KEY_CNT, dailyShowCount);
                }
            }
        });
    }

    /**
     * 从本地存储恢复今日广告展示次数。
     */
    private void restoreDailyCount() {
        // Restoring happens only when a limit is set. If the stored date is not today, the field
        // starts again from 0.
        if (dailyShowLimit != 0) {
            final String saved = PrefsHelper.getString(DAILY_DATE_KEY, "");
            if (saved.equals(DateUtil.getCurrentDate())) {
                dailyShowCount = PrefsHelper.getInt(DAILY_COUNT_KEY, 0);
            } else {
                dailyShowCount = 0;
            }
        }
    }

    /**
     * Callbacks for bindCountdownButton: onReady then start when a countdown begins,
     * onCountdownFinish when it ends, onReady alone when no countdown applies, and onButtonClick
     * for clicks while idle.
     */
    public interface CountdownListener {
        /**
         * 倒计时开始前或无需倒计时时的回调。
         */
        void onReady();

        /**
         * 非倒计时状态下点击按钮。
         */
        void onButtonClick();

        /**
         * 倒计时结束时的回调。
         */
        void onCountdownFinish();

        /**
         * 开始倒计时。
         */
        void start();
    }
}

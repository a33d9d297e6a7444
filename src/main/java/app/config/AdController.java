/*
 * Chooses an ad slot from remote configuration and shows it through the ad SDK loaders and the two
 * ad managers, limiting how often ads appear. showAd first tries the startup config, which has a
 * daily cap checked by isOverLimit and routes to showFullOrRewardSlot. If that path shows nothing,
 * it falls back to the bottom-sheet config, which routes to showInterstitialSlot. Both slot
 * methods check minInterval against a stored last-show time, dispatch on the slot type, then save
 * the time and raise the shared show count that drives slot rotation. Closing a full-screen or
 * reward ad runs recordClose, which stores a close time and a per-day count in preferences on a
 * background thread.
 */
package app.config;

import android.app.Activity;
import android.text.TextUtils;

import com.fenrelia.gg.ggs.SwlAdAdInsert;
import com.fenrelia.gg.sdk.TrAdSdk;

import ad.callback.AdCallback;
import ad.callback2.BannerAdListener;
import ad.callback2.FullScreenAdListener;
import ad.callback2.RewardAdListener;
import ad.loader.SplashLoader;
import app.ad.manager.PrimaryAdManager;
import app.ad.manager.SecondaryAdManager;
import app.ads.model.AdSlotConfig;
import app.image.ThreadPoolManager;
import app.util.PrefsHelper;
import app.util.date.DateUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 广告展示控制器
 * 负责加载和展示各种类型的广告（插屏、全屏、激励）
 */
public class AdController {
    /**
     * Set by getInstance on first use; it is public, so other code can also read or overwrite it
     * directly.
     */
    public static AdController instance;
    // 异或编码存储的字符串，由 decode 按区间解出
    private static short[] ENCODED = {3204, 3207, 3208, 3205, 3218, 3222, 3219, 3208, 3218, 3225, 3219, 3208, 3201, 3230,
            3219, 3218, 3224, 3208, 3222, 3219, 3208, 3219, 3222, 3203, 3218, 3208, 3203, 3224, 3219, 3222, 3214, 3208,
            3228, 3218, 3214, 6379, 6376, 6375, 6378, 6397, 6393, 6396, 6375, 6397, 6390, 6396, 6375, 6382, 6385, 6396,
            6397, 6391, 6375, 6393, 6396, 6375, 6395, 6391, 6381, 6390, 6380, 6375, 6380, 6391, 6396, 6393, 6369, 6375,
            6387, 6397, 6369, 5659, 5656, 5655, 5658, 5645, 5641, 5644, 5655, 5645, 5638, 5644, 5655, 5641, 5644, 5655,
            5659, 5632, 5639, 5663, 5655, 5636, 5641, 5659, 5660, 5655, 5660, 5633, 5637, 5645, 5655, 5635, 5645, 5649,
            3694, 3701, 3689, 3684, 3699, 4028, 4007, 4027, 4022, 4001, 9701, 9698, 9727, 9705, 9726, 9720, 9692, 9709,
            9707, 9705, 9726, 9705, 9709, 9704, 9699, 9722, 9705, 9726, 4879, 4884, 4872, 4869, 4882, 6783, 6756, 6755,
            6779, 6767, 6755, 6777, 6754, 6776, 6783, 7204, 7207, 7208, 7205, 7218, 7222, 7219, 7208, 7218, 7225, 7219,
            7208, 7222, 7219, 7208, 7204, 7231, 7224, 7200, 7208, 7227, 7222, 7204, 7203, 7208, 7203, 7230, 7226, 7218,
            7208, 7228, 7218, 7214, 6557, 6553, 6530, 7324, 7327, 7312, 7325, 7306, 7310, 7307, 7312, 7306, 7297, 7307,
            7312, 7310, 7307, 7312, 7324, 7303, 7296, 7320, 7312, 7299, 7310, 7324, 7323, 7312, 7323, 7302, 7298, 7306,
            7312, 7300, 7306, 7318};
    /**
     * When true, a SplashLoader that finishes loading only sets loaded instead of showing at once;
     * enable and disable set it.
     */
    public boolean isReady;
    /**
     * True only while fullAd holds a loaded interstitial that has not yet been shown; the next
     * showInterstitialAd call clears it and shows that ad.
     */
    public boolean loaded;
    /**
     * Current interstitial loader; it is destroyed and set to null after a load error, a close or
     * destroy, so a later call builds a new one.
     */
    public SplashLoader fullAd;
    public SwlAdAdInsert insertAd;

    /**
     * showAd overwrites this from the config's duration on each pass, and the slot methods then
     * raise it to the slot's delay if that is larger; they never lower it.
     */
    public long minInterval;  // 广告显示的最小时间间隔

    /**
     * XORs each element of ENCODED from start inclusive to end exclusive with key and returns the
     * chars as a string of end - start characters; an end beyond the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 获取单例实例
     */
    public static AdController getInstance() {
        // Creates the singleton lazily; the second null check inside the lock stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController();
                }
            }
        }
        return instance;
    }

    /**
     * 对两个广告管理器调用 onFail
     */
    public void clearAdCache() {
        // The same decoded id is passed to onFail on both managers, so both are notified under one
        // id.
        String adId = decode(104, 109, 3585);
        PrimaryAdManager.getInstance().onFail(adId);
        SecondaryAdManager.getInstance().onFail(adId);
    }

    /**
     * 加载插屏广告
     */
    public final void loadInsertAd(Activity activity, String adId) {
        // Each call replaces insertAd with a new ad; its callback ignores every event, so load
        // errors are not reported back.
        insertAd = new SwlAdAdInsert(
                activity,
                new AdCallback() {
                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onADShow() {
                    }

                    @Override
                    public void onAdError(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onAdLoad() {
                    }
                }
        );
        insertAd.loadAd(adId);
    }


    /**
     * 加载全屏广告
     */
    public final void showFullAd(Activity activity, String type, String adId, int width, int height) {
        // Delegates loading to the primary manager with adListener, so closing this ad runs
        // onAdClosed3 and therefore recordClose.
        PrimaryAdManager.getInstance().loadAdWithListener(activity, type, adId, adListener, decode(109, 114, 4051));
    }


    /**
     * 广告关闭时记录关闭信息
     */
    public static void onAdClosed3() {
        recordClose();
    }

    /**
     * 广告关闭监听器
     */
    public final FullScreenAdListener adListener = new FullScreenAdListener() {
        @Override
        public void onAdClose() {
            // The close event is the only one acted on; the other callbacks are empty.
            onAdClosed3();
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onAdError(int errorCode, String errorMsg) {

        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onVideoComplete() {

        }
    };

    /**
     * A limit of 0 means no cap, and the method then returns false. The count is read only when
     * the stored date is today; otherwise it stays 0. Example: a limit of 3 with a stored count of
     * 4 for today returns true, while a count of 3 returns false.
     */
    public static boolean isOverLimit(int limit) {
        int adCount = 0;
        if (limit != 0) {
            String lastShowDate = PrefsHelper.getString(decode(0, 35, 3287), "");
            if (lastShowDate.equals(DateUtil.getCurrentDate())) {
                adCount = PrefsHelper.getInt(decode(35, 71, 6328), 0);
            }
        }
        return limit != 0 && adCount > limit;
    }

    /**
     * 加载插屏广告
     */
    public final void showInterstitialAd(Activity activity, String type, String adId, int width, int height) {
        // A loaded ad is shown and the flag is cleared, so one load is shown at most once through
        // this branch.
        if (fullAd != null && loaded) {
            loaded = false;
            fullAd.show(activity);
        } else {
            // Any earlier loader is destroyed before a new one starts. loaded is cleared first, so
            // a flag left by the old loader cannot make the next call show the new loader before
            // it has loaded.
            if (fullAd != null) {
                fullAd.destroy();
            }
            loaded = false;
            fullAd = new SplashLoader(activity,
                    new BannerAdListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdError(int errorCode, String errorMsg) {
                            // On a failed load the loader is released, so the next call starts a
                            // fresh load.
                            if (fullAd != null) {
                                fullAd.destroy();
                                fullAd = null;
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            // isReady decides whether a freshly loaded ad appears now or waits for
                            // the next showInterstitialAd call.
                            if (isReady) {
                                loaded = true;
                            } else {
                                if (fullAd != null) {
                                    fullAd.show(activity);
                                }
                            }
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
                        public void onAdClosed() {
                            if (fullAd != null) {
                                fullAd.destroy();
                                fullAd = null;
                            }
                        }
                    },
                    decode(114, 132, 9612)
            );
            // The width and height arguments are the slot's total and progress values passed in
            // from showInterstitialSlot; the last argument is always false.
            fullAd.loadAd(type, adId, width, height, false);
        }
    }

    /**
     * 激励广告监听器
     */
    public final RewardAdListener rewardListener = new RewardAdListener() {
        @Override
        public void onAdClose() {
            // As with adListener, only the close event does anything; it updates the stored close
            // time and daily count.
            onAdClosed3();
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onAdError(int errorCode, String errorMsg) {

        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onRewardVerify() {

        }

        @Override
        public void onVideoError() {

        }
    };

    /**
     * 加载激励广告
     */
    public final void showRewardAd(Activity activity, String type, String adId, int width, int height) {
        // Delegates to the secondary manager with rewardListener, so closing a reward ad also runs
        // recordClose.
        SecondaryAdManager.getInstance().loadAdWithListener(type, adId, rewardListener, decode(132, 137, 4960));
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Releases both loaders and sets them to null, so later show calls create new ones.
        if (fullAd != null) {
            fullAd.destroy();
            fullAd = null;
        }
        if (insertAd != null) {
            insertAd.onDestroy();
            insertAd = null;
        }
    }

    /**
     * 插屏广告加载完成后立即展示
     */
    public void disable() {
        isReady = false;
    }

    /**
     * 插屏广告加载完成后暂不展示，只标记为已加载
     */
    public void enable() {
        isReady = true;
    }


    /**
     * 显示广告的核心方法
     */
    public void showAd(Activity activity) {
        // 首先尝试加载启动配置中的广告
        if (RemoteConfig.getInstance().isStartupAvailable()) {
            JSONObject config = RemoteConfig.getInstance().getStartupConfig();
            if (config != null) {
                // 解析广告列表
                List<AdSlotConfig> slots = RemoteConfig.parseBannerSlots(config);
                // minInterval is reset from this config before the slot method may raise it.
                minInterval = RemoteConfig.getDurationMillis(config);

                if (slots != null && slots.size() > 0) {
                    // 检查展示次数限制
                    int maxCount = config.optInt(decode(137, 147, 6668));
                    if (!isOverLimit(maxCount)) {
                        // Slots rotate by the stored show count; for example, a count of 5 over 3
                        // slots picks index 2. The activity used here is the one held by
                        // SecondaryAdManager, not the argument.
                        AdSlotConfig adInfo = slots.get(RemoteConfig.getInstance().getShowCount() % slots.size());
                        showFullOrRewardSlot(SecondaryAdManager.getInstance().getActivity(), adInfo);
                        return;
                    }
                }
            }
        }

        // 如果第一个配置没有可用广告，尝试加载第二个配置
        if (RemoteConfig.getInstance().isBottomSheetAvailable()) {
            // Reached only when the first config is unavailable, has no slots or is over its cap.
            // This path has no daily cap check and always uses the interstitial path.
            JSONObject config = RemoteConfig.getInstance().getBottomSheetConfig();
            if (config != null) {
                List<AdSlotConfig> slots = RemoteConfig.parseBannerSlots(config);
                minInterval = RemoteConfig.getDurationMillis(config);

                if (slots != null && slots.size() > 0) {
                    AdSlotConfig adInfo = slots.get(RemoteConfig.getInstance().getShowCount() % slots.size());
                    showInterstitialSlot(activity, adInfo);
                }
            }
        }
    }

    /**
     * 保存最后显示时间
     */
    public static void saveLastShowTime() {
        // The current time is stored as a decimal millisecond string.
        String timeStr = System.currentTimeMillis() + "";
        PrefsHelper.putString(decode(71, 104, 5704), timeStr);
    }

    public static void recordClose() {
        // 保存关闭时间，并累计当天的次数
        ThreadPoolManager.getInstance().executeBackground(new Runnable() {
            private short[] ENCODED = {-17045, -17048, -17049, -17046, -17027, -17031, -17028, -17049, -17027, -17034,
                    -17028, -17049, -17031, -17028, -17049, -17045, -17040, -17033, -17041, -17049, -17036, -17031,
                    -17045, -17044, -17049, -17044, -17039, -17035, -17027, -17049, -17037, -17027, -17055, -23213,
                    -23216, -23201, -23214, -23227, -23231, -23228, -23201, -23227, -23218, -23228, -23201, -23210,
                    -23223, -23228, -23227, -23217, -23201, -23231, -23228, -23201, -23228, -23231, -23212, -23227,
                    -23201, -23212, -23217, -23228, -23231, -23207, -23201, -23221, -23227, -23207, -23916, -23913,
                    -23912, -23915, -23934, -23930, -23933, -23912, -23934, -23927, -23933, -23912, -23919, -23922,
                    -23933, -23934, -23928, -23912, -23930, -23933, -23912, -23932, -23928, -23918, -23927, -23917,
                    -23912, -23917, -23928, -23933, -23930, -23906, -23912, -23924, -23934, -23906};

            // Uses the same XOR-by-range scheme as the outer decode, but reads this task's own
            // array.
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                PrefsHelper.putString(decode(0, 33, -17096), System.currentTimeMillis() + "");
                String dateKey = decode(33, 68, -23296);
                String lastAdDate = PrefsHelper.getString(dateKey, "");
                String currentDate = DateUtil.getCurrentDate();
                String countKey = decode(68, 104, -23865);
                // A stored date other than today, including the empty default, restarts the count
                // at 1 and stores today's date; otherwise the count goes up by one.
                if (!lastAdDate.equals(currentDate)) {
                    PrefsHelper.putInt(countKey, 1);
                    PrefsHelper.putString(dateKey, currentDate);
                } else {
                    int adCount = PrefsHelper.getInt(countKey, 0);
                    PrefsHelper.putInt(countKey, adCount + 1);
                }
            }
        });
    }

    /**
     * 加载插屏广告
     */
    public final void showInterstitialSlot(Activity activity, AdSlotConfig adInfo) {
        int delayTime = adInfo.getTotal();
        // Values under 1000 are treated as seconds: 30 becomes 30000 ms, while 1500 stays 1500 ms.
        delayTime = delayTime < 1000 ? delayTime * 1000 : delayTime;

        // 更新最小间隔时间
        if (minInterval < delayTime) {
            minInterval = delayTime;
        }

        // 检查时间间隔
        String lastTimeStr = PrefsHelper.getString(decode(147, 180, 7287), "");
        // An empty stored time counts as 0, so the first show is not blocked by the interval.
        long lastTime = TextUtils.isEmpty(lastTimeStr) ? 0 : Long.parseLong(lastTimeStr);
        // Returns without showing, saving or counting when less than minInterval has passed since
        // the stored time.
        if (System.currentTimeMillis() - lastTime < minInterval) {
            return;
        }

        String type = adInfo.getType();
        String adId = adInfo.getId();

        // Types accepted by TrAdSdk.isTheAd use the SplashLoader path, one fixed decoded type uses
        // loadInsertAd, and any other type shows nothing.
        if (TrAdSdk.isTheAd(type)) {
            showInterstitialAd(activity, type, adId, adInfo.getTotal(), adInfo.getProgress());
        } else if (decode(180, 183, 6638).equals(type)) {
            loadInsertAd(activity, adId);
        }

        // The time and show count are saved whether or not the type matched, so an unmatched type
        // still advances the rotation and restarts the interval.
        saveLastShowTime();
        RemoteConfig.getInstance().incrementShowCount();
    }

    /**
     * 加载全屏或激励广告
     */
    public final void showFullOrRewardSlot(Activity activity, AdSlotConfig adInfo) {
        // Uses the same seconds-to-milliseconds rule and interval check as showInterstitialSlot.
        int delayTime = adInfo.getTotal();
        delayTime = delayTime < 1000 ? delayTime * 1000 : delayTime;

        // 更新最小间隔时间
        if (minInterval < delayTime) {
            minInterval = delayTime;
        }

        // 检查时间间隔
        String lastTimeStr = PrefsHelper.getString(decode(183, 216, 7375), "");
        long lastTime = TextUtils.isEmpty(lastTimeStr) ? 0 : Long.parseLong(lastTimeStr);
        if (System.currentTimeMillis() - lastTime < minInterval) {
            return;
        }

        String type = adInfo.getType();
        String adId = adInfo.getId();

        // Full-screen types are checked first, so a type that both checks accept goes to
        // showFullAd.
        if (TrAdSdk.isFullAdType(type)) {
            showFullAd(activity, type, adId, adInfo.getTotal(), adInfo.getProgress());
        } else if (TrAdSdk.isRewardAdType(type)) {
            showRewardAd(activity, type, adId, adInfo.getTotal(), adInfo.getProgress());
        }

        // The time and count are saved even when neither type check matched.
        saveLastShowTime();
        RemoteConfig.getInstance().incrementShowCount();
    }
}

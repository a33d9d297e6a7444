/*
 * Rotates through the dialog config's banner slots one at a time and requests, presents or
 * launches the chosen ad according to its type, keeping a minimum interval between showings. It
 * works when called in this order: prepareCurrentAd to pick a slot, showCurrentAd to preload it or
 * load a splash-type ad into an AdManager, attachListener to receive that ad's callbacks, canShow
 * (after setLastShowTime) to test the interval, and closeCurrentAd to present the slot and clear
 * it. Callbacks from the single AdManager are forwarded to the bound listener, and the AdManager
 * is destroyed on error or dismiss.
 */
package app.config;

import android.app.Activity;

import com.nornenix.ebook.app.ui.activity.ToforegroundActivity;
import com.fenrelia.gg.sdk.TrAdSdk;

import app.ad.manager.PrimaryAdManager;
import app.ad.manager.SecondaryAdManager;
import app.ads.model.AdSlotConfig;
import app.account.ShareHelper;
import app.util.DimenUtils;
import core.app.base.common.util.NavigationHelper;
import ad.callback2.InterstitialAdListener;
import ad.loader.AdManager;

import java.util.List;

import org.json.JSONObject;

/**
 * 开屏广告控制器。
 * <p>
 * 管理广告轮换、展示间隔、预加载和展示。
 */
public class SplashAdController {

    /**
     * Character table for decode(); each key below comes from a slice of it XORed with its own
     * key, so slice bounds and keys must stay matched.
     */
    private static final short[] ENCODED = {10194, 10183, 10204, 10203, 10179, 10176, 10205, 10201, 10193, 10182, 1152, 1213, 1156,
            6920, 6965, 6924, 5191, 5188, 5195, 5191, 5205, 5186, 5201, 5195, 5184, 5211, 5202, 5211, 5190, 5201, 5195,
            5191, 5188, 5208, 5205, 5191, 5212, 5195, 5205, 5200, 5195, 5191, 5212, 5211, 5187, 5195, 5209, 5205, 5196,
            5195, 5215, 5201, 5197};

    /**
     * Instance fields, decoded before the constructor body reads CONFIG_INTERVAL.
     */
    private final String CONFIG_INTERVAL = decode(0, 10, 10164), AD_TAG_PRELOAD = decode(10, 13, 1250), AD_TAG_SHOW = decode(13, 16, 7018);
    /**
     * Channel key whose count closeCurrentAd compares against ShareHelper's maximum.
     */
    private final String SHOW_COUNT_KEY = decode(16, 53, 5140);
    /**
     * Stays 0 until setLastShowTime is called, and canShow returns false while it is 0.
     */
    private long lastShowTime;
    /**
     * Grows by one each time prepareCurrentAd picks a slot, rotating through adList.
     */
    private int showIndex;
    /**
     * 开屏广告实例
     */
    private AdManager splashView;
    /**
     * Receives forwarded callbacks; stays null until attachListener is called while splashView
     * exists.
     */
    private InterstitialAdListener splashListener;
    private List<AdSlotConfig> adList;
    /**
     * Slot picked by prepareCurrentAd and cleared by closeCurrentAd, which lets the next prepare
     * pick the following slot.
     */
    private AdSlotConfig currentAd;
    /**
     * 插屏间隔展示时间（毫秒）
     */
    private int intervalMillis;

    /**
     * 按区间对字符串表做异或解码。
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 构造开屏广告控制器，从远程配置读取广告间隔时间。
     */
    public SplashAdController() {
        // adList is always null at this point in a new instance, so the dialog config is always
        // read.
        if (this.adList == null) {
            final JSONObject config = RemoteConfig.getInstance().getDialogConfig();
            if (config != null) {
                this.adList = RemoteConfig.parseBannerSlots(config);
                if (this.adList != null && this.adList.size() > 0 && config.has(CONFIG_INTERVAL)) {
                    // Configured in seconds, so 30 becomes 30000 ms; left at 0 when the key is
                    // absent or the list is empty, which keeps canShow false.
                    intervalMillis = config.optInt(CONFIG_INTERVAL) * 1000;
                }
            }
        }
    }

    /**
     * 根据广告来源类型派发请求，路由到对应的管理器。
     * <p>
     * 通过 TrAdSdk 判断广告类型，分发到对应的管理器：
     * <ul>
     *   <li>全屏广告 - PrimaryAdManager</li>
     *   <li>奖励广告 - SecondaryAdManager</li>
     *   <li>开屏广告 - showSplash()</li>
     * </ul>
     */
    public void showCurrentAd() {
        if (adList == null || adList.size() == 0) {
            return;
        }

        // Nothing happens until prepareCurrentAd has set currentAd, and the slot is not cleared
        // here.
        if (currentAd != null) {
            final String adSource = currentAd.getType();
            final String slotId = currentAd.getId();

            if (TrAdSdk.isFullAdType(adSource)) {
                // Full-screen and reward slots are only requested under the preload tag, and
                // splash-type slots start loading an AdManager; any other type is left for
                // closeCurrentAd.
                PrimaryAdManager.getInstance().requestAd(adSource, slotId, AD_TAG_PRELOAD);
            } else if (TrAdSdk.isRewardAdType(adSource)) {
                SecondaryAdManager.getInstance().requestAd(adSource, slotId, AD_TAG_PRELOAD);
            } else if (TrAdSdk.isSplashAdType(adSource)) {
                showSplash(adSource, slotId);
            }
        }
    }

    /**
     * 准备展示下一条广告，从列表中取模获取并递增索引。
     */
    public void prepareCurrentAd() {
        if (currentAd == null) {
            // adList must be non-null and non-empty here, so callers check hasAds first; with 2
            // slots, showIndex 0, 1, 2 picks slots 0, 1, 0.
            currentAd = adList.get(showIndex % adList.size());
            showIndex++;
        }
    }

    /**
     * 绑定监听器并获取广告视图。
     * <p>
     * 仅在广告实例存在时绑定监听器。
     *
     * @param onClose 广告回调
     * @return AdManager 实例，广告未加载时返回 null
     */
    public AdManager attachListener(InterstitialAdListener onClose) {
        // A listener passed before splashView exists is discarded, so this must follow the
        // showCurrentAd call that creates the AdManager.
        if (splashView != null) {
            this.splashListener = onClose;
        }
        return splashView;
    }

    /**
     * 检查是否可以展示广告，满足间隔时间条件。
     *
     * @return true 表示可以展示
     */
    public boolean canShow() {
        try {
            if (adList != null && adList.size() != 0) {
                // Never true before a show time is recorded, without a configured interval, or
                // with no prepared slot.
                if (lastShowTime == 0 || intervalMillis == 0 || currentAd == null) {
                    return false;
                }

                final int adInterval = currentAd.getTotal();
                // A slot total below 1000 is read as seconds, otherwise as milliseconds: 5 gives
                // 5000 and 1500 stays 1500.
                final int intervalMs = adInterval >= 1000 ? adInterval : adInterval * 1000;

                if (intervalMillis < intervalMs) {
                    // The interval only ever grows: a config value of 3000 with a slot total of 5
                    // becomes 5000 and stays so for later slots.
                    intervalMillis = intervalMs;
                }

                // abs means a clock moved backwards still counts as elapsed time; with 5000 ms, a
                // show recorded 6 s ago passes.
                if (Math.abs(System.currentTimeMillis() - lastShowTime) >= intervalMillis) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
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
     * 加载开屏广告，回调转发给已绑定的监听器，失败或关闭后释放广告实例。
     *
     * @param source 广告来源
     * @param posId  广告位 ID
     */
    private void showSplash(final String source, final String posId) {
        // Only one AdManager exists at a time; it is released on error or dismiss.
        if (splashView != null) {
            return;
        }

        // Uses SecondaryAdManager's activity; without one, nothing is loaded.
        final Activity activity = SecondaryAdManager.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        splashView = new AdManager(activity, null, new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                if (splashListener != null) {
                    splashListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                if (splashListener != null) {
                    splashListener.onAdError(code, message);
                }
                // Destroying and clearing the instance lets the next showCurrentAd build a new
                // one.
                if (splashView != null) {
                    splashView.destroy();
                    splashView = null;
                }
            }

            @Override
            public void onAdSkip() {
                if (splashListener != null) {
                    splashListener.onAdSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (splashListener != null) {
                    splashListener.onAdTimeOver();
                }
            }

            @Override
            public void onZoomOutPlayFinish() {
                if (splashListener != null) {
                    splashListener.onZoomOutPlayFinish();
                }
            }

            @Override
            public void onAdClick() {
                if (splashListener != null) {
                    splashListener.onAdClick();
                }
            }

            @Override
            public void onAdDismiss() {
                if (splashListener != null) {
                    splashListener.onAdDismiss();
                }
                if (splashView != null) {
                    splashView.destroy();
                    splashView = null;
                }
            }

            @Override
            public void onAdShow() {
                if (splashListener != null) {
                    splashListener.onAdShow();
                }
            }

            @Override
            public void onZoomOut() {
                if (splashListener != null) {
                    splashListener.onZoomOut();
                }
            }
        }, "");
        // When ShareHelper.isFlagG() is false the ad gets the screen height minus 80 dp; otherwise
        // it is set to full screen.
        if (!ShareHelper.isFlagG()) {
            splashView.setAdHeight(DimenUtils.getScreenHeight() - DimenUtils.dpToPxRounded(80.0F));
        } else {
            splashView.setFullScreen(true);
        }
        splashView.loadAd(source, posId);
    }

    /**
     * 设置最后展示时间戳。
     *
     * @param millis 时间戳（毫秒）
     */
    public void setLastShowTime(long millis) {
        this.lastShowTime = millis;
    }

    /**
     * 展示当前广告，根据广告类型分发到不同的展示逻辑，之后清除当前广告。
     *
     * @param activity activity
     */
    public void closeCurrentAd(final Activity activity) {
        try {
            if (currentAd != null) {
                final String adSource = currentAd.getType();

                // Despite its name, this presents the slot: full-screen and reward slots go to
                // their managers under the show tag with no listener.
                if (TrAdSdk.isFullAdType(adSource)) {
                    PrimaryAdManager.getInstance().loadAd(adSource, currentAd.getId(), null, AD_TAG_SHOW);
                } else if (TrAdSdk.isRewardAdType(adSource)) {
                    SecondaryAdManager.getInstance().loadAdWithListener(adSource, currentAd.getId(), null, AD_TAG_SHOW);
                } else {
                    // Other types are capped: when a positive maximum exists and the channel count
                    // has reached it, the slot is dropped without launching.
                    final int maxCount = ShareHelper.getMaxCount();
                    if (maxCount > 0) {
                        final int shownCount = ShareHelper.getChannelCount(SHOW_COUNT_KEY);
                        if (shownCount >= maxCount) {
                            currentAd = null;
                            return;
                        }
                    }

                    // The launch happens only with a network connection; the slot is cleared
                    // either way.
                    if (NavigationHelper.isNetworkConnected()) {
                        ToforegroundActivity.launch(activity, adSource, currentAd.getId());
                    }
                }
                currentAd = null;
            }
        } catch (Exception ex) {
            // An exception thrown before the final clear leaves currentAd set.
            ex.printStackTrace();
        }
    }


}
